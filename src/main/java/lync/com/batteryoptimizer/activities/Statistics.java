/*
 * Shows the app's menu of five entries, each with an icon, and opens the matching screen when one
 * is tapped. onCreate builds the rows through doInBackground on the main thread and gives them to
 * StatisticsAdapter. It then sets a click listener that maps row positions to activities. The back
 * control finishes this activity.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.StatisticsAdapter;
import lync.com.batteryoptimizer.data.StatisticsInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class Statistics extends SwipeBackActivity {


    RelativeLayout backBtn;
    RecyclerView mRecyclerView;
    StatisticsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * names and images are parallel arrays: entry i of each forms row i, and that row order fixes
     * the positions the click listener tests.
     */
    String[] names = {"Statistics", "Uninstall", "Apps Permissions List", "Settings", "About"};
    int[] images = {R.drawable.statsicon, R.drawable.uninstallicon, R.drawable.unusedicon, R.drawable.settingsicon,
            R.drawable.abouticon};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_main);

        mRecyclerView = (RecyclerView) findViewById(R.id.statistics_recycleview);

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StatisticsAdapter(this, doInBackground());
        mRecyclerView.setAdapter(mAdapter);

        backBtn = (RelativeLayout) findViewById(R.id.Menu_homeBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.SetOnItemClickListener(new StatisticsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int Position) {

                // Positions must stay in step with names: 0 opens the graph, 1 uninstall, 2
                // UnusedAppsActivity, 3 settings and 4 about; any other position does nothing.
                if (Position == 0) {
                    Intent i = new Intent(Statistics.this, StatsGraphActivity.class);
                    startActivity(i);

                } else if (Position == 1) {
                    Intent i = new Intent(Statistics.this, UninstallAppsActivity.class);
                    startActivity(i);

                } else if (Position == 2) {
                    Intent i = new Intent(Statistics.this, UnusedAppsActivity.class);
                    startActivity(i);

                } else if (Position == 3) {

                    Intent i = new Intent(Statistics.this, SettingsActivity.class);
                    startActivity(i);

                } else if (Position == 4) {

                    Intent i = new Intent(Statistics.this, AboutActivity.class);
                    startActivity(i);

                }
            }
        });
    }

    public ArrayList<StatisticsInfo> doInBackground() {
        ArrayList<StatisticsInfo> results = new ArrayList<StatisticsInfo>();
        StatisticsInfo obj;
        // The loop is bounded by images.length, so names needs at least as many entries as images
        // or names[i] throws.
        for (int i = 0; i < images.length; i++) {

            obj = new StatisticsInfo(names[i], images[i]);

            results.add(obj);

        }
        return results;
    }


}
