/*
 * Holds one static int, status, shared by all callers without any instance.
 */
package lync.com.batteryoptimizer.util;

public class AppsCon_data {
    public static int status;
}
