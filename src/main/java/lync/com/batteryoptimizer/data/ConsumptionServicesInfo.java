/*
 * Plain holder for one service-consumption row: icon drawable, name, progress-bar value and
 * percentage text.
 */
package lync.com.batteryoptimizer.data;

import android.graphics.drawable.Drawable;

public class ConsumptionServicesInfo {
    public Drawable consumptionServices_Image;
    public String consumptionServices_Name;
    public int consumptionServices_Progressbar;
    public String percentage_con_service;
}
