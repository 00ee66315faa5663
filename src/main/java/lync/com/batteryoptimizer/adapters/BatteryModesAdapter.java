/*
 * Shows BatteryModesInfo entries in a RecyclerView, one row per entry, each with a header, a text,
 * a description and a radio button. Each holder is inflated from row_batterymodes and rebound by
 * position as rows scroll. Taps on the radio button go to the click listener, and long presses
 * anywhere on the row go to the long-click listener; both listeners are optional, are set through
 * the two setters, and receive the holder's adapter position. The adapter keeps the caller's list
 * object, so the caller must call a notify method after changing the list.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.BatteryModesInfo;

public class BatteryModesAdapter extends RecyclerView.Adapter<BatteryModesAdapter.MyViewHolder> {

    /**
     * The constructor always replaces this empty list with the caller's list, so passing null
     * makes getItemCount throw NullPointerException.
     */
    List<BatteryModesInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public BatteryModesAdapter(Context ctx, List<BatteryModesInfo> data) {
        inflater = LayoutInflater.from(ctx);
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.row_batterymodes, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {

        BatteryModesInfo current = data.get(poss);

        Holder.BatteryModes_Header.setText(current.BatteryModes_Header);
        Holder.BatteryModes_Text.setText(current.BatteryModes_Text);
        Holder.BatteryModes_DiscriptionTxt.setText(current.BatteryModes_DiscriptionTxt);
        // The checked state and tag set on these two lines are replaced below: the final checked
        // state comes from isSelected(), and the final tag is the position.
        Holder.BatteryModes_Radio.setChecked(current.BatteryModes_Radiobtn);
        Holder.BatteryModes_Radio.setTag(data.get(poss));

        Holder.BatteryModes_Radio.setChecked(data.get(poss).isSelected());
        // The boxed position lets code that holds only the radio button find its row, for example
        // 3 for the fourth entry.
        Holder.BatteryModes_Radio.setTag(new Integer(poss));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * One is created per inflated row and reused for other positions, so it keeps only views and
     * no entry data.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView BatteryModes_Header, BatteryModes_Text, BatteryModes_DiscriptionTxt;
        ImageView BatteryModes_Image;
        RadioButton BatteryModes_Radio;

        /**
         * This field initializer runs before the constructor body that applies the font, so each
         * holder loads its own Typeface from the assets.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");


        public MyViewHolder(View itemView) {
            super(itemView);
            BatteryModes_Header = (TextView) itemView.findViewById(R.id.BatteryModes_Header);
            BatteryModes_Header.setTypeface(font);
            BatteryModes_Text = (TextView) itemView.findViewById(R.id.BatteryModes_Text);
            BatteryModes_Text.setTypeface(font);
            BatteryModes_DiscriptionTxt = (TextView) itemView.findViewById(R.id.BatteryModes_DiscriptionTxt);
            BatteryModes_DiscriptionTxt.setTypeface(font);
            BatteryModes_Radio = (RadioButton) itemView.findViewById(R.id.BatteryModes_Radiobtn);
            // Only the radio button reports taps, so a tap elsewhere on the row does nothing,
            // while a long press anywhere on the row is reported.
            BatteryModes_Radio.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while an update is
            // pending, so the listener should check the position before indexing the list.
            if(mItemClickListener!=null)
                mItemClickListener.OnItemClick(v,getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            if(mItemLongClickListener!=null)
                mItemLongClickListener.OnItemLongClick(v,getAdapterPosition());

            // Returning true consumes the long press whether or not a listener is set, so no click
            // follows it.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;
    public interface OnItemClickListener{
        public void OnItemClick(View v , int pos);
    }

    /**
     * This replaces any earlier listener, and passing null stops notifications because onClick
     * checks for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener=mItemClickListener;
    }

    OnItemLongClickListener mItemLongClickListener;
    public interface OnItemLongClickListener{
        public void OnItemLongClick(View v , int pos);
    }

    public void SetOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener)
    {
        this.mItemLongClickListener=mItemLongClickListener;
    }
}
