/*
 * Holds one lighting effect: an integer effect id, the SceneItem with its pixel data, and a
 * ColourAdjustProperty. copyMain overwrites this instance with another's values, reusing this
 * object's own Resource and colour-info objects where they already exist.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import app.gif.tailor.DiyTailorProperty;
import app.gallery.SceneItem;

public class ModeSingle_Property {

    // 效果名
    public int ModeName;

    // 效果数据
    public SceneItem Resource;

    public ColourAdjustProperty ColourProperty = new ColourAdjustProperty();

    /**
     * Copies from the source in place. ColourProperty is copied first. Resource is created only if
     * it is still null, then resized to the source's width and height. The source must have a
     * non-null Resource with non-null rawData, or the calls on it throw. If the source's colorInfo
     * is null, this object's existing colorInfo is left as it was, not cleared.
     */
    public void copyMain(ModeSingle_Property modePackageSingleProperty){

        ColourProperty.copy(modePackageSingleProperty.ColourProperty);
        if (Resource == null) {
            Resource = new SceneItem();
        }
        Resource.setSize(modePackageSingleProperty.getResource().width, modePackageSingleProperty.getResource().height);
        if (modePackageSingleProperty.getResource().colorInfo != null) {
            if (Resource.colorInfo == null) {
                Resource.colorInfo = new DiyTailorProperty();
            }
            Resource.colorInfo.copyFrom(modePackageSingleProperty.getResource().colorInfo);
        }
        // rawData gets a fresh array of the same length, so later writes to either byte array do
        // not reach the other.
        Resource.rawData = new byte[modePackageSingleProperty.getResource().rawData.length];
        System.arraycopy(modePackageSingleProperty.getResource().rawData, 0, Resource.rawData, 0, modePackageSingleProperty.getResource().rawData.length);
        Resource.mode = modePackageSingleProperty.getResource().mode;
        ModeName = modePackageSingleProperty.getModeName();

    }


    public ModeSingle_Property(int modeName) {
        ModeName = modeName;
    }

    public ModeSingle_Property(int modeName, SceneItem resource) {
        ModeName = modeName;
        Resource = resource;
    }

    public ModeSingle_Property() {
    }

    public ColourAdjustProperty getColourProperty() {
        return ColourProperty;
    }

    public int getModeName() {
        return ModeName;
    }

    /**
     * Uppercase hex with no padding or prefix; for example 26 gives "1A" and 5 gives "5".
     */
    public String getModeName_Str() {
        return String.format("%X", ModeName);
    }

    public SceneItem getResource() {
        return Resource;
    }

    public void setColourProperty(ColourAdjustProperty colourProperty) {
        ColourProperty = colourProperty;
    }

    public void setModeName(int modeName) {
        ModeName = modeName;
    }

    public void setResource(SceneItem resource) {
        Resource = resource;
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances that have equal field values.
        return "ModeSingle_Property{" +
                "add=" + System.identityHashCode(this) +
                ", ModeName=" + ModeName +
                ", Resource=" + Resource +
                '}';
    }


}
