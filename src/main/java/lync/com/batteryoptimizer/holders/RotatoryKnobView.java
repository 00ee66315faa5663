/*
 * An ImageView that acts as a turnable knob: touches become angles around the view's center, and
 * each move step turns the drawn image by 3 degrees and tells a listener which way it went. The
 * touch listener set in initialize keeps theta_old and angle up to date, and onDraw rotates the
 * canvas by angle before the image is drawn. Angle never goes below 0, so turning back stops at
 * the start position while the listener still gets -1.
 */
package lync.com.batteryoptimizer.holders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import lync.com.batteryoptimizer.R;

public class RotatoryKnobView extends ImageView {
     /**
     * The Listener object that gets notified.
     */
    private RotaryKnobListener listener;

    public RotatoryKnobView(Context context) {
        super(context);
        initialize();
    }


    public RotatoryKnobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RotatoryKnobView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }
    public interface RotaryKnobListener {
        void onKnobChanged(int arg);
    }

    public void setKnobListener(RotaryKnobListener l) {
        listener = l;
    }

    /**
     * Angle of the last handled touch point, from getTheta; the next move is measured against it.
     */
    private float theta_old = 0;

    /**
     * Returns the touch direction from the center in degrees 0 to 360; as y grows downward on
     * screen, a point right of center gives 0 and one straight below gives 90.
     */
    private float getTheta(float x, float y) {
        float sx = x - (this.getWidth() / 2.0f);
        float sy = y - (this.getHeight() / 2.0f);
        float length = (float) Math.sqrt(sx * sx + sy * sy);
        float nx = sx / length;
        float ny = sy / length;
        float theta = (float) Math.atan2(ny, nx);
        final float rad2deg = (float) (180.0 / Math.PI);
        float thetaDeg = theta * rad2deg;
        return (thetaDeg < 0) ? thetaDeg + 360.0f : thetaDeg;
    }

    public void initialize() {
        setImageResource(R.drawable.knobnew);

        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Only the first pointer's position is used.
                float x = event.getX(0);
                float y = event.getY(0);
                float theta = getTheta(x, y);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        theta_old = theta;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RotatoryKnobView.this.invalidate();
                        // E.g. theta_old 350 and theta 10 give -340, which the wrap below turns
                        // into +20.
                        float delta_theta = theta - theta_old;
                        // A turn across the 0/360 point is taken the short way round.
                        if (delta_theta > 180) delta_theta -= 360;
                        else if (delta_theta < -180) delta_theta += 360;
                        theta_old = theta;
                        // The size of the turn is dropped: any move steps angle by 3 degrees, and
                        // a zero delta counts as a backward step.
                        int sign = delta_theta > 0 ? 1 : -1;
                        angle += sign * 3;
                        if (angle < 0)
                            angle = 0;
                        // The listener gets only the direction, +1 or -1, not the angle.
                        notifyListener(sign);


                        break;
                }
                // Returning true for every event, down included, keeps the move events of the
                // gesture coming to this listener.
                return true;
            }
        });
    }

    /** Notifies the RotaryKnobListener */
    private void notifyListener(int arg) {
        if (listener != null) {
            listener.onKnobChanged(arg);
        }
    }

    /**
     * Total rotation in degrees used by onDraw, growing by 3 per forward move and clamped at 0
     * going back.
     */
    private float angle = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating about the view's center before super.onDraw turns the image drawn afterwards.
        if (angle >= 0)
        canvas.rotate(angle, this.getWidth() / 2, this.getHeight() / 2);
        else
            initialize();
        super.onDraw(canvas);
    }

    public float getAngle(){
        return angle;
    }
}
