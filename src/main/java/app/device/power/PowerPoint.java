package app.device.power;

public class PowerPoint {
    public int x = 0;
    public int y = 0;
}
