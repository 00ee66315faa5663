/*
 * Shows a list of PopInfo entries, with one row per entry displaying that entry's permission text.
 * Each holder sets a regular font on its text view. Each holder also reports long presses on the
 * row, with the adapter position, to the long-click listener when one is set. The list passed to
 * the constructor is kept by reference and read when rows are bound.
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
import lync.com.batteryoptimizer.data.PopInfo;

public class PopAdapter extends RecyclerView.Adapter <PopAdapter.MyViewHolder> {

    OnItemLongClickListener mItemLongClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * The constructor replaces this empty default, and a null list passed there makes getItemCount
     * throw.
     */
    List<PopInfo> data= Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public PopAdapter(Context context, List<PopInfo> data){
        inflater= LayoutInflater.from(context);
        this.data=data;
        ctx=context;
    }


    @Override
    public PopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row uses the parent's layout params but is not attached, since RecyclerView attaches
        // rows itself.
        View view = inflater.inflate(R.layout.row_popuppermissions,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PopAdapter.MyViewHolder holder, int position) {
        // The row at position 0 shows the first PopInfo in the list.
        PopInfo current = data.get(position);
        holder.Pop_permission.setText(current.PopPermission);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,
            View.OnLongClickListener{
        TextView Pop_permission;

        public MyViewHolder(View itemView) {
            super(itemView);
            Pop_permission=(TextView)itemView.findViewById(R.id.Pop_permissionsText);
            // The font is loaded again for each holder that is created, not for each bind.
            Pop_permission.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
            // The whole row handles long presses and sends them to onLongClick below.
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

            if(mItemLongClickListener!=null)
            {
                mItemLongClickListener.OnItemLongClick(view,getAdapterPosition());
            }
            // Returns true even with no listener, so the press is consumed.
            return true;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public  void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener =mItemClickListener;
    }

    /**
     * The listener is looked up at each long press, so it can be set after rows exist.
     */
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
