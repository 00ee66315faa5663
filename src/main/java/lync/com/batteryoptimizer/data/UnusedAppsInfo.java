package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

/**
 * Row model for an unused app, filled once through the constructor.
 */
public class UnusedAppsInfo {
    public String Unused_appName;
    public Drawable Unused_appImage;
    public String Unused_appPercent;

    /**
     * Arguments go to image, name and percent in that order; the third argument is the percent
     * text.
     */
    public UnusedAppsInfo(Drawable delappicon,  String appname, String s) {
        Unused_appImage = delappicon;
        Unused_appName = appname;
        Unused_appPercent = s;
    }
    public Drawable getUnused_appImage() {
        return Unused_appImage;
    }
    public String getUnused_appName() {
        return Unused_appName;
    }
    public String getUnused_appPercent() {
        return Unused_appPercent;
    }
}
