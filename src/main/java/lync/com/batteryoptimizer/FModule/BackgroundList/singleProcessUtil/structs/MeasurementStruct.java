/*
 * Holds one sample of device readings as plain public fields: a timestamp, device toggles, battery
 * and screen values, and CPU, memory and network figures. It has no logic of its own.
 */
package lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.structs;

/**
 * Struct for the Measurement data.
 */
public class MeasurementStruct {

    public long timestamp;

    // SmartPhone data
    public double batteryLevel;
    public boolean gpsStatus;
    public boolean bluetoothStatus;
    public double screenBrightness;
    public boolean screenStatus;
    public boolean wifiStatus;
    public boolean mobileStatus;

    // Phone data
    public double cpuUsage;
    public double cpuFrequency;
    public double memoryFree;
    public double networkSent;
    public double networkReceived;

}
