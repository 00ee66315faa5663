/*
 * Binds BackgroundAppsInfo items to rows showing an icon resource, an app name, a percent label
 * and a progress bar filled to that percent, and forwards taps and long presses to listeners the
 * caller registers. The percent arrives as a string and is parsed to an int on each bind; that one
 * value decides both the label text and the bar level. MyViewHolder finds the row views, loads the
 * bold font and makes itself the row's click target.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.BackgroundAppsInfo;

public class BackgroundAppsAdapter extends RecyclerView.Adapter<BackgroundAppsAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list and held by reference, so the caller's later edits need a
     * notify call before they show.
     */
    List<BackgroundAppsInfo> data = Collections.emptyList();
    Context ctx;
    OnItemClickListener mItemClickListener;
    OnItemLongClickListener mItemLongClickListener;
    private final LayoutInflater inflater;

    public BackgroundAppsAdapter(Context context, List<BackgroundAppsInfo> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.backgroundapps_row_layout, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int position) {
        MyViewHolder v1 = new MyViewHolder(Holder.itemView);
        BackgroundAppsInfo info = data.get(position);
        v1.BackgroundApps_appImage.setImageResource(info.BackgroundApps_appImage);
        v1.BackgroundApps_appName.setText(info.BackgroundApps_appName);
        // The int is widened to compare against 0.0, which is the same as checking for more than
        // zero. A value of 37 shows 37 %, while 0 or any negative value shows N/A. Text that is
        // not an integer throws NumberFormatException and stops the bind.
        if (Integer.parseInt(info.BackgroundApps_appPercent) > 0.0) {
            v1.BackgroundApps_appPercent.setText(info.BackgroundApps_appPercent + " %");
        } else {
            v1.BackgroundApps_appPercent.setText("N/A");
        }

        // The bar uses the same parsed value, and ProgressBar clamps it to the bar's range, so a
        // row labelled N/A shows a bar at the bottom of that range.
        v1.Backgroundapps_progress.setProgress(Integer.parseInt(info.BackgroundApps_appPercent));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView BackgroundApps_appName;
        ImageView BackgroundApps_appImage;
        TextView BackgroundApps_appPercent;
        ProgressBar Backgroundapps_progress;
        /**
         * Set in the constructor; this adapter uses Roboto Bold for both texts, while the other
         * row adapters use Roboto Regular.
         */
        Typeface font;

        public MyViewHolder(View itemView) {
            super(itemView);

            BackgroundApps_appName = (TextView) itemView.findViewById(R.id.Backgroundapps_appName);
            BackgroundApps_appPercent = (TextView) itemView.findViewById(R.id.Backgroundapps_appPercent);
            BackgroundApps_appImage = (ImageView) itemView.findViewById(R.id.Backgroundapps_appIcon);
            Backgroundapps_progress = (ProgressBar) itemView.findViewById(R.id.Backgroundapps_progress);
            // ctx is the adapter's context; the font is read from assets again every time a holder
            // is constructed.
            font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf");
            BackgroundApps_appName.setTypeface(font);
            BackgroundApps_appPercent.setTypeface(font);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or updates wait for layout.
                mItemClickListener.OnItemClick(view, getAdapterPosition());
            }


        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.OnItemLongClick(v, getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it even when no listener
            // is set.
            return true;
        }
    }

    /**
     * Holds one listener at a time; a later call replaces it, and null turns click forwarding off.
     */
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
