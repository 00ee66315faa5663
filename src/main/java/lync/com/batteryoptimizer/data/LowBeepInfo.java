/*
 * Holds one low-battery beep row: a percent string, read and written through its accessor pair,
 * and an image resource id.
 */
package lync.com.batteryoptimizer.data;

public class LowBeepInfo {
    public String LowBeep_Percent;
    public int LowBeep_Image;

    public String getLowBeep_Percent() {
        return LowBeep_Percent;
    }

    public void setLowBeep_Percent(String lowBeep_Percent) {
        LowBeep_Percent = lowBeep_Percent;
    }
}
