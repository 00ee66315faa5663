/*
 * Holds a single permission string for one pop-up row.
 */
package lync.com.batteryoptimizer.data;

public class PopInfo {
    public String PopPermission;
}
