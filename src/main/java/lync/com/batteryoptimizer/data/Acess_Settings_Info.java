/*
 * Plain holder for one access-settings row: name, percent text, selection flag and image resource
 * id.
 */
package lync.com.batteryoptimizer.data;

public class Acess_Settings_Info {
    public String Check_Name;
    public String Check_Percent;
    public  Boolean Check_Isselected;
    public int  Check_Image;
}
