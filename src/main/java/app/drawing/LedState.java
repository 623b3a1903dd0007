/*
 * Per-LED record holding a number, a display number, a current and a drawing colour (both starting
 * opaque black), step-keyed overrides and frame-indexed colours; toString formats colours through
 * MuralUtils.colorToHex.
 */
package app.drawing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.mural.MuralUtils;

public class LedState implements Serializable {

    public int ledNumber = 0;
    public int displayNumber = 0;
    public int ledColour = 0;
    public int drawingColour = 0;
    public Map<Integer,Integer> frameOverrides = new HashMap<Integer,Integer>();
    public ArrayList<Integer> frameColours = new ArrayList<Integer>();

    public LedState(int ledNumber) {
        this.ledNumber = ledNumber;
        this.displayNumber = ledNumber;
        this.ledColour = 0xFF000000;
        this.drawingColour = 0xFF000000;
    }

    /**
     * Any index at or past the end appends one entry, so index 5 on a two-entry list lands at
     * index 2.
     */
    public void setColourAt(int idx, int c) {
        if (idx >= frameColours.size()) {
            frameColours.add(c);
        } else {
            frameColours.set(idx, c);
        }
    }

    @Override
    public String toString() {
        return "drawingShow_LED{" + "add=" + System.identityHashCode(this) + ", LEDNum=" + ledNumber + ", drawingLEDNum=" + displayNumber + ", LEDColour=" + MuralUtils.colorToHex(ledColour) + ", drawingLEDColour=" + MuralUtils.colorToHex(drawingColour) + '}';
    }
}
