/*
 * Value holder for music-mode settings: a mode number, an auto flag, sensitivity, brightness, hue
 * and saturation. It also has a readable toString.
 */
package app.ble.command2;

/**
 * Holds music-mode settings only. Nothing is passed to LightMode.
 */
public class MusicMode extends LightMode {

    public int mode;
    public boolean auto;
    public int sensitivity;
    public int brightness;
    public int hue;
    public int saturation;

    public MusicMode(int mode, boolean auto, int sensitivity, int brightness, int h, int s) {
        super(null);
        this.mode = mode;
        this.auto = auto;
        this.sensitivity = sensitivity;
        this.brightness = brightness;
        // The h and s arguments are stored as hue and saturation, and toString prints them back
        // under the short names h and s.
        this.hue = h;
        this.saturation = s;
    }

    @Override
    public String toString() {
        return "MusicMode{" +
                "mode=" + mode +
                ", auto=" + auto +
                ", sensitivity=" + sensitivity +
                ", brightness=" + brightness +
                ", h=" + hue +
                ", s=" + saturation +
                '}';
    }

}
