/*
 * Supplies the usage screen's pager with its pages. Position 0 is AcessSettingsFragment with the
 * title Settings, position 1 is UsageAppsListFragment with the title Apps List, and the page count
 * comes from the constructor.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import lync.com.batteryoptimizer.fragments.AcessSettingsFragment;
import lync.com.batteryoptimizer.fragments.UsageAppsListFragment;

class UsageTabsAdapter extends FragmentPagerAdapter {
    /**
     * Static, so each new adapter overwrites the count that every instance reports; it is 1 until
     * a constructor runs.
     */
    private static int NUM_ITEMS = 1;

    public UsageTabsAdapter(FragmentManager fragmentManager, Context context, int item_count) {
        super(fragmentManager);
        NUM_ITEMS = item_count;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 leaves fragment null, so getCount must not exceed 2. Each
        // fragment receives its own position through newInstance.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = AcessSettingsFragment.newInstance(position);
                break;
            case 1:
                fragment = UsageAppsListFragment.newInstance(position);
                break;
        }
        return fragment;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Like getItem, only positions 0 and 1 get a title; any other position returns null.
        String title = null;
        switch (position) {
            case 0:
                title = "Settings";
                break;
            case 1:
                title = "Apps List";
                break;
        }
        return title;
    }
}
