/*
 * Feeds a RecyclerView with AppsConInfo rows showing an app name, a drawable icon and a percent
 * value with a % sign, and forwards taps and long presses to listeners the caller registers.
 * onCreateViewHolder inflates row_appscon and MyViewHolder finds the views and applies the font.
 * onBindViewHolder copies one item into those views on each bind. A click is passed on only if its
 * listener has been set.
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
import lync.com.batteryoptimizer.data.AppsConInfo;

public class AppsConAdapter extends RecyclerView.Adapter<AppsConAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list, which is held by reference; changes to it need a notify
     * call before they show.
     */
    List<AppsConInfo> data = Collections.emptyList();
    Context ctx;
    OnItemClickListener mItemClickListener;
    OnItemLongClickListener mItemLongClickListener;
    private final LayoutInflater inflater;

    public AppsConAdapter(Context context, List<AppsConInfo> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_appscon, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int position) {
        AppsConInfo current = data.get(position);
        Holder.Consumption_appName.setText(current.Consumption_appName);
        // The icon is an already-loaded Drawable, unlike adapters that take a resource id.
        Holder.Consumption_appImage.setImageDrawable(current.Consumption_appImage);
        // The value is followed by a space and a percent sign, so 12 prints as 12 %.
        Holder.Consumption_appPercent.setText(current.Consumption_appPercent+" %");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Read from assets again for each holder created, so a longer list creates more Typeface
         * objects.
         */
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");
        TextView Consumption_appName;
        ImageView Consumption_appImage;
        TextView Consumption_appPercent;
        ProgressBar Consumption_progress;

        public MyViewHolder(View itemView) {
            super(itemView);

            Consumption_appName = (TextView) itemView.findViewById(R.id.consumption_appName);
            Consumption_appName.setTypeface(font);
            Consumption_appPercent = (TextView) itemView.findViewById(R.id.consumption_appPercent);
            Consumption_appPercent.setTypeface(font);
            Consumption_appImage = (ImageView) itemView.findViewById(R.id.consumption_appIcon);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getPosition reports the layout position, which can differ from the adapter
                // position while updates are pending, and it is -1 when the holder has none.
                mItemClickListener.OnItemClick(view, getPosition());
            }


        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.OnItemLongClick(v, getPosition());
            }
            // Consumes the long press whether or not a listener is set, so no click follows it.
            return true;
        }
    }

    /**
     * Only one listener of each kind is kept; a new call replaces the previous one, and passing
     * null stops forwarding.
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
