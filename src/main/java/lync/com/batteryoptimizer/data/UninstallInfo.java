/*
 * Plain holder for one uninstall row: app name, icon drawable, percent text and an int button
 * value.
 */
package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

public class UninstallInfo {
    public String Uninstall_appName;
    public Drawable Uninstall_appImage;
    public String Uninstall_appPercent;
    public int Uninstall_stopBtn;
}
