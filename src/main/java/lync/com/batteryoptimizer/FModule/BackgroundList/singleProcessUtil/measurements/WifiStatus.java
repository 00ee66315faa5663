package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.measurements;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi status measurement (on/off).
 */
public class WifiStatus implements Measurement {

    private WifiManager wifi;

    /**
     * Get the application context and set the WifiManager.
     * @param context Application context
     */
    public WifiStatus(Context context) {
        // Uses the application context so the manager does not hold the activity that was passed
        // in.
        this.wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Returns the status of the Wi-Fi.
     * @return Wi-Fi status (on/off)
     */
    public boolean getWifiStatusValue() {
        // Reads the state on each call, so it reflects changes made after construction.
        return wifi.isWifiEnabled();
    }
}
