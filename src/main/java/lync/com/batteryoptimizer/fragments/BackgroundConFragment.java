/*
 * Shows placeholder rows of background apps in a fixed-size vertical RecyclerView. onCreateView
 * inflates the layout, sets the layout manager and builds the adapter from doInBackground, which
 * runs synchronously on the calling thread and hands its list straight to the adapter. The adapter
 * receives the application context rather than the activity.
 */
package lync.com.batteryoptimizer.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.BackgroundAppsAdapter;
import lync.com.batteryoptimizer.data.BackgroundAppsInfo;

public class BackgroundConFragment extends Fragment {

    ArrayList<String> temp = new ArrayList<>();
    RecyclerView mRecyclerView;
    BackgroundAppsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    private PackageManager packageManager = null;


    /**
     * Stores index under the "pageIndex" argument key, which the framework keeps when it recreates
     * the fragment.
     */
    public static BackgroundConFragment newInstance(int index) {
        BackgroundConFragment contentFragment = new BackgroundConFragment();
        Bundle args = new Bundle();
        args.putInt("pageIndex", index);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_backgroundcon, container, false);

            mRecyclerView = (RecyclerView) v.findViewById(R.id.BackgroundApps_Recyclerview);
            // Tells the RecyclerView that item changes never alter its own size, so such updates
            // can skip a full layout of the view.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new BackgroundAppsAdapter(getActivity().getApplicationContext(), doInBackground());
            mRecyclerView.setAdapter(mAdapter);

        return v;
    }

    /**
     * Returns 15 identical rows named "App Name" with percent "40" and the ok image; unlike the
     * other fragments, an exception stops the loop and returns only the rows made so far.
     */
    public ArrayList<BackgroundAppsInfo> doInBackground() {
        ArrayList<BackgroundAppsInfo> results = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            try {
                BackgroundAppsInfo obj = new BackgroundAppsInfo();
                obj.BackgroundApps_appImage =  R.drawable.ok;
                obj.BackgroundApps_appName = "App Name";
                obj.BackgroundApps_appPercent = "40";
                results.add(obj);
            } catch (Exception e) {

                break;
            }
        }
        return results;
    }
}
