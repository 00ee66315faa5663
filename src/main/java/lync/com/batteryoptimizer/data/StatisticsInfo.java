/*
 * Holds one statistics row's name and image resource id, both set by the constructor.
 */
package lync.com.batteryoptimizer.data;

public class  StatisticsInfo {
    public String Statistics_name;
    public int Statistics_image;

    public StatisticsInfo(String name, int image) {
        Statistics_name=name;
        Statistics_image= image;
    }
}
