/*
 * Reads memory figures through ActivityManager and /proc/meminfo; the three methods share no state
 * and each can be called on its own, on any Context.
 */
package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory figures in KB: a process's total PSS, the free RAM and the total RAM.
 */
public class MemoryInfo {

    public long getPidMemorySize(int pid, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.os.Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{pid});
        // Only one pid is passed in, so the result array holds exactly one entry.
        return info[0].getTotalPss();
    }

    public long getFreeMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes, so dividing by 1024 gives KB; for example 2147483648 bytes becomes
        // 2097152.
        return info.availMem / 1024;
    }

    /**
     * MemTotal of /proc/meminfo, e.g. "MemTotal:  3882388 kB" gives 3882388; 0 when unreadable.
     */
    public long getTotalMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        return Long.parseLong(line.replaceAll("\\D+", ""));
                    }
                }
            } finally {
                // The finally block also closes the reader when the loop returns early on the
                // MemTotal line.
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the read fails with an IOException or no line starts with MemTotal.
        return 0;
    }
}
