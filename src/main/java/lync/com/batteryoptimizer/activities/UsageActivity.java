/*
 * Shows a two-page swipeable screen, with Settings and Apps List pages, a tab strip bound to its
 * pager, a button that closes the screen and a button that opens SettingsActivity. onCreate binds
 * the count labels and calls setTabs. setTabs builds a UsageTabsAdapter for the requested page
 * count and links the tab strip to the pager.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.holders.SlidingTabLayout;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class UsageActivity extends SwipeBackActivity {
    RelativeLayout backBtn;
    /**
     * Both count labels are public and are looked up in onCreate; nothing in this class writes to
     * them.
     */
    public TextView appCount;
    public TextView App_count_time_mins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        appCount = (TextView) findViewById(R.id.App_Count);
        App_count_time_mins = (TextView) findViewById(R.id.App_count_time_mins);

        // Two pages, matching the two positions that UsageTabsAdapter maps to fragments.
        setTabs(2);

        backBtn = (RelativeLayout) findViewById(R.id.Usage_homeBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View moreBtn = findViewById(R.id.Usage_moreBtn);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UsageActivity.this, SettingsActivity.class));
            }
        });

    }

    /**
     * count becomes the adapter's page count. It should stay within the two positions
     * UsageTabsAdapter maps, 0 and 1.
     */
    public void setTabs(int count) {

        ViewPager vpPager = (ViewPager) findViewById(R.id.Usage_vpPager);
        UsageTabsAdapter adapterViewPager = new UsageTabsAdapter(getSupportFragmentManager(), this, count);
        vpPager.setAdapter(adapterViewPager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.Usage_slidingTabs);
        slidingTabLayout.setTextColor(getResources().getColor(R.color.tab_text_color));
        slidingTabLayout.setTextColorSelected(getResources().getColor(R.color.tab_text_color_selected));
        slidingTabLayout.setDistributeEvenly();
        slidingTabLayout.setViewPager(vpPager);

        // Index 0 is the Settings page in UsageTabsAdapter.
        slidingTabLayout.setTabSelected(0);

        // Every tab gets the same indicator color, which is the selected-text color.
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tab_text_color_selected);
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
}
