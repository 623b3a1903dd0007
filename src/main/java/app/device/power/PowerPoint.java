package app.device.power;

public class PowerPoint {
    public int x = 0;
    public int y = 0;
    /**
     * Start thresholds reported by the device: solar light level and USB cut-in.
     */
    public int solarValue = 0;
    public int usbValue = 0;
}
