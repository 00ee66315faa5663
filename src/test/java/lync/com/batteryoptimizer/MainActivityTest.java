/*
 * Checks MainActivity against values seeded in Battery_Log. It covers the home texts, the service
 * started on launch and the screens opened by its buttons. It also checks the one-time display of
 * a manual optimization result. reset clears the AppsCon_data and Manual_Result flags and writes
 * level 81, Drop_Rate 3.7 and a mode before each test.
 */
package lync.com.batteryoptimizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lync.com.batteryoptimizer.FModule.Services.ForegroundService;
import lync.com.batteryoptimizer.activities.*;
import lync.com.batteryoptimizer.util.AppsCon_data;
import lync.com.batteryoptimizer.util.Manual_Result;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        AppsCon_data.status = 0;
        Manual_Result.status = 0;
        RuntimeEnvironment.getApplication().getSharedPreferences("Battery_Log", Context.MODE_PRIVATE).edit()
                .putString("Battery_Level", "81").putString("Drop_Rate", "3.7")
                .putString("Battery_mode", "Power Saving Mode").commit();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Stored level, time left and mode shown; monitor started; the seven buttons open their screens. */
    @Test
    public void homeShowsValuesStartsMonitorAndOpensScreens() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("81%", text(a, R.id.Main_level));
        // 81 × 3.7 = 299.7 minutes, which is expected to show as 5 h 0 min.
        assertEquals("5 h 0 min", text(a, R.id.Main_timeLeft));
        assertEquals("Power Saving Mode", text(a, R.id.Main_mode));
        // With Manual_Result.status at 0, the Before line stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.Main_before).getVisibility());
        // ForegroundService must be the first service started during setup.
        assertEquals(ForegroundService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(1, AppsCon_data.status);
        // ids and screens pair by index, so the running-apps button is expected to open
        // ManualOptActivity and the modes button MediatorActivity.
        int[] ids = {R.id.Main_powerManagerBtn, R.id.Main_consumptionBtn, R.id.Main_modesBtn, R.id.Main_runningAppsBtn,
                R.id.Main_manualOptimizeBtn, R.id.Main_statisticsBtn, R.id.Main_settingsBtn};
        Class<?>[] screens = {PowerManagerActivity.class, ConsumptionActivity.class, MediatorActivity.class,
                ManualOptActivity.class, ManualOptimizeActivity.class, Statistics.class, SettingsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // performClick returns true only when a click listener is set. Each
            // getNextStartedActivity call consumes that start, so each pass sees only its own
            // button's screen.
            assertTrue(a.findViewById(ids[i]).performClick());
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A pending optimization result is shown as Before/Gained once and the status is reset. */
    @Test
    public void homeShowsManualResultOnce() {
        // Status 1 marks a pending result. The extras give the earlier time in hours and the gain
        // in minutes.
        Manual_Result.status = 1;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("present_time", "5").putExtra("msg", "40");
        Activity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        assertEquals("Before: 5 hrs", text(a, R.id.Main_before));
        assertEquals("Gained: 40 min", text(a, R.id.Main_gained));
        assertEquals(View.VISIBLE, a.findViewById(R.id.Main_gained).getVisibility());
        // Status back at 0 means a later visit will not show the result again.
        assertEquals(0, Manual_Result.status);
    }
}
