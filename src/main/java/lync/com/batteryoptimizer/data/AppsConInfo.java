package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

/**
 * Row model for one app in a consumption list, filled once through the constructor.
 */
public class AppsConInfo {
    public String Consumption_appName;
    public Drawable Consumption_appImage;
    public String Consumption_appPercent;

    /**
     * Arguments go to image, name and percent in that order, not the field order.
     */
    public AppsConInfo(Drawable ic_launcher, String appname, String progress) {
        Consumption_appImage = ic_launcher;
        Consumption_appName = appname;
        Consumption_appPercent = progress;
    }
}
