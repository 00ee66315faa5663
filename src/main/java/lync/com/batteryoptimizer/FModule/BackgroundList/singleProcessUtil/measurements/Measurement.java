package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.measurements;

/**
 * Measurement interface.
 */
public interface Measurement {
}
