/*
 * RecyclerView adapter for UnusedAppsInfo rows. Each holder finds the name, date and icon views,
 * sets fonts and listens for taps on the whole row. Binding copies Unused_appName, Unused_appImage
 * and Unused_appPercent, and the last one is shown in the view with the id Unused_appDate. Taps
 * reach the listener given through SetOnItemClickListener, along with the holder's adapter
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
import lync.com.batteryoptimizer.data.UnusedAppsInfo;

/**
 * Lists installed apps with icon, name and file date; a tap on a row reports its position.
 */
public class UnusedAppsAdapter extends RecyclerView.Adapter<UnusedAppsAdapter.MyViewHolder> {
    /**
     * Null until SetOnItemClickListener is called, and taps are ignored while it is null.
     */
    OnItemClickListener mItemClickListener;
    List<UnusedAppsInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public UnusedAppsAdapter(Context context, List<UnusedAppsInfo> data) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied.
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_unusedapps, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UnusedAppsInfo current = data.get(position);
        holder.U_appName.setText(current.Unused_appName);
        holder.U_appImage.setImageDrawable(current.Unused_appImage);
        holder.U_appPercent.setText(current.Unused_appPercent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView U_appName;
        TextView U_appPercent;
        ImageView U_appImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            U_appName = (TextView) itemView.findViewById(R.id.Unused_appName);
            // The field named U_appPercent holds the Unused_appDate view, so the percent field of
            // the data is shown there.
            U_appPercent = (TextView) itemView.findViewById(R.id.Unused_appDate);
            U_appImage = (ImageView) itemView.findViewById(R.id.Unused_appIcon);
            U_appName.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf"));
            U_appPercent.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
            // Each holder is its own click listener, so the position it reports always belongs to
            // the row that was tapped.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) during removals or pending
                // data changes; the listener must check for it.
                mItemClickListener.OnItemClick(view, getAdapterPosition());
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }
}
