/*
 * Robolectric tests for the settings tabs, the mediator and usage screens, the running-apps list
 * and the swipe-to-close gesture. The static import reuses MenuTest's helpers, so the package and
 * looper set-up matches the menu tests. Battery-mode and smart-switch choices are read back from
 * Battery_Log preferences. rebuildView detaches and reattaches one page, so a test can check that
 * the page restores its state from those preferences and not from its old views.
 */
package lync.com.batteryoptimizer.activities;

import static lync.com.batteryoptimizer.activities.MenuTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.fragments.BatteryModesFragment;
import lync.com.batteryoptimizer.fragments.SmartSwitchFragment;

/**
 * The tall screen lets every list row lay out, so find and checks see all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsUsageTest {
    /**
     * Created anew per test, since JUnit makes one instance for each test method.
     */
    Context ctx = RuntimeEnvironment.getApplication();
    SharedPreferences sp = ctx.getSharedPreferences("Battery_Log", 0);

    /** A mode radio stores Battery_mode, sets brightness, leaves one radio checked; reopening shows it, also after the page's view is rebuilt. */
    @Test
    public void batteryModeChoiceIsStoredAndSetsBrightness() {
        Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        radio(a, "Power Saving Mode").performClick();
        assertEquals("Power Saving Mode", sp.getString("Battery_mode", null));
        // Power Saving Mode sets system brightness to 128; Super Saving Mode below sets 64.
        assertEquals(128, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        radio(a, "Super Saving Mode").performClick();
        idle();
        assertEquals("Super Saving Mode", sp.getString("Battery_mode", null));
        assertEquals(64, Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // One digit per mode row in list order, so 0010 means only the third radio, Super Saving,
        // is checked.
        assertEquals("0010", checks(a));
        // A fresh activity must rebuild the check from Battery_mode alone.
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("0010", checks(a));
        radio(a, "Power Saving Mode").performClick();
        idle();
        assertEquals("0100", checks(a));
        // After the fragment's view is recreated, a new choice must still clear the other radios.
        rebuildView(a, BatteryModesFragment.class);
        radio(a, "Normal Mode").performClick();
        idle();
        assertEquals("1000", checks(a));
    }

    /** Second tab shows smart switch; the switch stores beep_status; the row's popup stores beep_level and leaves a switched-off beep off, also after the page's view is rebuilt. */
    @Test
    public void smartSwitchStoresBeepStatusAndLevel() {
        Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Tab 1 holds the smart-switch page.
        tab(a, R.id.Settings_slidingTabs, 1);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.Settings_vpPager)).getCurrentItem());
        View beep = row(find(a, "Low Power Beep Indication"));
        CompoundButton sw = beep.findViewById(R.id.SmartSwitch_switch);
        // The beep switch starts on while nothing is stored yet.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals("0", sp.getString("beep_status", null));
        sw.performClick();
        assertEquals("1", sp.getString("beep_status", null));
        // 15% is the level shown before any beep_level is stored.
        assertTrue(texts(beep).contains("|15%|"));
        // This third click turns the beep off again, and the popup choice below must not turn it
        // back on.
        sw.performClick();
        // Tapping the row, not the switch, opens the level popup.
        beep.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Picking a level closes the dialog and stores the label text with the % sign included.
        row(find(d.getWindow().getDecorView(), "45%")).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("45%", sp.getString("beep_level", null));
        assertEquals("0", sp.getString("beep_status", null));
        // The row is looked up again, since the list may have rebound it. It must show 45% with
        // the switch still off.
        beep = row(find(a, "Low Power Beep Indication"));
        assertTrue(texts(beep).contains("|45%|"));
        assertFalse(((CompoundButton) beep.findViewById(R.id.SmartSwitch_switch)).isChecked());
        // After the page's view is recreated, the row must still open the popup, and a new choice
        // must update the label.
        rebuildView(a, SmartSwitchFragment.class);
        row(find(a, "Low Power Beep Indication")).performClick();
        idle();
        row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "25%")).performClick();
        idle();
        assertTrue(texts(row(find(a, "Low Power Beep Indication"))).contains("|25%|"));
    }

    /** Mediator lists 6 rows and App Usage opens Usage, whose tabs switch pages and list 6 settings. */
    @Test
    public void mediatorOpensUsageWithTabs() {
        Activity m = Robolectric.buildActivity(MediatorActivity.class).setup().get();
        ViewGroup list = m.findViewById(R.id.Mediator_Recyclerview);
        // getChildCount counts laid-out rows, and the tall screen lets all 6 appear.
        assertEquals(6, list.getChildCount());
        find(m, "App Usage").performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(UsageActivity.class.getName(), i.getComponent().getClassName());
        Activity u = Robolectric.buildActivity(UsageActivity.class, i).setup().get();
        assertEquals("|Settings|Apps List|", texts(u.findViewById(R.id.Usage_slidingTabs)));
        assertEquals("|Bluetooth|40|Wifi|40|Brightness|40|Gps|40|Airplane Mode|40|Cellular Data|40|",
                texts(u.findViewById(R.id.AcessSettings_Recyclerview)));
        tab(u, R.id.Usage_slidingTabs, 1);
        assertEquals(1, ((ViewPager) u.findViewById(R.id.Usage_vpPager)).getCurrentItem());
    }

    /** Running installed apps listed with size, own process skipped; Stop asks to uninstall. */
    @Test
    public void runningAppsListedAndStopUninstalls() throws Exception {
        // Alpha is installed without a launcher entry, since this list works from running
        // processes, not launchable apps.
        install("com.ex.alpha", "Alpha", false);
        icon(ctx.getPackageName());
        List<ActivityManager.RunningAppProcessInfo> ps = new ArrayList<>();
        // Three processes are listed: this app, the installed Alpha, and com.ex.gone, which has no
        // installed package.
        for (String n : new String[] {ctx.getPackageName(), "com.ex.alpha", "com.ex.gone"}) {
            // pid 1 and no package list, so the screen has only the process name to go by.
            ps.add(new ActivityManager.RunningAppProcessInfo(n, 1, null));
        }
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(ps);
        Activity a = runTasks(ManualOptActivity.class);
        ViewGroup list = a.findViewById(R.id.As_RecyclerView);
        // Exactly one row remains: the own process is skipped and the name with no package is
        // dropped.
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).contains("|Alpha|3 MB|Stop|"));
        list.getChildAt(0).findViewById(R.id.manual_stopBtn).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, i.getAction());
        assertEquals("package:com.ex.alpha", i.getDataString());
    }

    /** MO_backBtn finishes ManualOptimizeActivity. */
    @Test
    public void manualOptimizeBackFinishes() {
        Activity a = Robolectric.buildActivity(ManualOptimizeActivity.class).setup().get();
        a.findViewById(R.id.MO_backBtn).performClick();
        assertTrue(a.isFinishing());
    }

    /** A left-edge drag past half the width finishes the screen; a short slow drag does not. */
    @Test
    public void swipeBackFinishesOnlyPastHalf() {
        // 0.7 of the width in moves 16 ms apart is a fast long drag; 0.3 with 100 ms gaps is short
        // and slow.
        assertTrue(swipe(0.7f, 16));
        assertFalse(swipe(0.3f, 100));
    }

    /**
     * Presses at x = 5, height 300, then makes ten moves, advancing the clock by step ms before
     * each. Move i lands at 5 + (to × width − 5) × i / 10, so the last move reaches exactly to ×
     * width. It then lifts and waits 1 s for any close animation. visible() attaches the window,
     * so the decor view has a real width and receives touches.
     */
    boolean swipe(float to, long step) {
        Activity a = Robolectric.buildActivity(ManualOptimizeActivity.class).setup().visible().get();
        View d = a.getWindow().getDecorView();
        long t0 = SystemClock.uptimeMillis();
        float x = 5;
        d.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(step));
            x = 5 + (to * d.getWidth() - 5) * i / 10;
            d.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        d.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 300, 0));
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a.isFinishing();
    }

    /**
     * Finds a mode's row by its label and returns that row's radio button.
     */
    static View radio(Activity a, String mode) {
        return row(find(a, mode)).findViewById(R.id.BatteryModes_Radiobtn);
    }

    /**
     * Builds one digit per laid-out row, 1 when its radio is checked, so every row must be on
     * screen.
     */
    static String checks(Activity a) {
        ViewGroup list = a.findViewById(R.id.BatteryModes_Recyclerview);
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            s += ((CompoundButton) list.getChildAt(i).findViewById(R.id.BatteryModes_Radiobtn)).isChecked() ? 1 : 0;
        }
        return s;
    }

    /**
     * Detach then attach destroys and recreates the matching fragment's view while keeping the
     * fragment. Each step is committed at once with commitNow, and idle then runs any work the new
     * view posts.
     */
    static void rebuildView(Activity a, Class<?> page) {
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (page.isInstance(f)) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
        }
        idle();
    }

    /**
     * Assumes the tabs view's first child is the strip holding one view per tab. Clicking child i
     * selects page i, and idle lets the pager settle.
     */
    static void tab(Activity a, int tabs, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(tabs)).getChildAt(0)).getChildAt(i).performClick();
        idle();
    }
}
