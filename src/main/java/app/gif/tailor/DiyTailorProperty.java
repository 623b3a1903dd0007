/*
 * Serializable holder for one set of tailoring choices: ratio, cut mode, frame count and its cap,
 * mirror flag and rotation angle.
 */
package app.gif.tailor;

import java.io.Serializable;

public class DiyTailorProperty implements Serializable {
    public int ratio = 0;
    public int tailor = 0;
    public int frameNum = 200;
    /**
     * Field initializers run in declaration order, so this reads frameNum's default and the cap
     * also starts at 200; it must stay declared below frameNum.
     */
    public int frameMaxNum = frameNum;
    public boolean mirror = false;
    public int angle = 0;

    /**
     * Copies all six fields one by one; a null argument throws NullPointerException.
     */
    public void copyFrom(DiyTailorProperty other) {
        ratio = other.ratio;
        tailor = other.tailor;
        frameNum = other.frameNum;
        frameMaxNum = other.frameMaxNum;
        mirror = other.mirror;
        angle = other.angle;
    }

    @Override
    public String toString() {
        return "AssemblyUnitDiyProperty{" +
                "add=" + System.identityHashCode(this) +
                ", Ratio=" + ratio +
                ", Tailor=" + tailor +
                ", FrameNum=" + frameNum +
                ", FrameMaxNum=" + frameMaxNum +
                ", Mirror=" + mirror +
                ", Angle=" + angle +
                '}';
    }
}
