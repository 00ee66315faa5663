/*
 * RecyclerView adapter for StatsGraphInfo rows. onCreateViewHolder inflates row_statsgraph, and
 * each holder finds its three views and sets their fonts. onBindViewHolder copies the name,
 * percent text and image resource of the item at that position. The rows have no click handling.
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
import lync.com.batteryoptimizer.data.StatsGraphInfo;

/**
 * Lists the estimated time of each activity, with its name, time text and image.
 */
public class StatsGraphAdapter extends RecyclerView.Adapter<StatsGraphAdapter.MyViewHolder> {
    /**
     * The empty list is replaced in the constructor. The list passed in is stored by reference, so
     * later changes to it appear only after the adapter is notified.
     */
    List<StatsGraphInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public StatsGraphAdapter(Context context, List<StatsGraphInfo> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_statsgraph, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StatsGraphInfo current = data.get(position);
        holder.StatsGraph_name.setText(current.StatsGraph_name);
        holder.StatsGraph_percent.setText(current.StatsGraph_percent);
        // StatsGraph_image is a drawable resource id, so setImageResource is used rather than a
        // Drawable.
        holder.StatsGraph_image.setImageResource(current.StatsGraph_image);
    }

    @Override
    public int getItemCount() {
        // With a null list passed to the constructor, this call would throw.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView StatsGraph_name;
        TextView StatsGraph_percent;
        ImageView StatsGraph_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            StatsGraph_name = (TextView) itemView.findViewById(R.id.StatsGraph_name);
            StatsGraph_percent = (TextView) itemView.findViewById(R.id.StatsGraph_percent);
            StatsGraph_image = (ImageView) itemView.findViewById(R.id.StatsGraph_image);
            // Fonts are loaded from assets once per created holder; binding a recycled holder
            // reuses them.
            StatsGraph_name.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf"));
            StatsGraph_percent.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
