/*
 * Fills a RecyclerView with LowBeepInfo rows, each a percent label and an image taken from a
 * resource id. Rows are inflated from row_popuplowbeep and rebound by position, and they report
 * taps and long presses on the whole row to optional listeners, passing the holder's adapter
 * position.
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
import lync.com.batteryoptimizer.data.LowBeepInfo;

public class LowbeepPopAdapter extends RecyclerView.Adapter<LowbeepPopAdapter.MyViewHolder> {

    List<LowBeepInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public LowbeepPopAdapter(Context ctx, List<LowBeepInfo> data) {
        inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, so the caller's changes show only after the caller calls
        // a notify method on this adapter.
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_popuplowbeep, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {

        LowBeepInfo current = data.get(poss);
        // Both views are reset at every bind, so a recycled row shows nothing from the entry it
        // held before.
        Holder.LowBeep_Percent.setText(current.LowBeep_Percent);
        Holder.LowBeep_Image.setImageResource(current.LowBeep_Image);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView LowBeep_Percent;
        ImageView LowBeep_Image;


        public MyViewHolder(View itemView) {
            super(itemView);
            LowBeep_Percent = (TextView) itemView.findViewById(R.id.LowBeep_Percent);
            // The Typeface is loaded from the assets again for each holder and not kept in a
            // field.
            LowBeep_Percent.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
            LowBeep_Image = (ImageView) itemView.findViewById(R.id.LowBeep_Image);
            // Both listeners are on the row view, so a tap anywhere in the row is reported as an
            // item click.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is RecyclerView.NO_POSITION (-1) while an update is pending, so the
            // listener should check it before indexing the list.
            if (mItemClickListener != null)
                mItemClickListener.OnItemClick(v, getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {

            if (mItemLongClickListener != null)
                mItemLongClickListener.OnItemLongClick(v, getAdapterPosition());

            // Returning true consumes the long press, so the row's click listener does not fire
            // after it.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClick(View v, int pos);
    }

    /**
     * This replaces any earlier listener, and passing null turns off notifications because the
     * holder checks for null.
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
