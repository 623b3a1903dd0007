/*
 * Declares no members; it serves only as a marker type.
 */
package ui.color.hue.layout;

public interface HueLayoutTag {
}
