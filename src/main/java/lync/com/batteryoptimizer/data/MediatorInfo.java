/*
 * Plain holder for one summary row: heading, text, and value strings for brightness, off mode and
 * closing apps.
 */
package lync.com.batteryoptimizer.data;

public class MediatorInfo {
    public String MediatorHead;
    public String MediatorText;
    public String Mediator_BrightnessValue;
    public String Mediator_OffModeValue;
    public String Mediator_CloseAppsValue;
}
