package lync.com.batteryoptimizer.holders.SwipeActivity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content. A drag that starts at the left edge slides the content right;
 * released past half its width (or flung right) it slides away and the activity finishes,
 * otherwise it slides back. Settling steps run as animation-frame callbacks rather than from
 * computeScroll, so they do not depend on the view being redrawn.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private int mContentLeft;
    private boolean mEnable = true;

    /**
     * Reposts itself on each animation frame while the helper still has settling to do. Passing
     * false makes the helper report the idle state at once rather than posting it.
     */
    private final Runnable mSettleStep = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 400 dp per second; at density 2 that is 800 px/s. The helper treats slower releases as
        // zero velocity, so the release position alone decides them.
        mDragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the decor view's first child (the window content) into this layout and puts this
     * layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content must leave the decor before addView, because a view can have only one
        // parent.
        decor.removeView(content);
        addView(content);
        mContentView = content;
        // Index 0 puts this layout where the content was.
        decor.addView(this, 0);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Slides the content out to the right; the activity finishes once it has left. */
    public void scrollToFinishActivity() {
        // smoothSlideViewTo returns false when no motion is needed, so the activity finishes at
        // once. It also finishes at once when nothing has been attached yet.
        if (mContentView == null || !mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0)) {
            finishActivity();
            return;
        }
        settle();
    }

    private void settle() {
        // Removing a pending step first keeps one chain running; two chains would step the helper
        // twice per frame.
        removeCallbacks(mSettleStep);
        ViewCompat.postOnAnimation(this, mSettleStep);
    }

    private void finishActivity() {
        // Reaching the right edge can be reported more than once during a drag or settle, so
        // finish runs only once.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // The content has already slid away, so the window's own close animation is turned
            // off.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to the helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null) {
            // super.onLayout puts the content back at left 0. Reapplying the drag offset stops a
            // layout pass mid-drag from snapping it back.
            mContentView.offsetLeftAndRight(mContentLeft);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content is captured, and only by a pointer that went down at the left edge.
            return mEnable && child == mContentView
                    && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range of 0 stops the helper from starting a horizontal drag.
            return mEnable ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its resting place (0) and fully off screen (its width).
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            invalidate();
            // Covers both a finger drag and a settle that reaches the edge.
            if (left >= changedView.getWidth()) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // Any rightward velocity sends the content away and any leftward velocity brings it
            // back. At zero velocity, with width 1080, left 541 goes away and left 540 comes back.
            boolean away = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > width / 2);
            mDragHelper.settleCapturedViewAt(away ? width : 0, 0);
            settle();
        }
    }
}
