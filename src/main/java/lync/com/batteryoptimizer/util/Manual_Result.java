/*
 * Keeps one static int, status, shared by callers and starting at 0.
 */
package lync.com.batteryoptimizer.util;

public class Manual_Result {
    public static int status;
}
