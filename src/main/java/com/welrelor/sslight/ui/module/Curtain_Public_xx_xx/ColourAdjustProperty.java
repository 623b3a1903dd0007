/*
 * Mutable holder of three colour-adjust values, gamma, s and discoloration, with defaults of 100,
 * 100 and 0. IsInit reports whether all three still equal those defaults, reset restores them, and
 * copy takes all three from another instance.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

public class ColourAdjustProperty extends Object {
    public int gamma=100;
    public int s=100;
    public int discoloration=0;

    public int getGamma() {
        return gamma;
    }

    public int getS() {
        return s;
    }

    public int getDiscoloration() {
        return discoloration;
    }

    public void setGamma(int gamma) {
        this.gamma = gamma;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setDiscoloration(int discoloration) {
        this.discoloration = discoloration;
    }

    public boolean IsInit()
    {
       return gamma==100 &&s==100&&discoloration==0;
    }

    /**
     * Reads through the other object's getters; a null argument throws NullPointerException.
     */
    public void copy(ColourAdjustProperty colourAdjustProperty) {
        this.gamma=colourAdjustProperty.getGamma();
        this.s=colourAdjustProperty.getS();
        this.discoloration=colourAdjustProperty.getDiscoloration();
    }

    public void reset() {
        this.gamma=100;
        this.s=100;
        this.discoloration=0;
    }
    @Override
    public String toString() {
        // Includes the identity hash so separate instances with equal values can be told apart in
        // logs.
        return "ColourAdjustProperty{" +
                "add="+System.identityHashCode(this)+
                ", gamma=" + gamma +
                ", s=" + s +
                ", discoloration=" + discoloration +
                '}';
    }
}
