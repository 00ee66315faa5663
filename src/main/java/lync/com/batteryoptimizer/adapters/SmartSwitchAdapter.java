/*
 * Shows SmartSwitchInfo entries as rows with a header, a percentage text and an on/off switch.
 * Binding sets the switch from the entry while the binding flag is raised, so the switch's change
 * listener forwards only changes made by the user, as OnItemClick with the position and the new
 * state. A tap on the row goes to OnItemClickRow, and a long press goes to the long-click
 * listener. The flag is a single field shared by all rows, and binding and touch callbacks both
 * run on the main thread, so they do not overlap.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.SmartSwitchInfo;

public class SmartSwitchAdapter extends RecyclerView.Adapter<SmartSwitchAdapter.MyViewHolder>{

    SmartSwitchAdapter.OnItemLongClickListener mItemLongClickListener;
    SmartSwitchAdapter.OnItemClickListener mItemClickListener;
    /**
     * The constructor replaces this with the caller's list, which is kept by reference and not
     * copied.
     */
    List<SmartSwitchInfo> data= Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;
    // True while a row is bound, so the switch's listener tells bound states from the user's.
    boolean binding;


    public SmartSwitchAdapter(Context context, List<SmartSwitchInfo> data){
        inflater= LayoutInflater.from(context);
        this.data=data;
        ctx=context;

    }

    @Override
    public SmartSwitchAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent's layout params but left unattached, because RecyclerView adds
        // the row itself.
        View view = inflater.inflate(R.layout.row_smartswitch,viewGroup,false);
        SmartSwitchAdapter.MyViewHolder holder = new SmartSwitchAdapter.MyViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(SmartSwitchAdapter.MyViewHolder holder, int position) {

        SmartSwitchInfo current = data.get(position);
        holder.SmartSwitch_Header.setText(current.SmartSwitch_Header);
        // The model follows each toggle, so rebinding a row leaves its switch as the user set it;
        // the state set here is not reported as a toggle.
        binding = true;
        // setChecked calls the change listener at once when the value differs. For example, a
        // reused row whose switch shows true, bound to an entry that holds false, fires with
        // false, and the raised flag makes the listener skip it.
        holder.SmartSwitch_switch.setChecked(current.SmartSwitch_switch);
        binding = false;
        // The percentage is set after the flag is cleared, because only the switch fires a
        // listener during binding.
        holder.SmartSwitch_Percentage.setText(current.SmartSwitch_Percent);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,
            View.OnLongClickListener {

        /**
         * One regular font is loaded for each holder and shared by the header and the percentage.
         */
        Typeface font= Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");

        TextView SmartSwitch_Header;
        SwitchCompat SmartSwitch_switch;
        TextView SmartSwitch_Percentage;

        public MyViewHolder(View itemView) {
            super(itemView);
            SmartSwitch_Header=(TextView)itemView.findViewById(R.id.SmartSwitch_Header);
            SmartSwitch_Header.setTypeface(font);
            SmartSwitch_switch=(SwitchCompat)itemView.findViewById(R.id.SmartSwitch_switch);

            SmartSwitch_Percentage=(TextView)itemView.findViewById(R.id.SmartSwitch_Percentage);
            SmartSwitch_Percentage.setTypeface(font);

            // One listener is created per holder. It reads getAdapterPosition when the switch
            // changes, so it reports the row the holder is currently bound to.
            SmartSwitch_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // No null check is made, so a listener has to be set before the user changes a
                    // switch.
                    if (!binding)
                        mItemClickListener.OnItemClick(buttonView , getAdapterPosition(), isChecked);
                }
            });

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Row taps also call the listener without a null check, so the same requirement
            // applies to them.
            mItemClickListener.OnItemClickRow(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if(mItemLongClickListener!=null)
            {
                mItemLongClickListener.OnItemLongClick(v,getAdapterPosition());
            }
            // The long press is consumed even when no long-click listener is set.
            return true;
        }
    }

    public  void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener =mItemClickListener;
    }

    public  void SetOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener =mItemLongClickListener;
    }

    public interface OnItemClickListener{

        public void OnItemClick(View view , int position, boolean isChecked); // currently only switchBtn Click

        /**
         * Receives taps on the row outside the switch.
         */
        public void OnItemClickRow(View view , int position);
    }
    public interface OnItemLongClickListener{
        public void OnItemLongClick(View view , int position);
    }
}
