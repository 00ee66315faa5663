/*
 * Plain holder for one sensor row: name, percent text, image resource id and progress value.
 */
package lync.com.batteryoptimizer.data;

public class ConsumptionSensorsInfo {
    public String consumptionSensors_Name;
    public String con_sensor_per;
    public int consumptionSensors_Image;
    public int consumptionSensors_Progressbar;
}
