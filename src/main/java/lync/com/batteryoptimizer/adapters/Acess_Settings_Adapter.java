/*
 * Feeds a RecyclerView with Acess_Settings_Info rows, each showing a name, an image resource and a
 * percent text, and forwards taps and long presses to listeners the caller registers.
 * onCreateViewHolder inflates a row and wraps it in MyViewHolder, which finds the views and
 * applies the font once per holder. onBindViewHolder copies one item into those views on each
 * bind. Clicks reach the caller only through the listeners set with SetOnItemClickListener and
 * SetOnItemLongClickListener, and they are ignored while none is set.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.Acess_Settings_Info;

public class Acess_Settings_Adapter extends RecyclerView.Adapter<Acess_Settings_Adapter.MyViewHolder> {
    /**
     * The empty default is replaced by the constructor's list, which is kept by reference, so
     * later changes to that list show only after a notify call on the adapter.
     */
    List<Acess_Settings_Info> data = Collections.emptyList();
    Context ctx;
    OnItemClickListener mItemClickListener;
    OnItemLongClickListener mItemLongClickListener;
    private final LayoutInflater inflater;

    public Acess_Settings_Adapter(Context context, List<Acess_Settings_Info> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        ctx = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.acess_settings_row_layout, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int position) {


        // RecyclerView passes a position below getItemCount.
        Acess_Settings_Info current = data.get(position);

        Holder.Acess_Name.setText(current.Check_Name);
        // Check_Image is used as a drawable resource id.
        Holder.Acess_Image.setImageResource(current.Check_Image);
        Holder.Acess_Percent.setText(current.Check_Percent);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Loaded from assets each time a holder is created, not once per adapter.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");
        TextView Acess_Name;
        ImageView Acess_Image;
        TextView Acess_Percent;
        SwitchCompat Acess_CheckBox;
        SwitchCompat Acess_switch;

        public MyViewHolder(View itemView) {
            super(itemView);

            Acess_Name = (TextView) itemView.findViewById(R.id.Acess_Name);
            Acess_Name.setTypeface(font);
            Acess_Image = (ImageView) itemView.findViewById(R.id.Acess_Image);
            Acess_Percent = (TextView) itemView.findViewById(R.id.Acess_percentage);
            Acess_Percent.setTypeface(font);



            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or while data changes wait for layout, so the listener can receive -1.
                mItemClickListener.OnItemClick(view, getAdapterPosition());
            }


        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.OnItemLongClick(v, getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            return true;
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public void SetOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }


    public interface OnItemLongClickListener {
        public void OnItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }


}
