/*
 * Wraps a private SQLite database with three tables. Background stores a service count per
 * package, Consumption accumulates a time total per app name, and usage holds a count per app
 * name. Readers turn cursor rows into strings of the form name@@value, which callers split on the
 * same separator. The constructor creates any missing tables, so an instance can be used at once.
 * Each query closes its cursor before returning.
 */
package lync.com.batteryoptimizer.FModule.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

// DATA BASE CLASS
public class Database {

    SQLiteDatabase mydatabase;
    Context context;

    public Database(Context con) {

        mydatabase = con.openOrCreateDatabase("Lync_Battery", Context.MODE_PRIVATE,
                null);
        // One row per package or app name; a new scan of a package replaces its row.
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS Background(package TEXT PRIMARY KEY ON CONFLICT REPLACE, DB_services INTEGER)");
        // Consumption has a plain primary key, so insert_per_app_stats must look a name up and
        // update it rather than insert a duplicate.
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS Consumption(APPNAME TEXT PRIMARY KEY, time INTEGER)");
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS usage(APPNAME TEXT PRIMARY KEY, count INTEGER)");
        context = con;
    }

    // INSERTING THE DATA
    public void Insert_Battery_Consumption(String package_name, int service_size) {

        //Insert the Data for battery consumption

        mydatabase.execSQL("INSERT INTO Background VALUES(?,?);",
                new Object[]{package_name, service_size});

    }

    // get the usage count of each package
    public ArrayList<String> Get_usage() {
        Cursor cr = mydatabase.rawQuery("select * from usage", null);
        ArrayList<String> sh = new ArrayList<String>();
        // With no rows the list gets one placeholder entry, Null@@3, instead of being empty, so
        // callers always receive at least one element.
        if (cr.moveToFirst()) {
            do {
                String s1 = cr.getString(0);
                String s2 = cr.getString(1);
                sh.add(s1 + "@@" + s2);
            } while (cr.moveToNext());
        } else
            sh.add("Null@@3");
        cr.close();
        return sh;
    }

    // GET THE BATTERY CONSUMPTION
    public ArrayList<String> Get_Battery_Consumption() {
        ArrayList<String> temp = new ArrayList<String>();
//        retrieve all the battery data
        double total = Battery_Count();

        // Only the 15 packages with the most services are read, but each share is taken against
        // the sum over all rows, so the returned shares can total less than 100.
        Cursor resultSet = mydatabase
                .rawQuery(
                        "Select * from Background order by DB_services DESC LIMIT 15",
                        null);

        while (resultSet.moveToNext()) {
            // getInt gives an int and total is a double, so the division is not truncated; 3
            // services out of a total of 40 gives 7.5.
            double temp_value = resultSet.getInt(1) / total * 100;
            // Rounds to at most two decimals, e.g. 7.4999 becomes 7.5; the pattern's symbols are
            // fixed so that parseDouble reads a dot whatever the device's locale.
            temp_value = Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                    .format(temp_value));
            temp.add(resultSet.getString(0) + "@@" + String.valueOf(temp_value));

        }
        resultSet.close();
        return temp;
    }

    // FIND THE BATTERY COUNT
    private double Battery_Count() {
        // An aggregate query without GROUP BY always yields one row, so this starting value is
        // overwritten by the loop.
        int total = 1;
        Cursor resultSet1 = mydatabase.rawQuery(
                "Select SUM(DB_services) AS count from Background", null);
        while (resultSet1.moveToNext()) {
            total = resultSet1.getInt(0);
        }
        resultSet1.close();
        return total;
    }

    // PER APP STATISTICS
    public void insert_per_app_stats(ArrayList<String> temp) {
        // Each entry must be name@@integer; parseInt throws NumberFormatException on anything else
        // and the loop stops there.
        for (int i = 0; i < temp.size(); i++) {
            String[] split = temp.get(i).split("@@");

            Cursor c = mydatabase.rawQuery("Select * from Consumption where APPNAME=?", new String[]{split[0]});
            if (c.moveToNext()) {
                // Adds to the stored time: a stored 10 plus an entry app@@5 leaves 15.
                int x = c.getInt(1);
                x = x + Integer.parseInt(split[1]);
                ContentValues cv = new ContentValues();
                cv.put("time", x);
                mydatabase.update("Consumption", cv, "APPNAME= ?", new String[]{split[0]});

            } else {

                mydatabase.execSQL("insert into Consumption values(?, ?)", new Object[]{split[0], Integer.parseInt(split[1])});

            }
            c.close();
        }


    }

    /**
     * Returns just the names of the five apps with the largest accumulated time, highest first.
     */
    public ArrayList<String> Get_per_app_stats() {
        ArrayList<String> temp = new ArrayList<String>();
        Cursor c = mydatabase.rawQuery("Select APPNAME from Consumption order by time DESC LIMIT 5", null);
        while (c.moveToNext()) {
            temp.add(c.getString(0));
        }
        c.close();
        return temp;
    }
}
