package lync.com.batteryoptimizer.holders.SwipeActivity.Swipe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lync.com.batteryoptimizer.holders.SwipeActivity.SwipeBackLayout;

/**
 * Base activity whose screen can be closed by dragging it away from the left edge. After
 * onCreate has set the content, the window's content is moved into a SwipeBackLayout.
 */
public class SwipeBackActivity extends FragmentActivity implements SwipeBackActivityBase {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so getSwipeBackLayout and setSwipeBackEnable work before
        // onPostCreate.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached in onPostCreate because subclasses set their content view in onCreate after
        // calling super. Only then does the decor's first child hold that content.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
