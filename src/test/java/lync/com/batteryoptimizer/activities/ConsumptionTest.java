/*
 * Checks the consumption screens against a hand-built device. Packages are installed through the
 * shadow package manager, rows are stored in Database, and sensors and running processes are
 * shadowed, with memory supplied by MemShadow. AsyncTask work waits in a paused executor; open
 * runs it and then the main looper, so lists are checked after their background loads. texts reads
 * one visible text per laid-out RecyclerView row, and tapRow returns the activity start a row
 * click caused.
 */
package lync.com.batteryoptimizer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Debug;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.MemoryInfo;
import lync.com.batteryoptimizer.FModule.DB.Database;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.util.AppsCon_data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsumptionTest.MemShadow.class)
public class ConsumptionTest {

    /**
     * Replaces getProcessMemoryInfo so each pid reports the dalvikPss stored in PSS, or 0 when the
     * map has no entry for that pid.
     */
    @Implements(ActivityManager.class)
    public static class MemShadow extends ShadowActivityManager {
        /**
         * PSS is static and shared by all tests, so setUp clears it.
         */
        static final Map<Integer, Integer> PSS = new HashMap<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] r = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                r[i] = new Debug.MemoryInfo();
                r[i].dalvikPss = PSS.containsKey(pids[i]) ? PSS.get(pids[i]) : 0;
            }
            return r;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private PausedExecutorService bg;

    @Before
    public void setUp() {
        // Set to 1 before each test; AppsConActivity is expected to leave it at 2 after its scan.
        AppsCon_data.status = 1;
        MemShadow.PSS.clear();
        bg = new PausedExecutorService();
        // AsyncTasks queue on bg and run only when bg.runAll() is called.
        ShadowPausedAsyncTask.overrideExecutor(bg);
        // The app's own package gets an icon too, because its row appears in the lists.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable());
    }

    /**
     * services sets how many ServiceInfo entries the package declares. launcher adds a Main
     * activity with a MAIN/LAUNCHER filter so the package counts as launchable.
     */
    private void install(String pkg, String label, int services, boolean launcher) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = label;
        p.services = new ServiceInfo[services];
        for (int i = 0; i < services; i++) {
            p.services[i] = new ServiceInfo();
            p.services[i].packageName = pkg;
            p.services[i].name = pkg + ".S" + i;
        }
        shadowOf(app.getPackageManager()).installPackage(p);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
        if (launcher) {
            ComponentName c = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
        }
    }

    private Activity open(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        bg.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Only children the RecyclerView has laid out are read, and a row whose view with that id is
     * hidden adds nothing.
     */
    private static List<String> texts(Activity a, int list, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(id);
            if (t.getVisibility() == View.VISIBLE) r.add(t.getText().toString());
        }
        return r;
    }

    private static Intent tapRow(Activity a, int list, int row) {
        ((RecyclerView) a.findViewById(list)).getChildAt(row).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertUninstall(String pkg, Intent i) {
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, i.getAction());
        assertEquals("package:" + pkg, i.getDataString());
    }

    /** Top apps from accumulated per-app stats, own and launcher entries skipped; rings open their screens. */
    @Test
    public void consumptionListsTopAppsAndRingsOpenScreens() {
        install("com.maps", "Maps", 0, false);
        install("com.mail", "Mail", 0, false);
        install("com.android.launcher3", "Home", 0, false);
        Database db = new Database(app);
        // The launcher3 and own-package entries rank highest but are expected to be skipped. Mail
        // reaches 20 + 15 = 35, so it comes before Maps at 30.
        db.insert_per_app_stats(new ArrayList<>(Arrays.asList("com.maps@@30", "com.mail@@20",
                "com.android.launcher3@@90", "lync.com.batteryoptimizer@@80")));
        db.insert_per_app_stats(new ArrayList<>(Arrays.asList("com.mail@@15")));
        Activity a = open(ConsumptionActivity.class);
        assertEquals(Arrays.asList("Mail", "Maps"), texts(a, R.id.Cp_topAppsList, R.id.consumption_Name));
        // When apps are listed, the message view is hidden in every row.
        assertEquals(Arrays.asList(), texts(a, R.id.Cp_topAppsList, R.id.con_activity_appslist_msg));
        int[] rings = {R.id.Cp_appListBtn, R.id.Cp_sensorsBtn, R.id.Cp_servicesBtn};
        Class<?>[] next = {AppsConActivity.class, ConsumptionSensorsActivity.class, ConsumptionServicesActivity.class};
        for (int i = 0; i < 3; i++) {
            a.findViewById(rings[i]).performClick();
            assertEquals(next[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** An empty per-app table shows the single wait-message row. */
    @Test
    public void consumptionWithoutStatsShowsWaitMessage() {
        Activity a = open(ConsumptionActivity.class);
        assertEquals(Arrays.asList("Please wait until we scan battery"),
                texts(a, R.id.Cp_topAppsList, R.id.con_activity_appslist_msg));
        assertEquals(Arrays.asList(), texts(a, R.id.Cp_topAppsList, R.id.consumption_Name));
    }

    /** The scan stores launchable apps' service counts, lists those under 25 % (a stored app since removed is left out), a tap asks to uninstall. */
    @Test
    public void appsConStoresServiceCountsListsLowAppsAndTapUninstalls() {
        // com.hidden declares 30 services but has no launcher activity, so the scan is expected to
        // leave it out.
        install("com.big", "Big", 9, true);
        install("com.small", "Small", 1, true);
        install("com.hidden", "Hidden", 30, false);
        new Database(app).Insert_Battery_Consumption("com.gone", 3);
        Activity a = open(AppsConActivity.class);
        // Shares are out of a total of 15: big 9 gives 60.0, the stored com.gone 3 gives 20.0, the
        // own package's 2 gives 13.33 and small 1 gives 6.67.
        assertEquals(Arrays.asList("com.big@@60.0", "com.gone@@20.0", "lync.com.batteryoptimizer@@13.33", "com.small@@6.67"),
                new Database(app).Get_Battery_Consumption());
        assertEquals(2, AppsCon_data.status);
        // Only shares under 25 % are listed, and com.gone is absent because no such package is
        // installed. Percents show as whole numbers: 13.33 as 13 and 6.67 as 6.
        assertEquals(Arrays.asList("Battery Optimizer", "Small"), texts(a, R.id.AppsCon_list, R.id.consumption_appName));
        assertEquals(Arrays.asList("13 %", "6 %"), texts(a, R.id.AppsCon_list, R.id.consumption_appPercent));
        // Row 1 is Small, so the uninstall intent must target com.small.
        assertUninstall("com.small", tapRow(a, R.id.AppsCon_list, 1));
    }

    /** Each device sensor is listed with its matched name and share; the last matching pattern wins. */
    @Test
    public void sensorsListedWithMatchedNameAndShare() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // "Linear Accelerometer" also contains "Accelerometer", yet its row is expected to keep
        // the longer name.
        String[] names = {"BMI160 Accelerometer", "AK09918 Magnetic field", "Linear Accelerometer"};
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LINEAR_ACCELERATION};
        for (int i = 0; i < 3; i++) {
            Sensor s = ShadowSensor.newInstance(types[i]);
            shadowOf(s).setName(names[i]);
            shadowOf(sm).addSensor(s);
        }
        Activity a = open(ConsumptionSensorsActivity.class);
        assertEquals(Arrays.asList("Accelerometer", "Magnetic", "Linear Accelerometer"),
                texts(a, R.id.consumptionsensorsList, R.id.consumptionSensors_Name));
        assertEquals(Arrays.asList("11.36%", "9.8%", "3.3%"), texts(a, R.id.consumptionsensorsList, R.id.con_sensor_per));
    }

    /** Running apps but this one listed with their share (above 55 shown as 54%), in a comma-decimal locale too; a tap asks to uninstall. */
    @Test
    public void servicesListsRunningAppsWithShareAndTapUninstalls() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        install("com.maps", "Maps", 0, false);
        install("com.mail", "Mail", 0, false);
        install("com.idle", "Idle", 0, false);
        // PSS values are set against the total from MemoryInfo. pid 1 (Maps) gets all of it, pid 2
        // (Mail) 55.05 %, pid 3 (Idle) none and pid 4 (this app) all.
        long mem = new MemoryInfo().getTotalMemory();
        MemShadow.PSS.put(1, (int) mem);
        MemShadow.PSS.put(2, (int) (mem * 5505 / 10000));
        MemShadow.PSS.put(4, (int) mem);
        String[] pkgs = {"com.maps", "com.mail", "com.idle", "lync.com.batteryoptimizer"};
        List<RunningAppProcessInfo> procs = new ArrayList<>();
        // pids run from 1 to 4 in pkgs order, matching the PSS keys above.
        for (int i = 0; i < 4; i++) procs.add(new RunningAppProcessInfo(pkgs[i], i + 1, new String[]{pkgs[i]}));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
        // Battery_Log is seeded with level 50 and Drop_Rate 2 for the screen to read.
        app.getSharedPreferences("Battery_Log", 0).edit().putString("Battery_Level", "50").putString("Drop_Rate", "2").commit();
        Activity a = open(ConsumptionServicesActivity.class);
        // The default locale is restored once the screen has loaded, before the assertions run.
        Locale.setDefault(locale);
        // Idle, with no memory, and this app are both expected to be absent.
        assertEquals(Arrays.asList("Maps", "Mail"), texts(a, R.id.consumptionServicesList, R.id.consumptionServices_Name));
        // Maps at the full total is expected to show as 54%. Mail keeps two decimals, written with
        // a dot although the German locale was in effect.
        assertEquals(Arrays.asList("54%", "55.05%"), texts(a, R.id.consumptionServicesList, R.id.con_service_percent));
        assertUninstall("com.mail", tapRow(a, R.id.consumptionServicesList, 1));
    }
}
