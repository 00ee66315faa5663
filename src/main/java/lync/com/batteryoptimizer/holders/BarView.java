/*
 * Keeps a copy of the label list and of the value list. Each setter asks for a new layout and a
 * redraw, because the width depends on how many entries there are. onMeasure picks one slot width
 * large enough for the widest label. onDraw divides the width it actually gets into count() slots,
 * draws a baseline just above the labels, then draws each bar scaled to the largest value with its
 * label centred beneath.
 */
package lync.com.batteryoptimizer.holders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A bar chart: one bar per value, heights scaled to the largest value, each labelled beneath.
 * It asks for enough width to fit every label, so it sits in a HorizontalScrollView.
 */
public class BarView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to turn every dp size here into pixels.
     */
    private final float dp;
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<Integer> dataList = new ArrayList<>();

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#1565C0"));
        barPaint.setStrokeWidth(dp);
        textPaint.setColor(Color.parseColor("#616161"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBottomTextList(ArrayList<String> list) {
        // The list is copied, so later changes to the caller's list have no effect until it is set
        // again.
        bottomTextList = new ArrayList<>(list);
        requestLayout();
        invalidate();
    }

    public void setDataList(ArrayList<Integer> list) {
        dataList = new ArrayList<>(list);
        requestLayout();
        invalidate();
    }

    /**
     * Taking the longer list gives every entry a slot even when the sizes differ; onDraw skips a
     * missing bar or label.
     */
    private int count() {
        return Math.max(bottomTextList.size(), dataList.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float slot = 32 * dp;
        for (String s : bottomTextList) {
            // Each slot is at least 32dp and at least the label width plus 12dp; for example,
            // labels measuring 20dp and 50dp give a 62dp slot.
            slot = Math.max(slot, textPaint.measureText(s) + 12 * dp);
        }
        // For example, 7 slots of 62dp at density 2 give 868 px, plus the padding.
        int width = (int) (count() * slot) + getPaddingLeft() + getPaddingRight();
        int height = (int) (200 * dp);
        // resolveSize keeps this width unless the parent gives an exact size or caps it with an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        // The slot is recomputed from the real width, so the bars spread out or squeeze together
        // when the parent gives a size other than the measured one.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        // The label baseline sits so that its descent rests on the bottom padding. ascent() is
        // negative, so the bar base ends up 4dp above the top of the labels.
        float textY = getHeight() - getPaddingBottom() - textPaint.descent();
        float base = textY + textPaint.ascent() - 4 * dp;
        float top = getPaddingTop() + 4 * dp;
        int max = 0;
        for (Integer v : dataList) {
            // max starts at 0, so negative values never raise it. A null element would throw when
            // it is unboxed here.
            max = Math.max(max, v);
        }
        canvas.drawLine(getPaddingLeft(), base, getWidth() - getPaddingRight(), base, textPaint);
        // Bars take 60% of a slot but are never wider than 32dp.
        float barWidth = Math.min(slot * 0.6f, 32 * dp);
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2;
            Integer v = i < dataList.size() ? dataList.get(i) : null;
            // Values of zero or below, missing values and a zero max draw no bar, which also keeps
            // the division below from using a zero max.
            if (max > 0 && v != null && v > 0) {
                // For example, with base − top of 300 px, v 30 and max 120, h = 300 × 30 / 120 =
                // 75 px.
                float h = (base - top) * v / max;
                canvas.drawRect(cx - barWidth / 2, base - h, cx + barWidth / 2, base, barPaint);
            }
            if (i < bottomTextList.size()) {
                canvas.drawText(bottomTextList.get(i), cx, textY, textPaint);
            }
        }
    }
}
