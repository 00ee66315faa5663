package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.measurements;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS status measurement (on/off).
 */
public class GpsStatus implements Measurement {

    private LocationManager location;

    /**
     * Get the application context and set the LocationManager.
     * @param context Application context
     */
    public GpsStatus(Context context) {
        // Fetched once in the constructor; every later call reuses this manager.
        this.location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns the status of the GPS.
     * @return GPS status (on/off)
     */
    public boolean getGpsStatusValue() {
        // Reports only whether the GPS provider is enabled in settings, not whether a fix is
        // available or anything is currently requesting location.
        return location.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }
}
