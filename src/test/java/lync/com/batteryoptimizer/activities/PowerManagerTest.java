/*
 * Robolectric tests for the time-extension flow. The knob screen picks hours, and the
 * manual-result screen turns Battery_Level and Drop_Rate into an estimate plus extension rows. The
 * customize screen toggles features. The result and customize screens end by writing Battery_Log
 * values, starting MainActivity with present_time and msg, and finishing. Private helpers seed the
 * preferences, build each screen with its intent extras, lay out list rows and find buttons by
 * label. The static Manual_Result.status and the default locale are global, so they are reset
 * before each test and restored after it.
 */
package lync.com.batteryoptimizer.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import lync.com.batteryoptimizer.MainActivity;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.util.Manual_Result;

@RunWith(RobolectricTestRunner.class)
public class PowerManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the instance is created, before any test body changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void reset() {
        // status is static and outlives a test. Zeroing it makes the later assertion of 1 reflect
        // this test's Apply alone.
        Manual_Result.status = 0;
    }

    @After
    public void restoreLocale() {
        // manualResultChoiceApplyAndRowTap switches to Locale.GERMANY. Restoring the captured
        // default keeps later tests from formatting with comma decimals.
        Locale.setDefault(locale);
    }

    /** Start before a turn only toasts; turning the knob to 90 degrees and Start sends knob_time "3"; back at zero Start toasts again. */
    @Test
    public void knobAndStartOpenManualResult() {
        PowerManagerActivity a = Robolectric.buildActivity(PowerManagerActivity.class).setup().get();
        // Runs queued main-looper work before the first click and the knob touches.
        idle();
        button(a, "Start").performClick();
        assertEquals("Please Rotate the Knob and select the time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        View knob = a.findViewById(R.id.knob);
        // Moves at 80 px from the knob's centre. The first 31 moves go from 5 to 65 degrees in
        // 2-degree steps, then one last move sits at 1 degree. After this sweep the label must
        // read 3 hr.
        for (int i = 0; i <= 31; i++) {
            double t = Math.toRadians(i < 31 ? 5 + 2 * i : 1);
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                    (float) (knob.getWidth() / 2f + 80 * Math.cos(t)), (float) (knob.getHeight() / 2f + 80 * Math.sin(t)), 0));
        }
        assertEquals("3 hr", text(a, R.id.numText));
        button(a, "Start").performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ManualResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("knob_time"));
        // Forty moves from 60 down to 21 degrees turn the knob back to 0 hr, where Start must
        // refuse again.
        for (int k = 0; k < 40; k++) {
            double t = Math.toRadians(60 - k);
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                    (float) (knob.getWidth() / 2f + 80 * Math.cos(t)), (float) (knob.getHeight() / 2f + 80 * Math.sin(t)), 0));
        }
        assertEquals("0 hr", text(a, R.id.numText));
        button(a, "Start").performClick();
        assertEquals("Please Rotate the Knob and select the time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Apply without a choice toasts; a row tap opens Customize; a radio choice and Apply store the rate and go home, in a comma-decimal locale too. */
    @Test
    public void manualResultChoiceApplyAndRowTap() {
        // German formatting uses decimal commas, yet the asserted strings below use dots, which
        // parseDouble needs.
        Locale.setDefault(Locale.GERMANY);
        ManualResultActivity a = manual("75", "10.8", "2");
        // 75 × 10.8 = 810 minutes = 13 h 30 m, shown as hours.minutes.
        assertEquals("13.30hrs", text(a, R.id.current_manual_result));
        button(a, "Apply").performClick();
        assertEquals("Please select above choices", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        row(a, R.id.NewDesignList, 0).performClick();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomizeManualActivity.class.getName(), c.getComponent().getClassName());
        assertEquals("Wifi@@0, Cpu Performance@@1,Brightness@@0", c.getStringExtra("More_info"));
        // The percentage is the knob's 2 hours as a share of the 13.5-hour estimate: 200 / 13.5 ≈
        // 14.81.
        assertEquals(String.valueOf(200 / 13.5), c.getStringExtra("percentage"));
        assertEquals("2", c.getStringExtra("time"));
        row(a, R.id.NewDesignList, 1).findViewById(R.id.NewDesign_RadioBtn).performClick();
        button(a, "Apply").performClick();
        // Choosing row 1 raises the rate by 78 % of that share: 10.8 × (1 + 14.81 × 0.78 / 100) ≈
        // 12.048, compared within 1e-9.
        assertEquals(10.8 + 10.8 * (200 / 13.5 * 0.78) / 100, Double.parseDouble(prefs().getString("Drop_Rate", "")), 1e-9);
        assertEquals("1", prefs().getString("Optimize_time_status", ""));
        assertEquals(1, Manual_Result.status);
        assertEquals(10, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // msg 94 matches the gain in minutes: 75 × 12.048 ≈ 903.6, minus 810, rounded.
        home(a, "13.30", "94");
    }

    /** The gain share of the estimate in hours picks the band; 40 and up, or no knob with a high rate, gives Max rows in hours. */
    @Test
    public void manualResultBands() {
        // Level 50 at rate 12 gives 600 minutes, which is 10 hours. Knob values 0.9, 1, 2 and 3
        // are therefore shares of 9, 10, 20 and 30 %. 0.9 and 1 straddle the first edge, and each
        // share gets its own description in row 0.
        String[] knob = {"0.9", "1", "2", "3"};
        String[] desc = {"Adjust Cpu Performance, Auto Brightness", "Wifi disabled, Adjust Cpu Performance, Auto Brightness",
                "Wifi, Bluetooth Disabled, Adjust Cpu Performance",
                "Adjust cpu performance, High brightness, Wifi, Bluetooth, Gps Disabled"};
        for (int b = 0; b < 4; b++) {
            View r = row(manual("50", "12", knob[b]), R.id.NewDesignList, 0);
            assertEquals(desc[b], ((TextView) r.findViewById(R.id.NewDesign_DiscriptionTxt)).getText().toString());
            assertTrue(((TextView) r.findViewById(R.id.NewDesign_SubHeaderTxt)).getText().toString().startsWith("(Extends By "));
        }
        // Knob 4 is a 40 % share and gives Max rows. 2.6 hrs is 156 minutes, the same gain
        // manualResultMaxApply receives as msg.
        assertEquals("(Max Extents by 2.6 hrs)", rowText(manual("50", "12", "4"), 3));
        assertEquals("(Max Extents by 5.4 hrs)", rowText(manual("75", "10.8", "6"), 3));
    }

    /** With no knob_time and Drop_Rate above 10.8 the gain is 50, and Apply on a Max row stores status "2"; a whole-hour Max row applies too. */
    @Test
    public void manualResultMaxApply() {
        // A null knob leaves knob_time absent rather than empty, and the screen must stay open
        // without it.
        ManualResultActivity a = manual("50", "12", null);
        assertFalse(a.isFinishing());
        assertEquals("(Max Extents by 2.6 hrs)", rowText(a, 3));
        row(a, R.id.NewDesignList, 3).findViewById(R.id.NewDesign_RadioBtn).performClick();
        button(a, "Apply").performClick();
        // 15.12 = 12 × 1.26. At level 50 that is 756 minutes, 156 more than the 600 before, and
        // 156 is the msg passed home.
        assertEquals(15.12, Double.parseDouble(prefs().getString("Drop_Rate", "")), 1e-9);
        assertEquals("2", prefs().getString("Optimize_time_status", ""));
        home(a, "10.0", "156");
        // Level 75 at rate 10 gives 750 minutes = 12 h 30 m. Knob 6 yields a whole 5 hours, shown
        // without decimals, and msg 300 is those hours in minutes.
        a = manual("75", "10", "6");
        assertEquals("(Max Extents by 5 hrs)", rowText(a, 3));
        row(a, R.id.NewDesignList, 3).findViewById(R.id.NewDesign_RadioBtn).performClick();
        button(a, "Apply").performClick();
        home(a, "12.30", "300");
    }

    /** OK with Wifi, Bluetooth and Brightness off turns them off and returns home with the times. */
    @Test
    public void customizeOkTurnsFeaturesOff() {
        // Bluetooth starts enabled, so turning it off can be observed.
        BluetoothAdapter.getDefaultAdapter().enable();
        // A time of 3.25 hours is expected back as msg 195, which is 3.25 × 60 minutes.
        CustomizeManualActivity a = customize("3.25");
        a.findViewById(R.id.customize_OkBtn).performClick();
        assertFalse(wifi().isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(10, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        home(a, "13.30", "195");
    }

    /** Customize stores 10.8 raised by the percentage, reads a whole "3" as 180 minutes, a switch turned on keeps Wi-Fi, and no Bluetooth is no crash. */
    @Test
    public void customizeRateTimeAndKeptSwitch() {
        // Makes the default Bluetooth adapter unavailable, the case the OK handler must survive.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        CustomizeManualActivity a = customize("3");
        // Row 0 is Wifi from More_info. Clicking its switch turns it on, so OK must keep Wi-Fi
        // enabled.
        row(a, R.id.knobdetaillist, 0).findViewById(R.id.KnobDetail_switch).performClick();
        a.findViewById(R.id.customize_OkBtn).performClick();
        assertTrue(wifi().isWifiEnabled());
        // 10.8 raised by the 22.5 percentage: 10.8 × 1.225 = 13.23.
        assertEquals(10.8 + 10.8 * 22.5 / 100, Double.parseDouble(prefs().getString("Drop_Rate", "")), 1e-9);
        assertEquals("1", prefs().getString("Optimize_time_status", ""));
        home(a, "13.30", "180");
    }

    /**
     * Seeds level 75 and rate 10.8, an estimate of 13 h 30 m. Then builds the screen with every
     * More_info feature off, a percentage of 22.5 and the given time.
     */
    private CustomizeManualActivity customize(String time) {
        prefs().edit().putString("Battery_Level", "75").putString("Drop_Rate", "10.8").commit();
        Intent i = new Intent(app, CustomizeManualActivity.class).putExtra("More_info", "Wifi@@0, Bluetooth@@0, Brightness@@0")
                .putExtra("percentage", "22.5").putExtra("time", time);
        return Robolectric.buildActivity(CustomizeManualActivity.class, i).setup().get();
    }

    /**
     * Seeds the estimate inputs and builds the result screen. A null knob omits knob_time
     * entirely, which is the no-knob case.
     */
    private ManualResultActivity manual(String level, String rate, String knob) {
        prefs().edit().putString("Battery_Level", level).putString("Drop_Rate", rate).commit();
        Intent i = new Intent(app, ManualResultActivity.class);
        if (knob != null) i.putExtra("knob_time", knob);
        return Robolectric.buildActivity(ManualResultActivity.class, i).setup().get();
    }

    /**
     * Checks the hand-off these screens end with: an intent to MainActivity carrying present_time
     * and msg, while the current screen finishes.
     */
    private void home(Activity a, String present, String msg) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(present, i.getStringExtra("present_time"));
        assertEquals(msg, i.getStringExtra("msg"));
        assertTrue(a.isFinishing());
    }

    /**
     * Measuring and laying out the list at a fixed 1000 × 4000 px makes it bind children, so
     * findViewByPosition returns the row at pos. A row outside that area would come back null.
     */
    private static View row(Activity a, int list, int pos) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private static String rowText(Activity a, int pos) {
        return ((TextView) row(a, R.id.NewDesignList, pos).findViewById(R.id.NewDesign_SubHeaderTxt)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Button button(Activity a, String label) {
        return find(a.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search for the first Button whose text equals label. contentEquals compares the
     * CharSequence text without converting it. Returns null when none matches.
     */
    private static Button find(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = find(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    /**
     * Battery_Log opened in private mode (0), the store these screens read and write.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("Battery_Log", 0);
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
