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
     * Arguments go to image, name and Unused_appPercent in that order; the third argument is the
     * app's date text, which the row shows in its date view.
     */
    public UnusedAppsInfo(Drawable icon,  String appname, String date) {
        Unused_appImage = icon;
        Unused_appName = appname;
        Unused_appPercent = date;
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
