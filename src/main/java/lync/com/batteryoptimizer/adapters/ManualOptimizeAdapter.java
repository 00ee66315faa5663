/*
 * Shows a list of ManualOptimizeInfo entries in a RecyclerView, one row per entry with an app's
 * name, a percentage text and an icon. The constructor keeps a reference to the caller's list, so
 * the list's size drives getItemCount and its entries fill each recycled row at bind time. Each
 * holder sends taps on the row's stop button to the click listener and long presses on the whole
 * row to the long-click listener, both with the adapter position. The listeners are read when the
 * event happens, so they can be set before or after rows exist.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.ManualOptimizeInfo;

public  class ManualOptimizeAdapter extends RecyclerView.Adapter<ManualOptimizeAdapter.MyViewHolder>  {

    OnItemLongClickListener mItemLongClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * Starts as an empty list, but the constructor always replaces it; a null list passed there
     * makes getItemCount throw.
     */
    List<ManualOptimizeInfo> data= Collections.emptyList();
    private final LayoutInflater inflater;

    /**
     * Kept so that each holder can load fonts from the app's assets.
     */
    Context ctx;

    public ManualOptimizeAdapter(Context context, List<ManualOptimizeInfo> data){
        inflater= LayoutInflater.from(context);
        this.data=data;
        ctx=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent gives the row its layout params, and false leaves attaching to the
        // RecyclerView.
        View view = inflater.inflate(R.layout.manual_row_layout,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int position) {

        // Rows follow list order, so position 0 shows the first entry.
        ManualOptimizeInfo current=data.get(position);
        Holder.M_appName.setText(current.Manual_appName);
        Holder.M_appPercent.setText(current.Manual_appPercent);
        Holder.M_appImage.setImageDrawable(current.Manual_appImage);
    }

    @Override
    public int getItemCount() {
        return data.size();

    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        TextView M_appName;
        TextView M_appPercent;
        ImageView M_appImage;
        Typeface font;
        RelativeLayout manual_stopBtn;

        public MyViewHolder(View itemView) {
            super(itemView);

            M_appName=(TextView)itemView.findViewById(R.id.manual_appName);
            M_appPercent=(TextView)itemView.findViewById(R.id.manual_appPercentage);
            M_appImage=(ImageView)itemView.findViewById(R.id.manual_appImage);
            manual_stopBtn=(RelativeLayout)itemView.findViewById(R.id.manual_stopBtn);

            // Fonts are loaded again for every holder: bold for the name, regular for the
            // percentage.
            font= Typeface.createFromAsset(ctx.getAssets(),"fonts/Roboto-Bold.ttf" );
            M_appName.setTypeface(font);

            M_appPercent.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));

            // Only the stop button reports taps, so a tap elsewhere on the row does nothing, while
            // a long press anywhere on the row is reported.
            manual_stopBtn.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View view) {
            if(mItemClickListener!=null)
            {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed, so receivers should check it before indexing the list.
                mItemClickListener.OnItemClick(view,getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View view) {
            if(mItemLongClickListener!=null)
            {
                mItemLongClickListener.OnItemLongClick(view,getAdapterPosition());
            }
            // Returns true even when no listener is set, so the long press is always consumed.
            return true;
        }
    }

    /**
     * Replaces any earlier listener, and null turns off click reporting.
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
