/*
 * RecyclerView adapter for UsageAppsListInfo rows. Each holder finds the name, value text, image
 * and check box, sets fonts and listens for taps on the row. Binding copies the name, image
 * resource and value text, and sets the check box from Ual_isselected. A tap passes the holder's
 * adapter position to the listener given through SetOnItemClickListener.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.UsageAppsListInfo;

/**
 * Lists apps with image, name, value text and a check box for the selection flag (null shows
 * unchecked); a tap on a row reports its position.
 */
public class UsageAppsListAdapter extends RecyclerView.Adapter<UsageAppsListAdapter.MyViewHolder> {
    /**
     * Null until SetOnItemClickListener is called; taps are dropped while it is null.
     */
    OnItemClickListener mItemClickListener;
    List<UsageAppsListInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public UsageAppsListAdapter(Context context, List<UsageAppsListInfo> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_usageappslist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UsageAppsListInfo current = data.get(position);
        holder.Ual_appName.setText(current.Ual_appName);
        holder.Ual_AppImage.setImageResource(current.Ual_AppImage);
        holder.Ual_valuetoadd.setText(current.Ual_valuetoadd);
        // setChecked runs on every bind because a recycled holder keeps the check state of its
        // previous row. Nothing here writes a change of the box back into Ual_isselected, so a
        // caller that toggles a row must update the item and notify the adapter.
        holder.Ual_isselected.setChecked(Boolean.TRUE.equals(current.Ual_isselected));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Ual_appName;
        TextView Ual_valuetoadd;
        ImageView Ual_AppImage;
        CheckBox Ual_isselected;

        public MyViewHolder(View itemView) {
            super(itemView);
            Ual_appName = (TextView) itemView.findViewById(R.id.Ual_appName);
            Ual_valuetoadd = (TextView) itemView.findViewById(R.id.Ual_valuetoadd);
            Ual_AppImage = (ImageView) itemView.findViewById(R.id.Ual_AppImage);
            // A CheckBox is clickable, so a tap right on it toggles the box and does not reach the
            // row listener.
            Ual_isselected = (CheckBox) itemView.findViewById(R.id.Ual_isselected);
            Ual_appName.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf"));
            Ual_valuetoadd.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // leaving or data is changing, and that value is passed on as is.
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
