/*
 * Lists MediatorInfo entries, with each row showing a header, a body text and three value texts.
 * Binding copies five fields of the entry at the given position into the holder's text views. All
 * five views share one regular font, which is loaded once for each holder. The row registers a
 * long-click handler, which reports the adapter position to the long-click listener when one is
 * set. Listeners are stored in fields through the setters and read only when an event happens.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.MediatorInfo;

public class MediatorAdapter extends RecyclerView.Adapter <MediatorAdapter.MyViewHolder>  {

    OnItemLongClickListener mItemLongClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * Replaced by the constructor's list, which is kept by reference, so later changes to that
     * list show up after the RecyclerView is notified.
     */
    List<MediatorInfo> data= Collections.emptyList();
    private final LayoutInflater inflater;
    /**
     * Used only to reach the assets when each holder loads its font.
     */
    Context ctx;

    public MediatorAdapter(Context context, List<MediatorInfo> data){
        inflater= LayoutInflater.from(context);
        this.data=data;
        ctx=context;
    }

    @Override
    public MediatorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached; RecyclerView adds
        // it.
        View view = inflater.inflate(R.layout.row_mediator,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MediatorAdapter.MyViewHolder holder, int position) {

        // The entry at the same index fills the row, so the list's order is the display order.
        MediatorInfo current = data.get(position);
        holder.MediatorHead.setText(current.MediatorHead);
        holder.MediatorText.setText(current.MediatorText);
        holder.Mediator_OffModeValue.setText(current.Mediator_OffModeValue);
        holder.Mediator_BrightnessValue.setText(current.Mediator_BrightnessValue);
        holder.Mediator_CloseAppsValue.setText(current.Mediator_CloseAppsValue);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,
            View.OnLongClickListener{


        TextView MediatorHead;
        TextView MediatorText;
        TextView Mediator_OffModeValue;
        TextView Mediator_BrightnessValue;
        TextView Mediator_CloseAppsValue;

        /**
         * A field initializer runs before the constructor body, so the font is ready when the five
         * text views receive it.
         */
        Typeface font= Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        public MyViewHolder(View itemView) {
            super(itemView);

            MediatorHead =(TextView)itemView.findViewById(R.id.MediatorHeader);
            MediatorHead.setTypeface(font);

            MediatorText=(TextView)itemView.findViewById(R.id.MediatorText);
            MediatorText.setTypeface(font);

            Mediator_OffModeValue=(TextView)itemView.findViewById(R.id.Mediator_OffModeValue);
            Mediator_OffModeValue.setTypeface (font);

            Mediator_BrightnessValue=(TextView)itemView.findViewById(R.id.Mediator_BrightnessValue);
            Mediator_BrightnessValue.setTypeface (font);

            Mediator_CloseAppsValue=(TextView)itemView.findViewById(R.id.Mediator_CloseAppsValue);
            Mediator_CloseAppsValue.setTypeface(font);

            // Long presses anywhere on the row go to onLongClick below.
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if(mItemClickListener!=null)
            {
                mItemClickListener.OnItemClick(view,getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {

            // With no listener set, the long press is still consumed, because true is returned in
            // both cases.
            if(mItemLongClickListener!=null)
            {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed
                // or changed.
                mItemLongClickListener.OnItemLongClick(view,getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * Replaces any earlier listener; null turns click reporting off.
     */
    public  void SetOnItemClickListener(final MediatorAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener =mItemClickListener;
    }

    /**
     * The listener is read when each long press happens, so it can be set after rows exist.
     */
    public  void SetOnItemLongClickListener(final MediatorAdapter.OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener =mItemLongClickListener;
    }

    public interface OnItemClickListener{

        public void OnItemClick(View view , int position);
    }
    public interface OnItemLongClickListener{
        public void OnItemLongClick(View view , int position);
    }
    }
