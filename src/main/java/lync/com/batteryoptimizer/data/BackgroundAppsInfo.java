/*
 * Plain holder for one background-app row: name, percent text and a drawable resource id.
 */
package lync.com.batteryoptimizer.data;

public class BackgroundAppsInfo {
    public String BackgroundApps_appName;
    public int BackgroundApps_appImage;
    public String BackgroundApps_appPercent;
}
