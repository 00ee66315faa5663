/*
 * Holds two static ints, status and charging_status, which both start at 0.
 */
package lync.com.batteryoptimizer.util;

public class custom_service {
    public static int status;
    public static int charging_status;
}
