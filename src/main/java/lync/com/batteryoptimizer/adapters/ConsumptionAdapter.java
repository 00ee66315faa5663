/*
 * Shows ConsumptionInfo entries in a RecyclerView as rows with an icon and a name, and uses a
 * message row for entries that are still being scanned. On bind, an entry whose name is the
 * literal text "null" shows only a wait message, and any other entry shows its name, its drawable
 * and the percent view. Taps and long presses on a whole row go to optional listeners set through
 * the two setters, together with the holder's adapter position.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.ConsumptionInfo;

public class ConsumptionAdapter extends RecyclerView.Adapter<ConsumptionAdapter.MyViewHolder> {

    String s1;
    List<ConsumptionInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public ConsumptionAdapter(Context ctx, List<ConsumptionInfo> data) {
        inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, so changes the caller makes appear only after the caller
        // calls a notify method on this adapter.
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row, while the parent still
        // supplies its layout params.
        View view = inflater.inflate(R.layout.row_consumption_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {

        ConsumptionInfo current = data.get(poss);
        // This compares against the four-character text "null" and does not test for a null
        // reference, so consumption_Name must be non-null or equals throws NullPointerException.
        if(current.consumption_Name.equals("null"))
        {
            // Each branch shows its own views and hides the other's, so a recycled holder keeps
            // nothing of an earlier bind.
            Holder.con_activity_appslist_msg.setText("Please wait until we scan battery");
            Holder.con_activity_appslist_msg.setVisibility(View.VISIBLE);
            Holder.consumption_Name.setVisibility(View.GONE);
            Holder.consumption_Image.setVisibility(View.GONE);
            Holder.con_sensor_per.setVisibility(View.GONE);

        }
        else {
            Holder.con_activity_appslist_msg.setVisibility(View.GONE);
            Holder.consumption_Name.setVisibility(View.VISIBLE);
            Holder.consumption_Image.setVisibility(View.VISIBLE);
            // This view is only shown or hidden; its text is never set here, so it keeps whatever
            // the row layout gives it.
            Holder.con_sensor_per.setVisibility(View.VISIBLE);
            Holder.consumption_Name.setText(current.consumption_Name);
            // The entry holds a ready Drawable rather than a resource id, so no resource lookup
            // happens at bind time.
            Holder.consumption_Image.setImageDrawable(current.consumption_Image);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView consumption_Name,con_activity_appslist_msg,con_sensor_per;
        ImageView consumption_Image;
        ProgressBar consumption_Progressbar;
        /**
         * This initializer runs for each holder before the constructor body that uses it, so every
         * row loads the font from the assets again.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        public MyViewHolder(View itemView) {
            super(itemView);

            consumption_Name = (TextView) itemView.findViewById(R.id.consumption_Name);
            consumption_Name.setTypeface(font);
            consumption_Image = (ImageView) itemView.findViewById(R.id.consumption_Image);
            con_activity_appslist_msg=(TextView)itemView.findViewById(R.id.con_activity_appslist_msg);
            con_activity_appslist_msg.setTypeface(font);
            // This view gets no custom font, unlike the name and the message.
            con_sensor_per=(TextView)itemView.findViewById(R.id.con_sensor_per);
            // The whole row reports taps, so a tap on a placeholder row reaches the listener too,
            // with that row's position.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View v) {

            // The position is RecyclerView.NO_POSITION (-1) while an update is pending, so the
            // listener should check it before reading the list.
            if(mItemClickListener!=null)
                mItemClickListener.OnItemClick(v,getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            if(mItemLongClickListener!=null)
                mItemLongClickListener.OnItemLongClick(v,getAdapterPosition());

            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;
    public interface OnItemClickListener{
        public void OnItemClick(View v , int pos);
    }

    /**
     * This replaces any earlier listener, and null turns off notifications because onClick checks
     * for null.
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
