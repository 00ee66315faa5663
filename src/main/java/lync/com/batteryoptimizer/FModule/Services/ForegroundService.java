/*
 * Runs a long-lived service that starts a repeating task every three seconds when created. On each
 * start command it picks a notification from the static STATUS string. Discharging shows a custom
 * layout with estimated time left and the battery mode, charging shows an estimated charge time,
 * and Wifi asks the user to switch Wi-Fi off. Figures come from the Battery_Log shared
 * preferences, stored as strings and parsed as numbers. The discharge and charge notifications
 * share ID 0, so each replaces the other, while the Wi-Fi one uses ID 1.
 */
package lync.com.batteryoptimizer.FModule.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Timer;
import java.util.TimerTask;

import lync.com.batteryoptimizer.FModule.Thread.CustomTimerTask;
import lync.com.batteryoptimizer.MainActivity;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.util.custom_service;

// SERVICE TO RUN ON THE FOREGROUND
public class ForegroundService extends Service {
    private static final String LOG_TAG = "ForegroundService";
    NotificationCompat.Builder builder;

    /**
     * Public and static, so it is shared across instances; here it only decides whether
     * stopForeground runs before a charge or Wi-Fi notification.
     */
    public static boolean IS_SERVICE_RUNNING = false;
    NotificationManager notificationManager;

    /**
     * Any value other than DisCharging, Charging or Wifi, including this initial one, leaves
     * onStartCommand without posting a notification.
     */
    public static String STATUS = "null";

    String estimate_charge_time;
    Notification noti;
    String percentage;
    SharedPreferences sp;
    /**
     * The Timer owns one background thread; onDestroy cancels it, and each new service instance
     * builds a fresh Timer through this initializer.
     */
    Timer timer = new Timer();
    TimerTask updateProfile;
    long b_time;

    @Override
    public void onCreate() {
        super.onCreate();
        // With zero delay the task runs at once, then keeps a 3000 ms period measured from
        // scheduled start times, so a late run is followed by catch-up runs.
        updateProfile = new CustomTimerTask(getApplicationContext());
        //fire every 3 seconds
        timer.scheduleAtFixedRate(updateProfile, 0, 3000);

        // Battery_Log is the preference file whose Battery_Level, Drop_Rate and Battery_mode
        // strings the notifications read.
        sp = getSharedPreferences("Battery_Log", MODE_PRIVATE);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // CHECK STATUS AND UPDATE THE NOTIFICATION BAR

        if (STATUS.equals("DisCharging")) {
            showNotification();
            Log.d("Discharge", "Active");

        } else if (STATUS.equals("Charging")) {
            // stopForeground(true) drops foreground state and removes its notification before the
            // charge notification is posted.
            if (IS_SERVICE_RUNNING)
                stopForeground(true);


            // Estimates two minutes per missing percent: level 40 gives (100 - 40) * 2 = 120
            // minutes, shown as 2 hours 0 minutes; a missing level defaults to 0 and gives 200
            // minutes.
            estimate_charge_time = String.valueOf(Math.round((100 - Double.parseDouble(sp.getString("Battery_Level", "0"))) * 2));
            charge_notification();

        } else if (STATUS.equals("Wifi")) {

            if (IS_SERVICE_RUNNING) {
                stopForeground(true);
            }

            wifi_notification();

            custom_service.status = 1;


        }


        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent; STATUS then decides what is shown.
        return START_STICKY;
    }


    // NOTIFICATION BAR UPDATION
    private void showNotification() {


        try {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_bar);


            Intent intent = new Intent(this, MainActivity.class);

            intent.putExtra("title", "asff");
            intent.putExtra("text", "asdfasdfas");

            // FLAG_UPDATE_CURRENT keeps request code 0 and refreshes the extras of any existing
            // matching PendingIntent.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.batteryappnotiicon)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent)
                    .setContent(remoteViews);


            // RETRIEVE THE VALUES

            String drop_rate = sp.getString("Drop_Rate", "0");

            String level = sp.getString("Battery_Level", "0");
            // Estimated minutes are drop rate times level, rounded: a drop rate of 1.5 at level 50
            // gives 75, split below into 1 hour and 15 minutes.
            String Estimated_time_left = String.valueOf(Math.round(Double.parseDouble(drop_rate) * Double.parseDouble(level)));

            long hr = Long.parseLong(Estimated_time_left) / 60;
            long mins = Long.parseLong(Estimated_time_left) % 60;
            remoteViews.setTextViewText(R.id.Noti_timehoursVal, String.valueOf(Math.round(hr)));
            remoteViews.setTextViewText(R.id.Noti_timeMinVal, String.valueOf(Math.round(mins)));


            String Mode = sp.getString("Battery_mode", "Normal");

            // Strips the suffix, so a stored Saver Mode shows as Saver; an empty stored mode falls
            // back to Normal.
            if (Mode.length() > 0) {
                Mode = Mode.replace(" Mode", "");
                remoteViews.setTextViewText(R.id.Noti_batDropVal, Mode);
            } else {
                remoteViews.setTextViewText(R.id.Noti_batDropVal, "Normal");
            }


            builder.setContent(remoteViews);

            NotificationManager notificationmanager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            notificationmanager.notify(0, builder.build());
        } catch (Exception e) {
            // A parse failure of any stored string, or an error while building or posting, is
            // logged and no notification is shown.
            Log.d("Wrrr", String.valueOf(e));
        }

    }


    // ON STOP
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops future runs of the timer task, which would otherwise keep firing on the timer
        // thread after the service is gone.
        timer.cancel();

    }

    // BINDING IS NOT SUPPORTED
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // CHARGE NOTIFICATION
    public void charge_notification() {

        Intent intent = new Intent(this, MainActivity.class);
        // use System.currentTimeMillis() to have a unique ID for the pending intent
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);

        // estimate_charge_time is set by the Charging branch of onStartCommand before this runs;
        // it is whole minutes, split into hours and remainder.
        long hr = Long.parseLong(estimate_charge_time) / 60;
        long mins = Long.parseLong(estimate_charge_time) % 60;

        //// build notification
        noti = new Notification.Builder(this)
                .setContentTitle("Estimated Charging Time")
                .setContentText(hr + " hours " + mins + " minutes")
                .setSmallIcon(R.drawable.charge_icon)
                .setContentIntent(pIntent)
                .build();


        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // HIDE THE NOTIFICATION AFTER IT IS SELECTED
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        // Posting with ID 0 replaces the discharge notification from showNotification, and that
        // one replaces this in turn.
        notificationManager.notify(0, noti);
    }

    // WIFI NOTIFICATION
    public void wifi_notification() {
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);


        //// build notification
        noti = new Notification.Builder(this)
                .setContentTitle("To Reduce the battery Drain")
                .setContentText("Please Switch off wifi")
                .setSmallIcon(R.drawable.warningicon)
                .setContentIntent(pIntent)
                .build();


        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // HIDE THE NOTIFICATION AFTER IT IS SELECTED
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        // ID 1 lets this notification stay alongside whichever ID 0 notification is showing.
        notificationManager.notify(1, noti);
    }

    public void cancel_charge_notification() {

        try {
            // notificationManager is assigned only in charge_notification or wifi_notification;
            // before either runs, this call fails and the catch ignores it. Cancelling ID 0 also
            // clears the discharge notification.
            notificationManager.cancel(0);

        } catch (Exception e) {
        }

    }
}
