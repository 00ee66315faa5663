package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.measurements;

/**
 * Timestamp measurement.
 */
public class TimestampMeasurement implements Measurement {

    /**
     * Returns the timestamp value in seconds.
     * @return Timestamp value in seconds
     */
    public long getTimestampValue() {
        // Integer division truncates to whole seconds, e.g. 1500999 ms becomes 1500.
        return System.currentTimeMillis() / 1000l;
    }
}
