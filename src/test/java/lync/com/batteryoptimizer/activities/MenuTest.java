/*
 * Robolectric tests drive the menu, statistics, uninstall, permissions and about screens through
 * their real views, then check the text shown and the intents started. Shared static helpers do
 * the set-up. install and icon register fake packages with the shadow package manager. runTasks
 * builds an activity but holds its AsyncTask work until the test runs it. texts, find and row read
 * or locate views by their shown text. The helpers are static so SettingsUsageTest can reuse them,
 * and packages are installed before the screen that lists them is built.
 */
package lync.com.batteryoptimizer.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import lync.com.batteryoptimizer.R;

/**
 * The tall screen gives lists room to lay out every row, so find can reach rows that a normal
 * height would leave unbound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MenuTest {

    /** Each menu row opens its screen. */
    @Test
    public void menuRowsOpenTheirScreens() {
        Activity a = Robolectric.buildActivity(Statistics.class).setup().get();
        String[] rows = {"Statistics", "Uninstall", "Apps Permissions List", "Settings", "About"};
        Class<?>[] opens = {StatsGraphActivity.class, UninstallAppsActivity.class, UnusedAppsActivity.class,
                SettingsActivity.class, AboutActivity.class};
        // rows and opens are paired by index. getNextStartedActivity takes the intent off the
        // queue, so each pass checks only the intent its own click started.
        for (int i = 0; i < rows.length; i++) {
            row(find(a, rows[i])).performClick();
            assertEquals(opens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Level times drop rate gives each row's time and the 13 bars, in the same order. */
    @Test
    public void statsGraphShowsTimesFromLevelAndDropRate() {
        // The screen reads level and rate from Battery_Log. Here they give Wifi 222 minutes, shown
        // as 3 h 42 m.
        RuntimeEnvironment.getApplication().getSharedPreferences("Battery_Log", 0).edit()
                .putString("Battery_Level", "60").putString("Drop_Rate", "10").commit();
        Activity a = Robolectric.buildActivity(StatsGraphActivity.class).setup().get();
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("|Wifi |3 h 42 m|3G Talk Time |1 h 29 m|Audio |3 h 7 m|"));
        assertTrue(t, t.contains("|Bluetooth |6 h 23 m|") && t.contains("|Record Videos |1 h 49 m|"));
        // dataList is read by reflection. The bars hold minutes in row order, so bar 0 (222) is
        // Wifi's 3 h 42 m and bar 12 (109) is Record Videos' 1 h 49 m.
        List<Integer> bars = ReflectionHelpers.getField(a.findViewById(R.id.Stats_graph), "dataList");
        assertEquals(13, bars.size());
        assertEquals(Integer.valueOf(222), bars.get(0));
        assertEquals(Integer.valueOf(91), bars.get(7));
        assertEquals(Integer.valueOf(109), bars.get(12));
    }

    /** Launchable apps listed with size; a tap asks to uninstall that package. */
    @Test
    public void uninstallListsLaunchableAppsAndTapUninstalls() throws Exception {
        // Alpha has a launcher activity and Beta has none, so only Alpha may appear.
        installApps();
        Activity a = runTasks(UninstallAppsActivity.class);
        String t = texts(a.getWindow().getDecorView());
        // 3 MB comes from the 3 << 20 byte file that install attaches as Alpha's source.
        assertTrue(t, t.contains("|Alpha|3 MB|"));
        assertFalse(t, t.contains("Beta"));
        // The click goes to the whole list item returned by row, not to the label inside it.
        row(find(a, "Alpha")).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", i.getAction());
        assertEquals("package:com.ex.alpha", i.getDataString());
    }

    /** Launchable apps listed; a tap shows its permissions without the prefix; Close closes. */
    @Test
    public void permissionsListTapShowsPermissionDialog() throws Exception {
        installApps();
        Activity a = runTasks(UnusedAppsActivity.class);
        assertFalse(texts(a.getWindow().getDecorView()).contains("Beta"));
        row(find(a, "Alpha")).performClick();
        // idle drains queued main-looper work, so a deferred dialog show has run before
        // ShadowDialog is read.
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String t = texts(d.getWindow().getDecorView());
        // The android.permission. prefix is cut to give CAMERA, while the custom com.ex permission
        // stays whole.
        assertTrue(t, t.contains("|CAMERA|com.ex.permission.FOO|"));
        assertFalse(t, t.contains("android.permission"));
        d.findViewById(R.id.Pop_closeBtn).performClick();
        assertFalse(d.isShowing());
    }

    /** About shows name and version; Back finishes. */
    @Test
    public void aboutShowsNameAndVersion() {
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Battery Optimizer\nVersion 1.0", ((TextView) a.findViewById(R.id.About_text)).getText().toString());
        a.findViewById(R.id.About_backBtn).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Alpha is launchable and requests two permissions. Beta has neither a launcher entry nor
     * permissions, so it proves the filtering.
     */
    static void installApps() throws Exception {
        install("com.ex.alpha", "Alpha", true, "android.permission.CAMERA", "com.ex.permission.FOO");
        install("com.ex.beta", "Beta", false);
    }

    static void icon(String pkg) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(-1));
    }

    /**
     * Registers pkg with the shadow package manager, backed by a real temp file of 3 << 20 =
     * 3,145,728 bytes so size lookups report 3 MB. The label goes into ApplicationInfo.name. With
     * launcher true, a MAIN/LAUNCHER filter on pkg + ".Main" makes launcher queries return the
     * app. With no perms, requestedPermissions is an empty array, not null.
     */
    static void install(String pkg, String label, boolean launcher, String... perms) throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.name = label;
        File apk = File.createTempFile(pkg, ".apk");
        // The file must outlive this method because the screen sizes it later; deleteOnExit
        // removes it when the JVM ends.
        apk.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(3 << 20);
        }
        // Both source paths point at the same file, so either one gives the same size.
        ai.sourceDir = ai.publicSourceDir = apk.getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        pi.requestedPermissions = perms;
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        spm.installPackage(pi);
        icon(pkg);
        if (launcher) {
            ComponentName c = new ComponentName(pkg, pkg + ".Main");
            spm.addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            spm.addIntentFilterForActivity(c, f);
        }
    }

    /**
     * Order matters. The paused executor is installed before the activity is built, so AsyncTasks
     * started during setup queue on it instead of running. runAll then executes their background
     * work, and idle delivers the main-thread callbacks that fill the views.
     */
    static <T extends Activity> T runTasks(Class<T> c) {
        PausedExecutorService bg = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(bg);
        T a = Robolectric.buildActivity(c).setup().get();
        bg.runAll();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers every TextView's text in depth-first order, each followed by '|', after one leading
     * '|'. Each child's result also starts with '|', and substring(1) drops it to avoid doubling.
     * A group holding labels A and B yields "|A|B|".
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder("|");
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)).substring(1));
            }
        }
        return b.toString();
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. Returns null when
     * nothing matches, so a caller that passes the result to row gets a NullPointerException.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Climbs to the ancestor whose parent is a RecyclerView, that is, the list item. Precondition:
     * v lies inside a RecyclerView. Otherwise the climb reaches a parent that is not a View and
     * the cast throws.
     */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
