/*
 * Shows a list of app usage rows in a RecyclerView, with a row click handler that does nothing.
 * doInBackground supplies the adapter's data and returns a new empty list, so the list starts with
 * no rows. onCreateView also looks up two TextViews in the hosting activity, which must be a
 * UsageActivity or the casts throw ClassCastException.
 */
package lync.com.batteryoptimizer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.activities.UsageActivity;
import lync.com.batteryoptimizer.adapters.UsageAppsListAdapter;
import lync.com.batteryoptimizer.data.UsageAppsListInfo;

public class UsageAppsListFragment extends Fragment {
  RecyclerView mRecyclerView;
  UsageAppsListAdapter mAdapter;
  LinearLayoutManager mLayoutManager;
  /**
   * Puts index into the arguments under pageIndex; this class never reads it.
   */
  public static UsageAppsListFragment newInstance(int index) {
    UsageAppsListFragment contentFragment = new UsageAppsListFragment();

    Bundle args = new Bundle();
    args.putInt("pageIndex", index);
    contentFragment.setArguments(args);

    return contentFragment;
  }

  /**
   * Taken from the activity's layout, not this fragment's view, so they are null if that layout
   * lacks these ids.
   */
  public TextView appCount;
  public TextView App_count_time_mins;

  /**
   * Never assigned in this class, so it stays null.
   */
  public UsageActivity ok = null;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.activity_usageappslist, container, false);

    mRecyclerView = (RecyclerView) v.findViewById(R.id.Dummy_AppList);

    appCount = (TextView) ((UsageActivity) getActivity()).findViewById(R.id.App_Count);
    App_count_time_mins = (TextView) ((UsageActivity) getActivity()).findViewById(R.id.App_count_time_mins);

    // use a linear layout manager
    mLayoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter is built, attached to mRecyclerView and given a listener.
    mAdapter = new UsageAppsListAdapter(getActivity(), doInBackground());
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.SetOnItemClickListener(new UsageAppsListAdapter.OnItemClickListener() {
      @Override
      public void OnItemClick(View v, int Position) {

      }
    });

    return v;
  }

  /**
   * Returns a fresh, empty list on each call; the adapter is built from it as it stands.
   */
  public ArrayList<UsageAppsListInfo> doInBackground() {
    ArrayList<UsageAppsListInfo> results = new ArrayList<UsageAppsListInfo>();
    return results;
  }


}
