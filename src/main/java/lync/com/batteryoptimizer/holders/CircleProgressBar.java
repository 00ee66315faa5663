/*
 * Sets up two stroke paints when created. setProgressWithAnimation drives a ValueAnimator whose
 * updates write progress and redraw the view. onDraw fits the largest square inside the padding,
 * pulls it in by half the stroke width, draws the full grey track and then the coloured arc for
 * the clamped progress.
 */
package lync.com.batteryoptimizer.holders;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A ring: a light grey track with a coloured arc from the top, clockwise, covering progress/100
 * of the circle.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress = 0;
    /**
     * Only one animator is kept, so each new call can cancel the previous one before both write
     * progress.
     */
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        super(context);
        initialize();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // 8dp stroke; at density 2 this is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#1565C0"));
        // A clickable view consumes the taps it receives instead of passing them to its parent.
        setClickable(true);
    }

    public void setColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    /** Animates the arc from the current progress to the given one (0 to 100) over 1.5 s. */
    public void setProgressWithAnimation(float value) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current progress, so a call during a running animation
        // continues from where the arc is drawn now.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 100dp square, for example 300 px at density 3; an exact size
        // from the parent overrides it.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is pulled in by half the stroke width so the stroke, which is centred on the
        // oval, stays inside the view.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // These two lines centre the square along the longer side; for example, a 400 × 300 px
        // view without padding gets left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        rect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // Progress is clamped to 0–100 before it becomes an angle; for example, 75 gives 270
        // degrees and 150 gives 360.
        float sweep = 360 * Math.max(0, Math.min(progress, 100)) / 100;
        // Angle 0 points to three o'clock, so −90 starts the arc at the top, and a positive sweep
        // runs clockwise.
        canvas.drawArc(rect, -90, sweep, false, arcPaint);
    }
}
