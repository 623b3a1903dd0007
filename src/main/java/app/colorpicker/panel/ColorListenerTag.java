package app.colorpicker.panel;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface ColorListenerTag {
}
