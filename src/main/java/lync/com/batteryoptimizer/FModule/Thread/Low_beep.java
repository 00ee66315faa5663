/*
 * Service that loads the "doo" sound once when created, plays it on every start request and
 * releases the player when destroyed; START_STICKY asks the system to recreate it if it is killed.
 */
package lync.com.batteryoptimizer.FModule.Thread;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import lync.com.batteryoptimizer.R;

public class Low_beep extends Service {

    MediaPlayer objPlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        objPlayer = MediaPlayer.create(this, R.raw.doo);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        objPlayer.start();
        Log.d("Msg", "Media Player started!");
        // isPlaying is checked right after start only to log a failure to play.
        if (!objPlayer.isPlaying()) {
            Log.d("msg", "Problem in Playing Audio");
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        objPlayer.release();
        super.onDestroy();
    }
}
