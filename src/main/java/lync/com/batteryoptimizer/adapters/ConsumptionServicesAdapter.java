/*
 * Shows ConsumptionServicesInfo entries in a RecyclerView as rows with a name, a drawable icon and
 * a percentage text. Each holder is inflated from row_consumption_services_layout and filled again
 * on every bind. Taps and long presses on a whole row go to optional listeners set through the two
 * setters, which receive the view and the holder's adapter position.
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
import lync.com.batteryoptimizer.data.ConsumptionServicesInfo;

public class ConsumptionServicesAdapter extends RecyclerView.Adapter<ConsumptionServicesAdapter.MyViewHolder> {

    String s1;
    List<ConsumptionServicesInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public ConsumptionServicesAdapter(Context ctx, List<ConsumptionServicesInfo> data) {
        inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, so the caller's changes appear only after the caller
        // calls a notify method on this adapter.
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_consumption_services_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {

        ConsumptionServicesInfo current = data.get(poss);

        Holder.consumptionServices_Name.setText(current.consumptionServices_Name);
        // Unlike the sensors adapter, the entry carries a Drawable object rather than a resource
        // id, so nothing is looked up in resources here.
        Holder.consumptionServices_Image.setImageDrawable(current.consumptionServices_Image);
        // The model field percentage_con_service fills the view con_service_percent; the two names
        // differ, so take care when renaming either one.
        Holder.con_service_percent.setText(current.percentage_con_service);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView consumptionServices_Name, con_service_percent;
        ImageView consumptionServices_Image;
        /**
         * This initializer runs before the constructor body for each holder, so each row loads the
         * font from the assets.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        public MyViewHolder(View itemView) {
            super(itemView);
            consumptionServices_Name = (TextView) itemView.findViewById(R.id.consumptionServices_Name);
            consumptionServices_Name.setTypeface(font);
            consumptionServices_Image = (ImageView) itemView.findViewById(R.id.consumptionServices_Image);
            con_service_percent = (TextView) itemView.findViewById(R.id.con_service_percent);
            con_service_percent.setTypeface(font);
            // Clicks are taken on the whole row, not on a single child view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is RecyclerView.NO_POSITION (-1) while an update is pending, so the
            // listener should check it before indexing its list.
            if (mItemClickListener != null)
                mItemClickListener.OnItemClick(v, getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            if (mItemLongClickListener != null)
                mItemLongClickListener.OnItemLongClick(v, getAdapterPosition());

            // Returning true consumes the long press, so the row's click listener does not also
            // run.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClick(View v, int pos);
    }

    /**
     * This replaces any earlier listener, and null turns off notifications because the holder
     * checks for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    OnItemLongClickListener mItemLongClickListener;

    public interface OnItemLongClickListener {
        public void OnItemLongClick(View v, int pos);
    }

    public void SetOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }
}
