/*
 * Shows two battery settings rows in a list and saves the user's choices to the Battery_Log
 * preferences. doInBackground builds the rows from the stored beep_status and beep_level, and also
 * refills data, which the click listeners index by row position. Flipping a row's switch stores
 * beep_status as "1" or "0". Tapping a row opens a dialog listing the percents from PopUpData;
 * picking one stores it as beep_level, copies it into that row and redraws the list. sp must be
 * set before doInBackground runs, so onCreateView fetches it first.
 */
package lync.com.batteryoptimizer.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.LowbeepPopAdapter;
import lync.com.batteryoptimizer.adapters.SmartSwitchAdapter;
import lync.com.batteryoptimizer.data.LowBeepInfo;
import lync.com.batteryoptimizer.data.SmartSwitchInfo;

public class SmartSwitchFragment extends Fragment {
  RecyclerView mRecyclerView;
  SmartSwitchAdapter mAdapter;
  LinearLayoutManager mLayoutManager;
  /**
   * Every item PopUpData has built, appended to on each call; the dialog's click listener reads
   * the chosen percent from it by position.
   */
  ArrayList<LowBeepInfo> popdata = new ArrayList<LowBeepInfo>();
 ArrayList<SmartSwitchInfo> data = new ArrayList<SmartSwitchInfo>();
 String[] names= new String[]{"Low Power Beep Indication","Switch By Battery Level"};
  /**
   * Choices shown in the dialog, in this order; the chosen string, percent sign included, is what
   * gets stored as beep_level.
   */
  String[]percent=new String[]{"25%","35%","45%","55%","65%","75%"};
  SmartSwitchInfo obj;
  SharedPreferences sp;
  SharedPreferences.Editor editor;
  /**
   * Last percent picked in the dialog; null until a pick is made, and used as the second row's
   * percent when rows are rebuilt.
   */
  String poppercent;


  /**
   * Stores index under pageIndex in the arguments; nothing in this class reads it back.
   */
  public static SmartSwitchFragment newInstance(int index) {
    SmartSwitchFragment contentFragment = new SmartSwitchFragment();

    Bundle args = new Bundle();
    args.putInt("pageIndex", index);
    contentFragment.setArguments(args);

    return contentFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_smartswitch, container, false);
    // Must come before doInBackground below, which reads beep_level and beep_status from sp.
    sp=getActivity().getSharedPreferences("Battery_Log",Context.MODE_PRIVATE);

    mRecyclerView = (RecyclerView) v.findViewById(R.id.SmartSwitch_Recyclerview);

    mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

    mRecyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new SmartSwitchAdapter(getActivity(),doInBackground());
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.SetOnItemClickListener(new SmartSwitchAdapter.OnItemClickListener() {
      @Override
      public void OnItemClick(View v, final int Pos, boolean isChecked) {
        // Store the beep switch state, and keep the row's model in step so a rebind keeps it
        data.get(Pos).SmartSwitch_switch = isChecked;
        // Whatever row Pos is, the same beep_status key is written.
        if (isChecked) {
          editor=sp.edit();
          editor.putString("beep_status","1");
          editor.apply();
        } else {
          editor=sp.edit();
          editor.putString("beep_status","0");
          editor.apply();
        }
      }

      @Override
      public void OnItemClickRow(View v, final int Pos) {
        //Instantiate Dialog Box
        // custom dialog
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.popup_lowbeep);
        d.findViewById(R.id.lowBeep_Pop_closeBtn)
                .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(final View v) {
                    // Close dialog
                    d.dismiss();
                  }
                });
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.Lowbeep_Pop_List);
        rv.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(lm);

        // specify an adapter
        LowbeepPopAdapter pa = new LowbeepPopAdapter(getActivity(),
                PopUpData());
        rv.setAdapter(pa);


        pa.SetOnItemClickListener(new LowbeepPopAdapter.OnItemClickListener() {
          @Override
          public void OnItemClick(View v, int Position) {
            // popdata grows by six on each PopUpData call, yet its first six entries always hold
            // the percents in the same order, so Position picks the same value the tapped dialog
            // row shows.
            poppercent=popdata.get(Position).LowBeep_Percent;
            editor=sp.edit();
            editor.putString("beep_level",poppercent);
            editor.apply();
            // Pos is the row tapped in the main list, so only that row shows the new percent until
            // rows are rebuilt, when row 0 reads it back from beep_level.
            data.get(Pos).SmartSwitch_Percent=poppercent;

            // Redraws the main list so the changed row shows its new percent before the dialog
            // closes.
            mAdapter.notifyDataSetChanged();
            d.dismiss();

          }
        });
        // Show Dialog
        d.show();

      }
    });

    return v;
  }

  /**
   * Builds one arrow row per entry of percent, six rows from 25% to 75%, and appends each item to
   * popdata as well.
   */
  public ArrayList<LowBeepInfo> PopUpData() {
    ArrayList<LowBeepInfo> results = new ArrayList<LowBeepInfo>();
    for (int i = 0; i < percent.length; i++)
    {
      LowBeepInfo obj = new LowBeepInfo();
      obj.LowBeep_Image = R.drawable.smallrightarrow;
      obj.LowBeep_Percent = percent[i];
      results.add(obj);
      popdata.add(obj);
    }

    return results;
  }
  /**
   * Runs on the calling thread despite its name; data is refilled with the new rows, so positions
   * find the rows this view shows.
   */
  public  ArrayList<SmartSwitchInfo> doInBackground()
  {
    ArrayList<SmartSwitchInfo> results = new ArrayList<SmartSwitchInfo>();
    data.clear();

    // With nothing stored, the first row shows 15%; a stored value such as 45% loses its percent
    // sign here and gets it back when set on row 0.
    String beep_level=sp.getString("beep_level","15%");
     beep_level=beep_level.replace("%","");
    // beep_status defaults to "1", so with nothing stored both switches start on, and both rows
    // always take the same state.
    String status=sp.getString("beep_status","1");
    for(int i=0; i<names.length; i++)
    {
      try
      {
          obj = new SmartSwitchInfo();
          obj.SmartSwitch_Header = names[i];
          if(status.equals("1")) {
            obj.SmartSwitch_switch = true;
          }else {
            obj.SmartSwitch_switch = false;
          }
             if(i==0)
             {
               obj.SmartSwitch_Percent = beep_level + "%";
             }
          else{
               // Rows after the first show poppercent, which stays null until a pick is made in
               // the dialog during this fragment's life.
               obj.SmartSwitch_Percent=poppercent;
          }
           results.add(obj);
          data.add(obj);
      }
      catch(Exception e)
      {

      }
    }
    return results;
  }
}
