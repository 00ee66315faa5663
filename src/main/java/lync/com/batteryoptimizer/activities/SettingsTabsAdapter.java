/*
 * Supplies settings pages to a view pager: position 0 is a BatteryModesFragment and position 1 a
 * SmartSwitchFragment, each with a title for the tab indicator. The page count comes from the
 * constructor.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import lync.com.batteryoptimizer.fragments.BatteryModesFragment;
import lync.com.batteryoptimizer.fragments.SmartSwitchFragment;

class SettingsTabsAdapter extends FragmentPagerAdapter {

    /**
     * Static, so every adapter shares one count, and each construction overwrites it with its own
     * item_count.
     */
    private static int NUM_ITEMS = 1;

    public SettingsTabsAdapter(FragmentManager fragmentManager, Context context, int item_count) {
        super(fragmentManager);
        NUM_ITEMS = item_count;

    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each fragment is given its own position as argument; positions other than 0 and 1 fall
        // through and return null.
        switch (position) {
            case 0:
                fragment = BatteryModesFragment.newInstance(position);
                break;
            case 1:
                fragment = SmartSwitchFragment.newInstance(position);
                break;
            default:
                break;
        }
        return fragment;
    }


    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Titles follow the same order as getItem, and other positions give null.
        switch (position) {
            case 0:
                title = "Battery Modes";
                break;

            case 1:
                title = "Smart Switch";
                break;

            default:
                break;

        }
        return title;
    }


}
