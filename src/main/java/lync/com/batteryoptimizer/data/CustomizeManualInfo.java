/*
 * Holds one toggle row's name, image resource id and selection flag, all set by the constructor;
 * setSelected later overwrites the flag that getKnobDetail_Isselected returns.
 */
package lync.com.batteryoptimizer.data;

public class CustomizeManualInfo {
    public Boolean KnobDetail_Isselected;
    public String KnobDetail_Name;
    public int KnobDetail_Image;
    public CustomizeManualInfo(String name, int image, Boolean isselected) {
        KnobDetail_Name=name;
        KnobDetail_Isselected=isselected;
        KnobDetail_Image = image;
    }
    /**
     * Returns the boxed flag as given, so it is null if the constructor received null.
     */
    public Boolean getKnobDetail_Isselected() {
        return KnobDetail_Isselected;
    }

    public int getKnobDetail_Image() {
        return KnobDetail_Image;
    }

    public String getKnobDetail_Name() {
        return KnobDetail_Name;
    }
    public void setSelected(boolean selected) {
        KnobDetail_Isselected = selected;
    }
}
