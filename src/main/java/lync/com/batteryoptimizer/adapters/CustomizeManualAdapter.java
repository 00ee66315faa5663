/*
 * Lists CustomizeManualInfo settings in a RecyclerView, each row with a name, an icon and an
 * on/off switch. Binding fills the row and sets the switch from KnobDetail_Isselected while the
 * binding flag is raised. The switch listener, attached once per holder, then reports only the
 * user's changes to the click listener, together with the new state and the row position. Long
 * presses go to a separate optional listener. The adapter never writes the new switch state back
 * to the list, so the caller's listener must update KnobDetail_Isselected, or the next bind brings
 * back the old state.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.CustomizeManualInfo;

public class CustomizeManualAdapter extends RecyclerView.Adapter<CustomizeManualAdapter.MyViewHolder> {

    List<CustomizeManualInfo> data = Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;
    private int progressStatus = 0;
    private int handler_count = 1;
    private int handler_str_hr, handler_str_min;
    // True while a row is bound, so the switch's listener tells bound states from the user's.
    boolean binding;


    public CustomizeManualAdapter(Context ctx, List<CustomizeManualInfo> data) {
        inflater = LayoutInflater.from(ctx);
        // The list is kept by reference, which lets the caller update KnobDetail_Isselected in
        // place from its listener.
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_customizemanual, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int poss) {
        // This holds whichever holder was bound last, not a fixed row, and it changes on every
        // scroll as rows are recycled.
        temp_Holder = Holder;

        CustomizeManualInfo current = data.get(poss);
        Holder.KnobDetail_Name.setText(current.KnobDetail_Name);
        Holder.KnobDetail_Image.setImageResource(current.KnobDetail_Image);
        // The state set here is not reported to OnItemClick, which hears only the user's toggles.
        binding = true;
        // setChecked calls the change listener synchronously, and only when the state really
        // changes, so raising and lowering the flag around this one call is enough.
        Holder.KnobDetail_CheckBox.setChecked(current.KnobDetail_Isselected);
        binding = false;
    }

    Handler handler = new Handler();

    @Override
    public int getItemCount() {
        return data.size();
    }

    MyViewHolder temp_Holder;

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView KnobDetail_Name;
        SwitchCompat KnobDetail_CheckBox;
        ImageView KnobDetail_Image;
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        public MyViewHolder(View itemView) {
            super(itemView);
            KnobDetail_Name = (TextView) itemView.findViewById(R.id.KnobDetail_Name);
            KnobDetail_Name.setTypeface(font);
            KnobDetail_CheckBox = (SwitchCompat) itemView.findViewById(R.id.KnobDetail_switch);
            KnobDetail_Image = (ImageView) itemView.findViewById(R.id.KnobDetail_Image);
            itemView.setOnLongClickListener(this);
            // The listener is attached once and stays through recycling, so it reads the row
            // position with getAdapterPosition() when the change happens instead of keeping one.
            KnobDetail_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // No null check here, unlike the long-click path: a user's switch change before
                    // SetOnItemClickListener is called throws NullPointerException.
                    if (!binding)
                        mItemClickListener.OnItemClick(buttonView, isChecked, getAdapterPosition());
                }
            });
        }

        /**
         * This is empty and never registered, because neither the row nor the switch gets this
         * holder as its click listener; taps reach callers only through switch changes.
         */
        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {

            if (mItemLongClickListener != null)
                mItemLongClickListener.OnItemLongClick(v, getAdapterPosition());

            // Returning true consumes the long press whether or not a listener is set.
            return true;
        }
    }

    OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        /**
         * isChecked is the switch's new state, and pos is RecyclerView.NO_POSITION (-1) if the
         * change comes while an update is pending.
         */
        public void OnItemClick(View v, boolean isChecked, int pos);
    }

    /**
     * This replaces any earlier listener. It must be called before the first user toggle.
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
