/*
 * Unit tests bind adapter view holders directly, without a RecyclerView, by calling
 * createViewHolder and bindViewHolder against a plain FrameLayout parent. Each test registers a
 * listener that appends to heard, so the entries show which taps and toggles reached the listener,
 * and in what order. Reusing one holder for several positions checks that each bind resets the
 * views that an earlier bind changed.
 */
package lync.com.batteryoptimizer.adapters;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.data.Acess_Settings_Info;
import lync.com.batteryoptimizer.data.ConsumptionInfo;
import lync.com.batteryoptimizer.data.CustomizeManualInfo;
import lync.com.batteryoptimizer.data.SmartSwitchInfo;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ViewGroup parent = new FrameLayout(ctx);
    /**
     * Listener calls in the order received; the list is fresh for each test.
     */
    private final List<String> heard = new ArrayList<>();

    /** A tap on an access-settings row reaches the item click listener. */
    @Test
    public void accessRowTapReachesListener() {
        Acess_Settings_Info info = new Acess_Settings_Info();
        info.Check_Name = "Wifi";
        info.Check_Percent = "40";
        info.Check_Image = R.drawable.ok;
        Acess_Settings_Adapter ad = new Acess_Settings_Adapter(ctx, Arrays.asList(info));
        ad.SetOnItemClickListener(new Acess_Settings_Adapter.OnItemClickListener() {
            public void OnItemClick(View view, int position) {
                heard.add("tap");
            }
        });
        // View type 0. createViewHolder and bindViewHolder run the adapter's own
        // onCreateViewHolder and onBindViewHolder.
        Acess_Settings_Adapter.MyViewHolder h = ad.createViewHolder(parent, 0);
        ad.bindViewHolder(h, 0);
        h.itemView.performClick();
        assertEquals(Arrays.asList("tap"), heard);
    }

    /** A holder moved between the wait row and an app row shows only that row's views. */
    @Test
    public void consumptionHolderRecycledBetweenWaitAndAppRows() {
        ConsumptionInfo wait = new ConsumptionInfo();
        // The name string "null" marks the placeholder row that shows the waiting message.
        wait.consumption_Name = "null";
        ConsumptionInfo app = new ConsumptionInfo();
        app.consumption_Name = "Maps";
        app.consumption_Image = new ColorDrawable();
        ConsumptionAdapter ad = new ConsumptionAdapter(ctx, Arrays.asList(wait, app));
        ConsumptionAdapter.MyViewHolder h = ad.createViewHolder(parent, 0);
        ad.bindViewHolder(h, 0);
        // Rebinding the same holder from the wait row to an app row must undo the wait row's
        // visibility changes, and the reverse below.
        ad.bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.consumption_Name.getVisibility());
        assertEquals(View.VISIBLE, h.consumption_Image.getVisibility());
        assertEquals(View.GONE, h.con_activity_appslist_msg.getVisibility());
        ad.bindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.con_activity_appslist_msg.getVisibility());
        assertEquals(View.GONE, h.consumption_Name.getVisibility());
    }

    /** Binding rows of either switch state reports nothing; the user's toggle is reported. */
    @Test
    public void switchRowsReportOnlyUserToggles() {
        SmartSwitchInfo on = new SmartSwitchInfo();
        on.SmartSwitch_switch = true;
        // Row 0 is checked; row 1 keeps the default state.
        SmartSwitchAdapter smart = new SmartSwitchAdapter(ctx, Arrays.asList(on, new SmartSwitchInfo()));
        smart.SetOnItemClickListener(new SmartSwitchAdapter.OnItemClickListener() {
            public void OnItemClick(View view, int position, boolean isChecked) {
                heard.add("smart " + isChecked);
            }

            public void OnItemClickRow(View view, int position) {
            }
        });
        SmartSwitchAdapter.MyViewHolder s = smart.createViewHolder(parent, 0);
        // Binding rows 0, 1 and 0 flips the switch in code twice, and none of these flips may
        // reach the listener.
        smart.bindViewHolder(s, 0);
        smart.bindViewHolder(s, 1);
        smart.bindViewHolder(s, 0);
        // Only this click is a user toggle, from on to off, hence "smart false".
        s.itemView.findViewById(R.id.SmartSwitch_switch).performClick();

        CustomizeManualAdapter custom = new CustomizeManualAdapter(ctx, Arrays.asList(
                new CustomizeManualInfo("Wifi", R.drawable.wifiicon, true),
                new CustomizeManualInfo("Gps", R.drawable.satelliteicon, false)));
        custom.SetOnItemClickListener(new CustomizeManualAdapter.OnItemClickListener() {
            public void OnItemClick(View v, boolean isChecked, int pos) {
                heard.add("custom " + isChecked);
            }
        });
        CustomizeManualAdapter.MyViewHolder h = custom.createViewHolder(parent, 0);
        // Same pattern: Wifi is on and Gps off, so these binds flip the switch in code without a
        // report.
        custom.bindViewHolder(h, 0);
        custom.bindViewHolder(h, 1);
        custom.bindViewHolder(h, 0);
        // Wifi's switch was on, so this click reports "custom false".
        h.itemView.findViewById(R.id.KnobDetail_switch).performClick();
        // Exactly two entries prove that no bind reported anything.
        assertEquals(Arrays.asList("smart false", "custom false"), heard);
    }
}
