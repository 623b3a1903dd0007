/*
 * Carries a scene number and a brightness, passing null to LightMode. Each constructor scales
 * brightness its own way: unchanged, times ten when needScale is set, or a ratio times 1000.
 */
package app.ble.command2;

public class SceneMode extends LightMode {
    public int sceneNumber;
    public int brightness;

    public SceneMode(int sceneNumber, int brightness, boolean needScale) {
        super(null);
        int bright = brightness;
        if (needScale) {
            // With needScale, 50 is stored as 500.
            bright = brightness * 10;
        }
        this.sceneNumber = sceneNumber;
        this.brightness = bright;
    }

    public SceneMode(int sceneNumber, int brightness) {
        super(null);
        this.sceneNumber = sceneNumber;
        this.brightness = brightness;
    }

    public SceneMode(int sceneNumber, float ratio) {
        super(null);
        this.sceneNumber = sceneNumber;
        // The cast truncates toward zero, so a ratio of 0.5f gives 500 and 0.0004f gives 0.
        this.brightness = (int) (ratio * 1000);
    }

    @Override
    public String toString() {
        return "SceneMode{" +
                "sceneNumber=" + sceneNumber +
                ", brightness=" + brightness +
                '}';
    }
}
