/*
 * Shows a fixed list of settings names in a vertical RecyclerView. onCreateView inflates the
 * layout, attaches a LinearLayoutManager and builds the adapter from doInBackground, which despite
 * its name runs synchronously on the calling thread. Each entry of names becomes one row carrying
 * the same image and a percent of "40", so the list always mirrors the array's order.
 */
package lync.com.batteryoptimizer.fragments;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.Acess_Settings_Adapter;
import lync.com.batteryoptimizer.data.Acess_Settings_Info;

public class AcessSettingsFragment extends Fragment {

    public ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
    RecyclerView mRecyclerView;
    Acess_Settings_Adapter mAdapter;
    LinearLayoutManager mLayoutManager;
    private PackageManager packageManager = null;
    String[] names = {"Bluetooth", "Wifi", "Brightness", "Gps", "Airplane Mode", "Cellular Data"};
    /**
     * Puts index in the arguments under "pageIndex"; arguments set this way are kept by the
     * framework when it recreates the fragment.
     */
    public static AcessSettingsFragment newInstance(int index) {
        AcessSettingsFragment contentFragment = new AcessSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", index);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_acess_settings, container, false);
        packageManager = getActivity().getPackageManager();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.AcessSettings_Recyclerview);
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The rows are built before the adapter exists, one per entry of names, so the adapter
        // starts with six rows in array order.
        mAdapter = new Acess_Settings_Adapter(getActivity(), doInBackground());
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks reach this listener but have no effect.
        mAdapter.SetOnItemClickListener(new Acess_Settings_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int Position) {

            }
        });
        return v;
    }



    /**
     * Builds one row per entry of names with the ok image and percent "40", leaving
     * Check_Isselected null; an exception while building an entry skips only that entry and the
     * loop goes on.
     */
    public ArrayList<Acess_Settings_Info> doInBackground() {
        ArrayList<Acess_Settings_Info> results = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            try {
                Acess_Settings_Info obj = new Acess_Settings_Info();
                obj.Check_Name = names[i];
                obj.Check_Image = R.drawable.ok;
                obj.Check_Percent = "40";
                results.add(obj);
            } catch (Exception es) {

            }
        }

        return results;
    }
}
