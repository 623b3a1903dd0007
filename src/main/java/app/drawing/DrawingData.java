/*
 * Holds each LED's state in two stores: frameColours lists indexed by frame, filled through
 * ensureFrames and setPixelColour, and frameOverrides maps keyed by step, written by
 * setLedColourAt and read back by resolveColour and applyFrame. ensureFrames or callers set
 * frameCount; only callers set readIndex.
 */
package app.drawing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class DrawingData implements Serializable {

    public ArrayList<LedState> leds = new ArrayList<LedState>();
    public int frameCount = 0;
    public int readIndex = 0;

    public void clearFrames() {
        // With a count of zero, ensureFrames skips its fill branch and only resets frameCount.
        ensureFrames(0);
        for (int i=0; i<leds.size(); i++) {
            LedState led = leds.get(i);
            led.frameColours.clear();
        }
    }

    public int getLedColour(int index) {
        if (index < leds.size()) {
            return leds.get(index).drawingColour;
        }
        return 0;
    }

    public int getColourAt(int ledIdx, int frameIdx) {
        LedState led = leds.get(ledIdx);
        if (frameIdx < led.frameColours.size()) {
            return led.frameColours.get(frameIdx);
        }
        // Frames this LED has not stored yet read as opaque black.
        return 0xFF000000;
    }

    /**
     * Looks for a non-zero override by walking back from step f. For example, with overrides {2:
     * red} and f = 4, it checks 4, then 3, then 2, and returns red. It gives 0 if step 0 has none.
     */
    public int resolveColour(int index, int f) {
        Map<Integer,Integer> frameColours = leds.get(index).frameOverrides;
        int c = frameColours.getOrDefault(f, 0);
        if (c == 0 && f > 0) {
            int nextPos = f - 1;
            if (nextPos < 0) {
                nextPos = 0;
            }
            c = resolveColour(index, nextPos);
        }
        return c;
    }

    public void applyFrame(int f) {
        for (int i=0; i<leds.size(); i++) {

            int c = resolveColour(i, f);
            if (c != 0) {
                leds.get(i).drawingColour = c;
            }

        }
    }

    /**
     * Only when growing, it writes one black entry at index count-1 for every LED. setColourAt
     * appends if that index is past a list's end, so a list can stay shorter than count, and
     * getColourAt then reports black for the missing frames.
     */
    public void ensureFrames(int count) {
        if (frameCount < count && count > 0) {
            int lastFrame = count - 1;
            for (int i=0; i<leds.size(); i++) {
                leds.get(i).setColourAt(lastFrame, 0xFF000000);
            }
        }
        frameCount = count;
    }

    public void setLedColourAt(int index, int col, int pos) {
        if (index < leds.size()) {
            leds.get(index).drawingColour = col;
            leds.get(index).frameOverrides.put(pos, col);
        }
    }

    public void setPixelColour(int index, int f, int col) {
        if (index >= leds.size()) {
            return;
        }
        leds.get(index).setColourAt(f, col);
    }

    @Override
    public String toString() {
        return "drawingShow_Data{" + "add=" + System.identityHashCode(this) + ", drawingShow_LED_List=" + leds + '}';
    }
}
