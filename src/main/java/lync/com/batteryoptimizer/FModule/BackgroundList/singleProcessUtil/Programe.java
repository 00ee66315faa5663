package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil;

/**
 * One running process: its name, pid, uid and the package it runs ("" when it names none).
 */
public class Programe {

    private String processName;
    private String packageName;
    private int pid;
    private int uid;

    /**
     * Values are stored as given; nothing is checked or defaulted here.
     */
    public Programe(String processName, String packageName, int pid, int uid) {
        this.processName = processName;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    public String getProcessName() {
        return processName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }
}
