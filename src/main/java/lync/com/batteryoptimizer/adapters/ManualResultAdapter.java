/*
 * Shows ManualResultInfo entries as rows with a header, a subheader, a description and a radio
 * button. Binding copies the entry's three texts and its selection state onto the recycled row.
 * Taps are split by source: a tap on the radio button goes to OnItemClick and a tap on the rest of
 * the row goes to OnArrowClick, both with the adapter position. Long presses go to a separate
 * listener. The adapter itself never changes the entries, so the receiver has to update the
 * selection and have rows rebound.
 */
package lync.com.batteryoptimizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.ManualResultInfo;

public class ManualResultAdapter extends RecyclerView.Adapter<ManualResultAdapter.MyViewHolder> {

    OnItemLongClickListener mItemLongClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * This empty default is replaced by the constructor's list, which is held by reference and not
     * copied.
     */
    List<ManualResultInfo> data=Collections.emptyList();
    private final LayoutInflater inflater;
    Context ctx;

    public ManualResultAdapter(Context context,List<ManualResultInfo> data ){

        inflater=LayoutInflater.from(context);
        this.data=data;
        ctx=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The row gets its layout params from the parent but is not attached to it, because
        // RecyclerView attaches rows itself.
        View view=inflater.inflate(R.layout.row_manualresult,viewGroup,false);
        final MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Holder, int position) {
        // The row at position 0 shows the first entry in the list.
        ManualResultInfo current=data.get(position);
        Holder.NewDesignText.setText(current.NewDesignText);
        Holder.NewDesignDiscription.setText(current.NewDesignDiscription);
        Holder.NewDesignHeader.setText(current.NewDesignHeader);
        Holder.NewDesign_RadioBtn.setChecked(current.NewDesignIsselected);
        Holder.NewDesign_RadioBtn.setTag(data.get(position));

        // we change the state of radiobtn when select so we have to preserve the values in ManualResultInfo.
        Holder.NewDesign_RadioBtn.setChecked(data.get(position).isSelected());
        // This replaces the entry tag set above, so the button's tag holds the row position as an
        // Integer, for example 2 for the third row.
        Holder.NewDesign_RadioBtn.setTag(new Integer(position));


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView NewDesignText;
        TextView NewDesignDiscription;
        TextView NewDesignHeader;
        RadioButton NewDesign_RadioBtn;

        /**
         * One regular font is loaded for each holder and shared by its three text views; field
         * initializers run before the constructor body, so the font exists when it is applied.
         */
        Typeface font= Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-Regular.ttf");


        public MyViewHolder(View itemView) {
            super(itemView);


            NewDesignText=(TextView)itemView.findViewById(R.id.NewDesign_SubHeaderTxt);
            NewDesignText.setTypeface(font);
            NewDesignDiscription=(TextView)itemView.findViewById(R.id.NewDesign_DiscriptionTxt);
            NewDesignDiscription.setTypeface(font);
            NewDesignHeader=(TextView)itemView.findViewById(R.id.NewDesign_HeaderTxt);

            NewDesignHeader.setTypeface(font);
            NewDesign_RadioBtn=(RadioButton)itemView.findViewById(R.id.NewDesign_RadioBtn);

            // The button and the row both use this holder as listener, so onClick tells them apart
            // by the view that fired.
            NewDesign_RadioBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Neither branch checks for null, so SetOnItemClickListener has to be called before
            // the user can tap a row or its button.
            if(view == NewDesign_RadioBtn){
                mItemClickListener.OnItemClick(view , getAdapterPosition());
            }
            else {
                mItemClickListener.OnArrowClick(view , getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(mItemLongClickListener!=null)
            {
                mItemLongClickListener.OnItemLongClick(v,getAdapterPosition());
            }
            // The long press is consumed even when no listener is set.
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
        public void OnItemClick(View view , int position);
        /**
         * Receives taps on any part of the row other than the radio button.
         */
        public void OnArrowClick(View view , int position);
    }
    public interface OnItemLongClickListener{
        public void OnItemLongClick(View view , int position);
    }
}
