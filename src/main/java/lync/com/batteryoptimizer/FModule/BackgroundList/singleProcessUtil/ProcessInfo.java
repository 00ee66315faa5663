package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running app processes as Programes.
 */
public class ProcessInfo {

    /**
     * One Programe per running app process; its package is the process's first package.
     */
    public List<Programe> getRunningProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<Programe> result = new ArrayList<Programe>();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Stays "" when the process reports no packages, so Programe never receives a null
            // package from here.
            String packageName = "";
            if (info.pkgList != null && info.pkgList.length > 0) {
                packageName = info.pkgList[0];
            }
            // One entry per running process, in the order the system lists them.
            result.add(new Programe(info.processName, packageName, info.pid, info.uid));
        }
        return result;
    }
}
