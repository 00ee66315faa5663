/*
 * Starts ForegroundService and marks the app scan as due when created. Each onResume fills the
 * level, time-left and mode labels from the "Battery_Log" preferences. The static
 * Manual_Result.status flag decides whether the before/gained lines, taken from the intent that
 * started this activity, are shown. Button taps go to open, which uses two parallel arrays to
 * choose the screen to start.
 */
package lync.com.batteryoptimizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import lync.com.batteryoptimizer.FModule.Services.ForegroundService;
import lync.com.batteryoptimizer.activities.ConsumptionActivity;
import lync.com.batteryoptimizer.activities.ManualOptActivity;
import lync.com.batteryoptimizer.activities.ManualOptimizeActivity;
import lync.com.batteryoptimizer.activities.MediatorActivity;
import lync.com.batteryoptimizer.activities.PowerManagerActivity;
import lync.com.batteryoptimizer.activities.SettingsActivity;
import lync.com.batteryoptimizer.activities.Statistics;
import lync.com.batteryoptimizer.util.AppsCon_data;
import lync.com.batteryoptimizer.util.Manual_Result;

/**
 * Home screen: starts the battery monitor, shows the stored level, time left and mode (and the
 * result of a manual optimisation), and opens the other screens.
 */
public class MainActivity extends FragmentActivity {
    /**
     * ids and screens are parallel arrays: the button at index i opens the screen at index i, so
     * both must keep the same length and order.
     */
    static final int[] ids = {R.id.Main_powerManagerBtn, R.id.Main_consumptionBtn, R.id.Main_modesBtn,
            R.id.Main_runningAppsBtn, R.id.Main_manualOptimizeBtn, R.id.Main_statisticsBtn, R.id.Main_settingsBtn};
    static final Class<?>[] screens = {PowerManagerActivity.class, ConsumptionActivity.class, MediatorActivity.class,
            ManualOptActivity.class, ManualOptimizeActivity.class, Statistics.class, SettingsActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // AppsConActivity scans the apps once per process while this is 1.
        if (AppsCon_data.status == 0) AppsCon_data.status = 1;
        // This runs on every onCreate; if the service is already running, Android calls its
        // onStartCommand again rather than making a second instance.
        startService(new Intent(this, ForegroundService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate shows values that changed while another
        // screen was in front.
        refresh();
    }

    /**
     * Shows the stored values; a pending manual result is shown once.
     */
    void refresh() {
        SharedPreferences sp = getSharedPreferences("Battery_Log", MODE_PRIVATE);
        String level = sp.getString("Battery_Level", "0");
        // Minutes are Drop_Rate times level, rounded. For example, level "45" and Drop_Rate "4.2"
        // give 189, shown as "3 h 9 min", and the "0" defaults give "0 h 0 min". A stored value
        // that is not a number makes parseDouble throw.
        long minutes = Math.round(Double.parseDouble(sp.getString("Drop_Rate", "0")) * Double.parseDouble(level));
        ((TextView) findViewById(R.id.Main_level)).setText(level + "%");
        ((TextView) findViewById(R.id.Main_timeLeft)).setText(minutes / 60 + " h " + minutes % 60 + " min");
        ((TextView) findViewById(R.id.Main_mode)).setText(sp.getString("Battery_mode", "Normal Mode"));
        // The texts come from this activity's own intent extras. A missing extra is concatenated
        // as "null".
        if (Manual_Result.status == 1) {
            TextView before = (TextView) findViewById(R.id.Main_before);
            TextView gained = (TextView) findViewById(R.id.Main_gained);
            before.setText("Before: " + getIntent().getStringExtra("present_time") + " hrs");
            gained.setText("Gained: " + getIntent().getStringExtra("msg") + " min");
            before.setVisibility(View.VISIBLE);
            gained.setVisibility(View.VISIBLE);
            // Clearing the flag stops the block from running on later resumes. Nothing hides the
            // two views again, so they stay visible while this activity lives.
            Manual_Result.status = 0;
        }
    }

    /**
     * Click handler of the home buttons (android:onClick in the layout).
     */
    public void open(View v) {
        // Every id is compared, and an id with no match starts nothing.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == v.getId()) startActivity(new Intent(this, screens[i]));
        }
    }
}
