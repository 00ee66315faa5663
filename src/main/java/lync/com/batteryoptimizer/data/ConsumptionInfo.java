/*
 * Plain holder for one consumption row: icon drawable, name, progress-bar value and percent text.
 */
package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

public class ConsumptionInfo {
    public Drawable consumption_Image;
    public String consumption_Name;
    public int consumption_Progressbar;
    public String consumption_appPercent;
}
