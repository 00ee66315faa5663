/*
 * RecyclerView adapter for UninstallInfo rows. Each holder finds four views, sets fonts and
 * registers itself as the row's click listener. Binding copies the name, the icon Drawable, the
 * percent text and the stop icon resource. A tap goes from holder.onClick to the listener given
 * through SetOnItemClickListener, along with the holder's current adapter position.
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
import lync.com.batteryoptimizer.data.UninstallInfo;

/**
 * Lists installed apps with icon, name, size and a stop icon; a tap on a row reports its position.
 */
public class UninstallAdapter extends RecyclerView.Adapter<UninstallAdapter.MyViewHolder> {
    /**
     * Stays null until SetOnItemClickListener is called; taps before that are ignored.
     */
    OnItemClickListener mItemClickListener;
    List<UninstallInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public UninstallAdapter(Context context, List<UninstallInfo> data) {
        inflater = LayoutInflater.from(context);
        // The list is stored by reference, so the caller must notify the adapter after changing
        // it.
        this.data = data;
        ctx = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_uninstall, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UninstallInfo current = data.get(position);
        holder.U_appName.setText(current.Uninstall_appName);
        // Uninstall_appImage is a Drawable, while Uninstall_stopBtn below is a resource id.
        holder.U_appImage.setImageDrawable(current.Uninstall_appImage);
        holder.U_appPercent.setText(current.Uninstall_appPercent);
        holder.U_stopBtn.setImageResource(current.Uninstall_stopBtn);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView U_appName;
        TextView U_appPercent;
        ImageView U_appImage;
        ImageView U_stopBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            U_appName = (TextView) itemView.findViewById(R.id.Uninstall_appName);
            U_appPercent = (TextView) itemView.findViewById(R.id.Uninstall_appPercent);
            U_appImage = (ImageView) itemView.findViewById(R.id.Uninstall_appIcon);
            U_stopBtn = (ImageView) itemView.findViewById(R.id.Uninstall_stopBtn);
            U_appName.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Bold.ttf"));
            U_appPercent.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf"));
            // The listener is set on the whole row view; the stop icon gets no listener of its own
            // here.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before a data change is laid out, and the listener receives that
                // value unchanged.
                mItemClickListener.OnItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }
}
