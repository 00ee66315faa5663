/*
 * Plain holder for one usage-list row: name, selection flag, image resource id and value text.
 */
package lync.com.batteryoptimizer.data;

public class UsageAppsListInfo {
    public String Ual_appName;
    public Boolean Ual_isselected;
    public int Ual_AppImage;
    public String Ual_valuetoadd;
}
