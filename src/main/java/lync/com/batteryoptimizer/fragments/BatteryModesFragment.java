/*
 * Lists four battery modes with radio buttons, saves the clicked mode's full name under
 * "Battery_mode" in the "Battery_Log" preferences, and for two modes writes a new screen
 * brightness. onCreateView opens the preferences before doInBackground, which reads the saved mode
 * to mark the starting row and sets lastCheckedPos to it. The click listener then moves the check
 * between rows using the RadioButton passed in as the clicked view, the shared data list and
 * adapter notifications. data holds the same row objects as the list handed to the adapter, so
 * setSelected on data changes what a rebind shows.
 */
package lync.com.batteryoptimizer.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.BatteryModesAdapter;
import lync.com.batteryoptimizer.data.BatteryModesInfo;

public class BatteryModesFragment extends Fragment {

    /**
     * The last checked button and its position; the position starts at the saved mode's row.
     */
    private RadioButton lastChecked = null;
    private int lastCheckedPos = 0;
    RecyclerView mRecyclerView;
    BatteryModesAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    ArrayList<BatteryModesInfo> data = new ArrayList<BatteryModesInfo>();
    RadioButton BatteryModes_Radiobtn;
    /**
     * Positions in names match row positions and description entries; the click handler keys
     * brightness on positions 1 and 2.
     */
    String[] names = {"Normal Mode", "Power Saving Mode", "Super Saving Mode", "Auto Saving Mode"};
    String[] description = {"We do not touch Networks (Wifi, GPS, Bluetooth), Default Screen Brightness",
            "50% Brightness, Bluetooth & Gps disabled, Wifi and Cellular Data are uninterrupted",
            "Smartly Adjusts CPU Performance, 25% Brightness,Networks are disabled completely",
            "Automatically changes Battery modes(Normal, Power and Super saving based on Battery level)"};
    String Mode_type;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    public static BatteryModesFragment newInstance(int index) {
        BatteryModesFragment contentFragment = new BatteryModesFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", index);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_batterymodes, container, false);
        // Must be assigned before doInBackground runs below, because that method reads the saved
        // mode from sp.
        sp = getActivity().getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.BatteryModes_Recyclerview);
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new BatteryModesAdapter(getActivity(),doInBackground());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new BatteryModesAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int Position) {
                // The clicked view is cast to RadioButton, so the adapter has to pass the button
                // itself to the listener.
                BatteryModes_Radiobtn = (RadioButton) view;
                Mode_type = names[Position];
                // The mode name is saved on every click, before the button's checked state is
                // looked at.
                editor = sp.edit();
                editor.putString("Battery_mode", Mode_type);
                editor.apply();
                // Every click clears the Normal Mode row's model flag and asks the adapter to
                // rebind that row.
                data.get(0).BatteryModes_Radiobtn=false;
                mAdapter.notifyItemChanged(0);

                // Brightness uses the platform 0 to 255 scale: 64 is 25% and 128 is 50%.
                if (Position == 2) {
                    screen_brightness(64);
                }
                if (Position == 1) {
                    screen_brightness(128);
                }
                if (Position == 0 && data.get(0).isSelected() && BatteryModes_Radiobtn.isChecked()) {

                    lastChecked = BatteryModes_Radiobtn;
                    lastCheckedPos = 0;
                }

                // A click that leaves the button checked unchecks the previous button and clears
                // its row so one row stays selected; example: saved "Power Saving Mode" starts
                // lastCheckedPos at 1, and checking row 2 clears and rebinds row 1, then
                // lastCheckedPos becomes 2. A click that leaves it unchecked only forgets
                // lastChecked.
                if (BatteryModes_Radiobtn.isChecked()) {
                    if (lastChecked != null) {
                        lastChecked.setChecked(false);
                    }
                    // The saved mode's row has no button here until it is clicked, so its row
                    // is cleared through the model.
                    data.get(lastCheckedPos).setSelected(false);
                    mAdapter.notifyItemChanged(lastCheckedPos);

                    lastChecked = BatteryModes_Radiobtn;
                    lastCheckedPos = Position;
                } else
                    lastChecked = null;
                // Copies the button's state into the clicked row's model so a later rebind shows
                // the same state.
                data.get(Position).setSelected(BatteryModes_Radiobtn.isChecked());

            }
        });
        return v;
    }

    /**
     * Rebuilds data and the returned list with one row per mode, the row selected when its name
     * contains the saved mode text; lastCheckedPos ends at the last selected row.
     */
    public ArrayList<BatteryModesInfo> doInBackground() {
        ArrayList<BatteryModesInfo> results = new ArrayList<>();
        // data holds only this view's rows, so positions find the adapter's own rows.
        data.clear();
        // With nothing saved, "Normal" matches only "Normal Mode", so row 0 starts checked; a
        // saved full name such as "Super Saving Mode" matches only its own row. The saved text
        // goes into a regular expression unescaped.
        String mode = sp.getString("Battery_mode", "Normal");
        for (int i = 0; i < names.length; i++) {
            try {
                if (names[i].matches("(.*)" + mode + "(.*)")) {
                    BatteryModesInfo obj = new BatteryModesInfo();
                    obj.BatteryModes_Header = names[i];
                    obj.BatteryModes_Text = "";
                    obj.BatteryModes_DiscriptionTxt = description[i];
                    obj.BatteryModes_Radiobtn = true;
                    lastCheckedPos = i;
                    results.add(obj);
                    data.add(obj);
                } else {
                    BatteryModesInfo obj = new BatteryModesInfo();
                    obj.BatteryModes_Header = names[i];
                    obj.BatteryModes_Text = "";
                    obj.BatteryModes_DiscriptionTxt = description[i];
                    obj.BatteryModes_Radiobtn = false;
                    results.add(obj);
                    data.add(obj);
                }
            } catch (Exception e) {

            }
        }
        return results;
    }

    /**
     * Writes SCREEN_BRIGHTNESS through Settings.System on the 0 to 255 scale; if the write throws,
     * for instance without permission to change system settings, the stack trace is printed and
     * brightness is left unchanged.
     */
    private void screen_brightness(int value) {
        try {
            Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

}
