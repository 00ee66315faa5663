package lync.com.batteryoptimizer.data;

/**
 * Row model for one statistics entry, with a label and an image resource id.
 */
public class  StatisticsInfo {
    public String Statistics_name;
    public int Statistics_image;

    public StatisticsInfo(String clicks, int clicks_image) {
        Statistics_name=clicks;
        Statistics_image= clicks_image;
    }
}
