package app.ixvemex.protocol;

public class DisplaySettings {
    public boolean enabled = false;
    public int brightness = 100;
    public int speed = 100;
    public boolean looping = false;
}
