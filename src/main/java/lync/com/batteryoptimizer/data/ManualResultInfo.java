/*
 * Holds one result row's texts, arrow image id, selection flag and a double time value.
 */
package lync.com.batteryoptimizer.data;

public class ManualResultInfo {
    public String NewDesignHeader;
    public String NewDesignText;
    public String NewDesignDiscription;
    public int NewDesignArrow;
    public Boolean NewDesignIsselected;
    public double resultant_time;

    public void setSelected(boolean selected) {
        NewDesignIsselected = selected;
    }

    /**
     * setSelected must run first, since the Boolean field starts null and unboxing null throws.
     */
    public boolean isSelected() {
        return NewDesignIsselected;
    }
}
