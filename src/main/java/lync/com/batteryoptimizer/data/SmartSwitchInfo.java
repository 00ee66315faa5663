/*
 * Holds one smart-switch row: header text, a switch flag, and a percent string read and written
 * through its accessor pair.
 */
package lync.com.batteryoptimizer.data;

public class SmartSwitchInfo {
    public String SmartSwitch_Header;
    public String SmartSwitch_Percent;
    public boolean SmartSwitch_switch;

    public String getSmartSwitch_Percent() {
        return SmartSwitch_Percent;
    }

    public void setSmartSwitch_Percent(String smartSwitch_Percent) {
        SmartSwitch_Percent = smartSwitch_Percent;
    }
}
