/*
 * Checks Database against a Robolectric application. Battery-consumption entries come back as
 * percentage shares of their total. Per-app times add up across inserts and come back as the top
 * five names.
 */
package lync.com.batteryoptimizer.FModule.DB;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Service shares in percent of the keyed total, top 15; per-app time accumulates, top five names. */
    @Test
    public void percentagesAndAccumulation() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        // The second insert for "a" replaces the first instead of adding. With a=3, b=22 and
        // fifteen entries of 1, the total is 40, so b is 55.0, a is 7.5 and each c entry is 2.5;
        // only fifteen of the seventeen rows are returned.
        db.Insert_Battery_Consumption("a", 5);
        db.Insert_Battery_Consumption("a", 3);
        db.Insert_Battery_Consumption("b", 22);
        for (int i = 0; i < 15; i++) db.Insert_Battery_Consumption("c" + i, 1);
        List<String> shares = db.Get_Battery_Consumption();
        assertEquals(15, shares.size());
        assertEquals("b@@55.0", shares.get(0));
        assertEquals("a@@7.5", shares.get(1));
        assertTrue(shares.get(14).endsWith("@@2.5"));

        db.insert_per_app_stats(new ArrayList<>(Arrays.asList(
                "x@@3000", "y@@9000", "p1@@1000", "p2@@2000", "p3@@4000", "p4@@5000")));
        // x reaches 3000 + 7000 = 10000 and ranks above y at 9000, while p1 at 1000 falls out of
        // the top five.
        db.insert_per_app_stats(new ArrayList<>(Arrays.asList("x@@7000")));
        assertEquals(Arrays.asList("x", "y", "p4", "p3", "p2"), db.Get_per_app_stats());
    }

    /** Shares with decimals are read back in a comma-decimal locale too. */
    @Test
    public void sharesInCommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Database db = new Database(RuntimeEnvironment.getApplication());
            db.Insert_Battery_Consumption("a", 1);
            db.Insert_Battery_Consumption("b", 2);
            // 2 of 3 and 1 of 3 round to two decimals, and the expected form uses a dot even while
            // the default locale writes commas.
            assertEquals(Arrays.asList("b@@66.67", "a@@33.33"), db.Get_Battery_Consumption());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
