/*
 * Holds one battery-mode row; setSelected and isSelected read and write the same
 * BatteryModes_Radiobtn flag that callers may also set directly.
 */
package lync.com.batteryoptimizer.data;

public class BatteryModesInfo {
    public String BatteryModes_Header;
    public String BatteryModes_Text;
    public String BatteryModes_DiscriptionTxt;
    public boolean BatteryModes_Radiobtn;

    public void setSelected(boolean selected) {
        BatteryModes_Radiobtn = selected;
    }

    public boolean isSelected() {
        return BatteryModes_Radiobtn;
    }
}
