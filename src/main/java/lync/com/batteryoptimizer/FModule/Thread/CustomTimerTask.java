/*
 * Samples battery state on each timer tick and reacts to it. Every run registers a one-shot
 * receiver for the sticky battery-changed broadcast. That receiver records the first running
 * process and starts ForegroundService with a charging, discharging or Wi-Fi status. It also plays
 * a beep at a set level and, on each one-point drop, writes per-process sample counts to Database
 * and steps a drop rate kept in the "Battery_Log" preferences. State carries between ticks in
 * instance fields: the sampled process names, the previous level, and counters that stop the
 * service start and the beep from repeating. The task must be built on a thread with a Looper,
 * because its Handler binds to that thread and every tick's receiver is created and registered
 * there; getUsage is separate and computes CPU load from /proc/stat between two calls.
 */
package lync.com.batteryoptimizer.FModule.Thread;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.measurements.WifiStatus;
import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.structs.MeasurementStruct;
import lync.com.batteryoptimizer.FModule.DB.Database;
import lync.com.batteryoptimizer.FModule.Services.ForegroundService;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.util.custom_service;

public class CustomTimerTask extends TimerTask
{

    int level;
    SharedPreferences.Editor editor;
    private Context context;
    long milliseconds;
    int previous_level;
    /**
     * Set to 1 once the beep has played at the configured level, and back to 0 only when the level
     * climbs above it, so the beep plays once per crossing.
     */
    int beep_count = 0;
    /**
     * Counts one-point drops since the drop branch last started the service; the tenth drop
     * triggers another start.
     */
    int timeleft_noti_count = 0;
    MediaPlayer mediaPlayer = null;
    SharedPreferences sp;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction must
     * happen on a Looper thread or it throws; every post lands back on that thread.
     */
    private Handler mHandler = new Handler();
    private static final int MY_NOTIFICATION_ID=1;
    private NotificationManager notificationManager;
    private Notification myNotification;
    long count =0;
    /**
     * Every sampled process name, one per receipt with duplicates kept; battery_down counts
     * occurrences here.
     */
    ArrayList<String> array = new ArrayList<>();
    ArrayList<String> consumption;
    double percentage_per_app;
    String result,result1;
    int j;
    Database database;
    long b_time = 0;
    /**
     * 0 until the service has been started once for the current discharge; the charging branch
     * resets it.
     */
    int discharge_status = 0;
    MeasurementStruct measurement = new MeasurementStruct();
    /**
     * CPU jiffy totals from the previous readUsage call; they start at 0, so the first reading
     * averages over the time since boot.
     */
    long total = 0, idle = 0;
    float usage = 0;
    HashSet<String> hs;
    ArrayList<String> ar;

    BroadcastReceiver batteryLevelReceiver;

    /**
     * Opens the Database and the "Battery_Log" preferences once and stamps the construction time
     * into saveedtime.
     */
    public CustomTimerTask(Context con)
    {
        this.context = con;
        database = new Database(context);
        this.saveedtime = System.currentTimeMillis();

        hs = new HashSet<>();
        ar = new ArrayList<>();

        sp = context.getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);
    }

    @Override
    public void run()
    {
        new Thread(new Runnable() {
            public void run() {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        batteryLevelReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // Wi-Fi state is read on every receipt, before charging is
                                // checked, but only the low-battery branch uses it.
                                measurement.wifiStatus = new WifiStatus(context).getWifiStatusValue();

                                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                                List<ActivityManager.RunningAppProcessInfo> recentTasks = activityManager.getRunningAppProcesses();
                                // The loop runs once, taking only the first entry of the
                                // running-process list; j and result are shared fields.
                                for(j=0; j< 1; j++){

                                    result =recentTasks.get(j).processName;
                                    array.add(result);
                                    hs.add(result);

                                }
                                // Unregistering at once makes the receiver one-shot: the sticky
                                // broadcast hands it the current battery state right after
                                // registration, and later changes are left to the next tick's
                                // receiver.
                                context.unregisterReceiver(this);
                                int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                                int level = -1;

                                Intent service = null;

                                // Converts the raw level to a percentage, e.g. 45 of scale 50
                                // gives 90; missing extras leave level at -1.
                                if (currentLevel >= 0 && scale > 0) {
                                    level = (currentLevel * 100) / scale;
                                }

                                int Charging_state = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                                if (Charging_state > 0) /** Charging */ {
                                    // While charging, the level is saved on each receipt and both
                                    // flags are reset, so the next discharge starts the service
                                    // again and can re-enter the Wi-Fi branch.
                                    editor = sp.edit();
                                    editor.putString("Battery_Level", String.valueOf(level));
                                    editor.apply();

                                    service = new Intent(context, ForegroundService.class);
                                    service.setAction("com.marothiatechs.foregroundservice.action.startforeground");

                                    ForegroundService.IS_SERVICE_RUNNING = true;
                                    ForegroundService.STATUS = "Charging";
                                    context.startService(service);

                                    custom_service.status = 0;
                                    discharge_status = 0;
                                }
                                else{

                                    service = new Intent(context, ForegroundService.class);
                                    service.setAction("com.marothiatechs.foregroundservice.action.startforeground");

                                    ForegroundService.IS_SERVICE_RUNNING = true;
                                    ForegroundService.STATUS = "DisCharging";

                                    // The discharging start happens only on the first receipt
                                    // after charging stops, or the first after construction.
                                    if(discharge_status == 0) {
                                        context.startService(service);
                                        discharge_status++;
                                    }

                                    // Below 25 % with Wi-Fi on, the service is started once with
                                    // status "Wifi"; Wi-Fi off clears the flag, so turning it on
                                    // again starts the service again.
                                    if (level < 25) {

                                        if (!measurement.wifiStatus) {
                                            custom_service.status = 0;
                                        }else {

                                            if (custom_service.status != 1) {

                                                // This intent carries no action and replaces
                                                // service, so a start from the drop branch later in
                                                // this same receipt sends it.
                                                service = new Intent(context, ForegroundService.class);

                                                ForegroundService.STATUS = "Wifi";

                                                context.startService(service);

                                                Log.d("custom", "Wifi");

                                                custom_service.status = 1;

                                            }
                                        }

                                    }


                                    // Preferences are re-read each receipt, so a changed beep
                                    // setting applies on the next one.
                                    sp = context.getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);

                                    // The beep is on unless "beep_status" holds something other
                                    // than "1"; the level defaults to "15" and may carry a "%"
                                    // sign, e.g. "20%" becomes 20.
                                    if(sp.getString("beep_status","1").equals("1")){

                                        String beep_level = sp.getString("beep_level","15").replace("%","");

                                        // Only an exact match plays, so a level that skips past
                                        // the threshold between receipts gives no beep.
                                        if(level == Integer.parseInt(beep_level)){

                                            if(beep_count == 0) {
                                                MediaPlayer objPlayer = MediaPlayer.create(context, R.raw.beep);
                                                // The player is released once the beep has played.
                                                objPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        mp.release();
                                                    }
                                                });
                                                objPlayer.start();
                                                beep_count ++;
                                            }
                                        }
                                        else if(level > Integer.parseInt(beep_level)){

                                            beep_count =0;
                                        }
                                    }

                                    // Reacts only to a drop of exactly one point since the last
                                    // tick. The first tick compares against previous_level's
                                    // initial 0, so it never matches.
                                    if((previous_level - level ) == 1)
                                    {

                                        editor = sp.edit();
                                        editor.putString("Battery_Level", String.valueOf(level));
                                        editor.apply();

                                        battery_down();
                                        timeleft_noti_count ++;

                                        // At 30 % only the tenth drop starts the service; below 16
                                        // % every drop does, and the counter resets either way.
                                        if(timeleft_noti_count > 9 || level <16) {
                                            context.startService(service);
                                            timeleft_noti_count =0;
                                        }
                                    }

                                   // Kept for the next tick's drop check above.
                                   previous_level = level;

                                }
                            }
                        };

                        // Registered here, on the thread that built it, so each tick listens with
                        // its own new receiver.
                        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        context.registerReceiver(batteryLevelReceiver, batteryLevelFilter);
                    }
                });
            }
        }).start();
    }

    private void battery_down(){

        Iterator iterator = hs.iterator();
        while(iterator.hasNext())
        {
            String s2 = iterator.next().toString();
            // Each name in hs was added to array together with it, so this count is at least 1.
            for(int a=0; a<array.size(); a++)
            {
                if(s2.equals(array.get(a)))
                {
                    count++;
                    result1 =s2;
                }
            }
            ar.add(result1+"@@"+String.valueOf(count*3000));
            count = 0;
        }
        database.insert_per_app_stats(ar);
        ar.clear();
        // Both are cleared, so each drop counts only the samples taken since the previous one.
        hs.clear();
        array.clear();

        long currentmillitime = System.currentTimeMillis();
        sp = context.getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);


        // The first drop only stores its time; later drops put the seconds since the previous drop
        // into duration and overwrite the stored time.
        if (sp.contains("Custom_ptime")) {
            count = 0;
            String previoustime = sp.getString("Custom_ptime", "0");
            c_time = System.currentTimeMillis();
            duration = c_time - Long.parseLong(previoustime);
            duration =duration/1000;
            editor = sp.edit();
            editor.putString("Custom_ptime", String.valueOf(currentmillitime));
            editor.apply();
            // Drop_Rate falls by 2 per drop while above 10.8, then is set to 10.8 with
            // "Optimize_time_status" set to "0": starting from 13.0 it goes 11.0, 9.0, then 10.8
            // and stays there.
            if (Double.parseDouble(sp.getString("Drop_Rate", "0")) > 10.8) {
                editor = sp.edit();
                editor.putString("Drop_Rate", String.valueOf(Double.parseDouble(sp.getString("Drop_Rate", "0")) - 2));
                editor.apply();
            } else {

                editor = sp.edit();
                editor.putString("Drop_Rate", String.valueOf(10.8));
                editor.putString("Optimize_time_status", "0");
                editor.apply();
            }

        } else {

                editor = sp.edit();
                editor.putString("Custom_ptime", String.valueOf(currentmillitime));
                editor.apply();


        }

    }
    /**
     * Set by battery_down: the drop time in ms and its gap from the previous drop in seconds.
     */
    long c_time , duration;


    /**
     * Returns the CPU busy percentage since the previous call, refreshing the stored totals.
     */
    public float getUsage() {
        readUsage();
        return usage;
    }

    private int readUsage() {
        try {
            // Only the first line is read: the aggregate "cpu" line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();

            // The line has two spaces after "cpu", so splitting on single spaces leaves an empty
            // token 1; tokens 2 to 4 are user, nice and system time, and token 5 is idle time.
            String[] toks = load.split(" ");

            long currTotal = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4]);
            long currIdle = Long.parseLong(toks[5]);

            // Busy share of the jiffies elapsed since the last call: busy 100→160 and idle
            // 1000→1140 give 60×100/200 = 30. Identical readings give 0/0, which is NaN in float.
            usage = ((currTotal - total) * 100.0f / ((currTotal - total) + (currIdle - idle)));
            total = currTotal;
            idle = currIdle;
        }
        catch (IOException ex) {
            // On a read error, usage and the stored totals keep their previous values.
            ex.printStackTrace();
        }
        return (int)usage;
    }


    /**
     * Construction time in ms, set in the constructor.
     */
    long saveedtime;
}
