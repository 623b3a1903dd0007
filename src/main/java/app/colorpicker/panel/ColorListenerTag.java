package app.colorpicker.panel;

/**
 * Receives the colour that the colour panel has just set.
 */
public interface ColorListenerTag {
    void applyPresetColor(int color);
}
