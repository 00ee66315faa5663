/*
 * Plain holder for one manual-optimize row: app name, icon drawable and percent text.
 */
package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

public class ManualOptimizeInfo {
    public String Manual_appName;
    public Drawable Manual_appImage;
    public String Manual_appPercent;
}
