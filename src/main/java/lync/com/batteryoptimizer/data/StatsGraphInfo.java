/*
 * Holds one graph row's name, percent text and image resource id, all three set once by the
 * constructor.
 */
package lync.com.batteryoptimizer.data;

public class StatsGraphInfo
{
    public String StatsGraph_name;
    public String StatsGraph_percent;

    public int StatsGraph_image;

    public StatsGraphInfo(String name, String percent,int img) {

        StatsGraph_name=name;
        StatsGraph_percent=percent;
        StatsGraph_image=img;

    }
}
