/*
 * Shows ConsumptionSensorsInfo entries in a RecyclerView as rows with a name, an icon loaded from
 * a resource id, and a percent text. Rows are inflated from row_consumption_sensors_layout and
 * rebound by position. Taps and long presses on a whole row go to optional listeners set through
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
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.ConsumptionSensorsInfo;

public class ConsumptionSensorsAdapter extends RecyclerView.Adapter<ConsumptionSensorsAdapter.MyViewHolder> {

    String s1;
    List<ConsumptionSensorsInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public ConsumptionSensorsAdapter(Context ctx, List<ConsumptionSensorsInfo> data) {
        inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, so the caller's edits show only after the caller calls a
        // notify method on this adapter.
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_consumption_sensors_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {

        ConsumptionSensorsInfo current = data.get(poss);

        Holder.consumptionSensors_Name.setText(current.consumptionSensors_Name);
        // consumptionSensors_Image is a drawable resource id, so the image is decoded from
        // resources at each bind.
        Holder.consumptionSensors_Image.setImageResource(current.consumptionSensors_Image);
        // Name, image and percent are all reset at every bind, so a recycled row never shows
        // another sensor's values.
        Holder.con_sensor_per.setText(current.con_sensor_per);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView consumptionSensors_Name, con_sensor_per;
        ImageView consumptionSensors_Image;
        /**
         * This initializer runs for each holder before the constructor body, so every row loads
         * the font from the assets on its own.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        public MyViewHolder(View itemView) {
            super(itemView);
            consumptionSensors_Name = (TextView) itemView.findViewById(R.id.consumptionSensors_Name);
            consumptionSensors_Name.setTypeface(font);
            consumptionSensors_Image = (ImageView) itemView.findViewById(R.id.consumptionSensors_Image);
            con_sensor_per = (TextView) itemView.findViewById(R.id.con_sensor_per);
            con_sensor_per.setTypeface(font);
            // Both listeners sit on the whole row view, so a tap on any part of the row counts as
            // an item click.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position is RecyclerView.NO_POSITION (-1) while an update is pending, so the
            // listener should check it before using it as an index.
            if(mItemClickListener!=null)
                mItemClickListener.OnItemClick(v,getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            if(mItemLongClickListener!=null)
                mItemLongClickListener.OnItemLongClick(v,getAdapterPosition());

            // Returning true consumes the long press, so no click is performed after it.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;
    public interface OnItemClickListener{
        public void OnItemClick(View v , int pos);
    }

    /**
     * This replaces any earlier listener, and passing null turns off notifications because the
     * holder checks for null.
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
