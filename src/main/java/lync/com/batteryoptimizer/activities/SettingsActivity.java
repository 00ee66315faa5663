/*
 * Builds a two-tab settings screen. The ViewPager gets a SettingsTabsAdapter with a count of 2,
 * and SlidingTabLayout then builds one tab per page from that adapter. The back button finishes
 * the activity.
 */
package lync.com.batteryoptimizer.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.holders.SlidingTabLayout;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

/**
 * Settings screen with two swiping tabs, battery modes and smart switch.
 */
public class SettingsActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.Settings_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ViewPager vpPager = (ViewPager) findViewById(R.id.Settings_vpPager);
        // The adapter must be set before setViewPager below, because setViewPager reads the
        // adapter's count and page titles.
        vpPager.setAdapter(new SettingsTabsAdapter(getSupportFragmentManager(), this, 2));
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.Settings_slidingTabs);
        // Both colour setters re-run setTabSelected. Before the tabs exist, that only stores the
        // colours.
        slidingTabLayout.setTextColor(getResources().getColor(R.color.tab_text_color));
        slidingTabLayout.setTextColorSelected(getResources().getColor(R.color.tab_text_color_selected));
        // This has to come before setViewPager, because the tab widths are chosen when the tabs
        // are built.
        slidingTabLayout.setDistributeEvenly();
        slidingTabLayout.setViewPager(vpPager);
        // Selects tab 0 explicitly after setViewPager has already selected the pager's current
        // item.
        slidingTabLayout.setTabSelected(0);
        // Every position gets the same colour, so the indicator matches the selected text colour.
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tab_text_color_selected);
            }
        });
    }
}
