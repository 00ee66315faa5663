/*
 * Supplies a page count and titles to a fragment pager; only position 0 has a title.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ConsumptionTabsAdapter extends FragmentPagerAdapter{

    /**
     * Static, so each constructor call sets the count read by every instance, not just the new
     * one.
     */
    private static int NUM_ITEMS = 1;
    public ConsumptionTabsAdapter(FragmentManager fm, Context context, int item_count) {
        super(fm);
        NUM_ITEMS = item_count;
    }
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                return "Apps";
        }
        return null;
    }
}
