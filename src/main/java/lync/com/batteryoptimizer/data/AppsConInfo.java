/*
 * Holds one app-consumption row: an icon drawable, the app name and percent text, all three set
 * together by the only constructor.
 */
package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

public class AppsConInfo {
    public String Consumption_appName;
    public Drawable Consumption_appImage;
    public String Consumption_appPercent;

    public AppsConInfo(Drawable icon, String appname, String percent) {
        Consumption_appImage = icon;
        Consumption_appName = appname;
        Consumption_appPercent = percent;
    }
}
