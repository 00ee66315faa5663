/*
 * Drives CustomTimerTask with hand-built battery broadcasts and checks what it leaves behind:
 * Battery_Log preferences, the ForegroundService status flags, started services, per-app stats and
 * notifications. Beeps are counted through shadowed MediaPlayers. setUp resets the static flags,
 * runs the task once and unregisters every receiver it registered. tick then re-registers only the
 * battery receiver, so each broadcast reaches that receiver alone. Background threads and
 * main-looper work are drained before the assertions that depend on them.
 */
package lync.com.batteryoptimizer.FModule.Thread;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lync.com.batteryoptimizer.FModule.DB.Database;
import lync.com.batteryoptimizer.FModule.Services.ForegroundService;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.util.custom_service;

@RunWith(RobolectricTestRunner.class)
public class CustomTimerTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * This snapshot holds the threads alive when the test object is built; settle joins only
     * threads started after it.
     */
    private final Set<Thread> before = Thread.getAllStackTraces().keySet();
    private CustomTimerTask task;

    @Before
    public void setUp() throws Exception {
        // These flags are static, so each test sets them back to their starting values before the
        // task runs.
        custom_service.status = 0;
        ForegroundService.STATUS = "null";
        ForegroundService.IS_SERVICE_RUNNING = false;
        // Every player reports a 250 ms duration, and the shadow of each player created is
        // collected, so tests count beeps by the size of players.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(250, 0));
        ShadowMediaPlayer.setCreateListener((mp, s) -> players.add(s));
        task = new CustomTimerTask(app);
        task.run();
        // run() must have registered the battery receiver, and settle also unregisters it so that
        // tick alone decides delivery.
        assertTrue(settle().contains(task.batteryLevelReceiver));
    }

    /** Waits for the task's threads, runs the main looper and unregisters the receivers, which it returns. */
    private List<BroadcastReceiver> settle() throws InterruptedException {
        // Two passes catch threads started by a thread joined in the first pass. Each join waits
        // at most five seconds, and only threads named like Thread-N or Timer-N are joined.
        for (int k = 0; k < 2; k++)
            for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().matches("T(hread|imer)-\\d+")) t.join(5000);
        shadowOf(getMainLooper()).idle();
        List<BroadcastReceiver> registered = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered.add(w.broadcastReceiver);
            app.unregisterReceiver(w.broadcastReceiver);
        }
        return registered;
    }

    private void tick(int level, int plugged) {
        // The receiver is registered again because settle removed it. The extras give a level out
        // of scale 100 and a plug type, where 0 means unplugged.
        app.registerReceiver(task.batteryLevelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(getMainLooper()).idle();
    }

    private int starts() {
        int n = 0;
        while (shadowOf(app).getNextStartedService() != null) n++;
        return n;
    }

    private Notification serve(int id) throws InterruptedException {
        // Runs ForegroundService through create, start and destroy so it posts its notification;
        // settle then drains its threads and receivers.
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class))
                .create().startCommand(0, 1).destroy();
        settle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Discharging time-left notification, one-point drops store level, per-app stats and Drop_Rate steps, charging estimate. */
    @Test
    public void monitorDischargingDropsAndCharging() throws Exception {
        // Drop_Rate and mode are seeded before the first tick and feed the notification checked at
        // the end of the discharge phase.
        sp.edit().putString("Drop_Rate", "13").putString("Battery_mode", "Super Saving Mode").commit();
        tick(80, 0);
        assertEquals("DisCharging", ForegroundService.STATUS);
        assertEquals(1, starts());
        // A two-point drop from 80 to 78 stores no level; only the one-point drops that follow do.
        tick(78, 0);
        assertFalse(sp.contains("Battery_Level"));
        // These are the expected Drop_Rate values after each one-point drop, from 77 down to 74.
        String[] rates = {"13", "11.0", "9.0", "10.8"};
        for (int i = 0; i < 4; i++) {
            tick(77 - i, 0);
            assertEquals(String.valueOf(77 - i), sp.getString("Battery_Level", null));
            assertEquals(rates[i], sp.getString("Drop_Rate", null));
            assertTrue(sp.contains("Custom_ptime"));
        }
        assertEquals(0, starts());
        assertEquals(Arrays.asList(app.getApplicationInfo().processName), new Database(app).Get_per_app_stats());
        // The expected time left matches level × Drop_Rate minutes: 74 × 10.8 = 799.2, shown as 13
        // hours 19 minutes.
        View v = serve(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("13", text(v, R.id.Noti_timehoursVal));
        assertEquals("19", text(v, R.id.Noti_timeMinVal));
        assertEquals("Super Saving", text(v, R.id.Noti_batDropVal));

        // Plug type 2 is BatteryManager's USB value. The expected 2 hours 10 minutes at 35 %
        // equals 2 minutes for each of the 65 missing points.
        tick(35, 2);
        assertEquals("Charging", ForegroundService.STATUS);
        assertEquals(1, starts());
        Notification n = serve(0);
        assertEquals("Estimated Charging Time", shadowOf(n).getContentTitle().toString());
        assertEquals("2 hours 10 minutes", shadowOf(n).getContentText().toString());
    }

    /** Under 25 % with Wi-Fi on the warning is sent once; the latch resets when Wi-Fi is off or on charging. */
    @Test
    public void wifiWarningLatch() throws Exception {
        // At 24 % with Wi-Fi on, one tick starts two services and sets the custom_service latch to
        // 1; the warning uses notification id 1.
        tick(24, 0);
        assertEquals("Wifi", ForegroundService.STATUS);
        assertEquals(2, starts());
        assertEquals(1, custom_service.status);
        assertEquals("Please Switch off wifi", shadowOf(serve(1)).getContentText().toString());
        // While the latch is set, the same reading starts nothing.
        tick(24, 0);
        assertEquals(0, starts());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        tick(24, 0);
        assertEquals(0, starts());
        wifi.setWifiEnabled(true);
        tick(24, 0);
        assertEquals(1, starts());
        // Plug type 1 (AC) clears the latch, and the bare starts() call after it just drains the
        // intents this tick queued.
        tick(24, 1);
        assertEquals(0, custom_service.status);
        starts();
        tick(24, 0);
        // Unplugged again below 25 %, the warning fires anew with two starts.
        assertEquals(2, starts());
        assertEquals("Wifi", ForegroundService.STATUS);
    }

    /** The beep plays once at beep_level, re-arms only after the level rises above it; beep_status 0 silences it. */
    @Test
    public void beepAtLevelRearms() {
        sp.edit().putString("beep_level", "30%").commit();
        // Pairs each level with the expected cumulative beep count. The first 30 beeps, the
        // repeated 30 and the 29 stay silent, and 30 beeps again only after 31 re-arms it.
        int[] levels = {31, 30, 30, 29, 30, 31, 30};
        int[] beeps = {0, 1, 1, 1, 1, 1, 2};
        for (int i = 0; i < levels.length; i++) {
            tick(levels[i], 0);
            assertEquals(beeps[i], players.size());
        }
        for (ShadowMediaPlayer p : players) {
            assertEquals(R.raw.beep, p.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        }
        // With beep_status "0", the beep stays silent even though 31 then 30 would otherwise
        // re-arm and fire it.
        sp.edit().putString("beep_status", "0").commit();
        tick(31, 0);
        tick(30, 0);
        assertEquals(2, players.size());
    }

    /** Low_beep plays R.raw.doo when started. */
    @Test
    public void lowBeepPlaysDoo() {
        // Starting the service alone, with no tick, must create exactly one player.
        Robolectric.buildService(Low_beep.class).create().startCommand(0, 1);
        assertEquals(1, players.size());
        assertEquals(R.raw.doo, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
