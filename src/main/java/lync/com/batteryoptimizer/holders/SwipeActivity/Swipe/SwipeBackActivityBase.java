package lync.com.batteryoptimizer.holders.SwipeActivity.Swipe;

import lync.com.batteryoptimizer.holders.SwipeActivity.SwipeBackLayout;

/**
 * Contract for activities that host a SwipeBackLayout, letting callers reach the layout, toggle
 * swipe-back and close the activity by sliding it away.
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public abstract SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-back gesture on or off for this activity.
     */
    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    public abstract void scrollToFinishActivity();

}
