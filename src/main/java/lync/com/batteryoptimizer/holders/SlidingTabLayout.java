/*
 * Keeps a horizontal LinearLayout strip inside the scroll view. setViewPager fills the strip with
 * one TextView per page title, gives all tabs one click listener that moves the pager, and
 * registers a page-change listener that calls setTabSelected. setTabSelected recolours the tabs,
 * scrolls to the chosen one and stores mSelected; dispatchDraw reads mSelected to paint a 3dp
 * indicator under that tab. The colour setters re-run setTabSelected so a change shows at once.
 */
package lync.com.batteryoptimizer.holders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one per page title of a ViewPager. Tapping a tab shows its page; the
 * selected page's tab gets the selected text colour and a line beneath it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * The scroll view's single child, holding only the tab TextViews that setViewPager adds.
     */
    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private TabColorizer mTabColorizer;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;
    private boolean mDistributeEvenly;
    /**
     * Index of the selected tab. If no child has this index, no indicator is drawn and no scroll
     * happens.
     */
    private int mSelected;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs are narrower, which is
        // what lets weighted tabs share that width.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextColor(int color) {
        mTextColor = color;
        setTabSelected(mSelected);
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        setTabSelected(mSelected);
    }

    /** Gives every tab the same width; call before setViewPager. */
    public void setDistributeEvenly() {
        mDistributeEvenly = true;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        invalidate();
    }

    /** Builds one tab per page of the pager's adapter; the pager must already have its adapter. */
    public void setViewPager(final ViewPager viewPager) {
        // Old tabs are removed so a second call rebuilds the strip. Each call also adds one more
        // page-change listener to the given pager.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        OnClickListener tabClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOfChild turns the tapped view into its page index, so one listener serves
                // every tab.
                viewPager.setCurrentItem(mTabStrip.indexOfChild(v));
            }
        };
        int padH = (int) (16 * mDensity);
        int padV = (int) (12 * mDensity);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // The size is given in sp, so it follows the user's font scale.
            tab.setTextSize(14);
            tab.setPadding(padH, padV, padH, padV);
            tab.setOnClickListener(tabClick);
            // When distributed evenly, each tab has width 0 and weight 1; two tabs split the strip
            // in half.
            mTabStrip.addView(tab, mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // Matches the highlight to the page the pager shows already, since onPageSelected fires
        // only on later changes.
        setTabSelected(viewPager.getCurrentItem());
    }

    /** Colours the tab texts and moves the indicator under the given tab. */
    public void setTabSelected(int position) {
        // Every child is cast to TextView below, which holds because setViewPager is the only
        // place that adds children.
        mSelected = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(i == position ? mTextColorSelected : mTextColor);
        }
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Before the first layout, getLeft is 0, so this scrolls to the start.
            smoothScrollTo(tab.getLeft(), 0);
        }
        // The indicator is drawn in dispatchDraw, so a redraw is needed to move it.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children so that it lies on top of the tab texts.
        super.dispatchDraw(canvas);
        View tab = mTabStrip.getChildAt(mSelected);
        if (tab != null) {
            mIndicatorPaint.setColor(mTabColorizer != null
                    ? mTabColorizer.getIndicatorColor(mSelected) : mTextColorSelected);
            // The indicator spans the tab's left and right edges and the bottom 3dp of the view;
            // at density 2 that is from height − 6 to height px.
            canvas.drawRect(tab.getLeft(), getHeight() - 3 * mDensity, tab.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
