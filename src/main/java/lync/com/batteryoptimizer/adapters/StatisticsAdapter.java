/*
 * Shows StatisticsInfo entries as rows, each with a name and an image. Binding copies the entry's
 * name text and sets the image from the entry's drawable resource id. Each whole row reports taps
 * and long presses, with the adapter position, to the listeners set through the two setters. An
 * event is dropped when its listener is null.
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
import lync.com.batteryoptimizer.data.StatisticsInfo;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.MyViewHolder>{

    OnItemLongClickListener mItemLongClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * Replaced by the constructor's list and kept by reference, so the caller's list and this
     * adapter share the same entries.
     */
    List<StatisticsInfo> data= Collections.emptyList();
    private final LayoutInflater inflater;
    /**
     * Used only so that each holder can load its font from the assets.
     */
    Context ctx;

    public StatisticsAdapter(Context context,List<StatisticsInfo> data)
    {
        inflater= LayoutInflater.from(context);
        this.data=data;
        ctx=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent supplies the layout params, but the row is not attached, because RecyclerView
        // adds it.
        View view = inflater.inflate(R.layout.statistics_row_layout,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        StatisticsInfo current = data.get(position);
        holder.Statistics_appName.setText(current.Statistics_name);
        // setImageResource takes an int resource id, so Statistics_image must name a drawable or
        // other image resource.
        holder.Statistics_appImage.setImageResource(current.Statistics_image);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,
            View.OnLongClickListener{

        TextView Statistics_appName;
        ImageView Statistics_appImage;
        Typeface font;

        public MyViewHolder(View itemView) {
            super(itemView);

            Statistics_appName=(TextView)itemView.findViewById(R.id.Statics_Name);
            Statistics_appImage=(ImageView)itemView.findViewById(R.id.Statics_Image);

            // The medium-weight font is loaded again for every holder created.
            font= Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Medium.ttf" );
            Statistics_appName.setTypeface(font);

            // Taps and long presses on any part of the row are both routed to this holder.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {


            if(mItemClickListener!=null)
            {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, so receivers should check it before using it as an index.
                mItemClickListener.OnItemClick(view,getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {

            if(mItemLongClickListener!=null)
            {
                mItemLongClickListener.OnItemLongClick(view,getAdapterPosition());
            }
            // Returns true whether or not a listener is set, so the long press is always consumed.
            return true;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public  void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
                this.mItemClickListener =mItemClickListener;
    }
    public  void SetOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener =mItemLongClickListener;
    }
    public interface OnItemClickListener{
        public void OnItemClick(View view , int position);
    }
    public interface OnItemLongClickListener{
        public void OnItemLongClick(View view , int position);
    }


}
