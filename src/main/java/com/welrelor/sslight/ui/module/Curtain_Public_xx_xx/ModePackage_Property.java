/*
 * Holds one package of modes: a numeric name, an LED x/y selection, a joint property and an
 * ordered list of ModeSingle_Property items that the send thread queues in list order and the list
 * adapter shows.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 自编行为的属性
 */
public class ModePackage_Property
{
    public int ModePackageName = 0x00;
    public SelectLED_XY_Property SelectLED_XY = new SelectLED_XY_Property();
    //HashSet 去重， ArrayList不去重
    public ArrayList<ModeSingle_Property> ModePackageArray = new ArrayList<>();
    public jointProperty joint = new jointProperty();

    public ModePackage_Property()
    {

    }

    /**
     * Copies only the name and LED x/y. The copy gets an empty item list and a new joint.
     */
    public ModePackage_Property SaveProperty()
    {
        ModePackage_Property mTmp = new ModePackage_Property();
        mTmp.ModePackageName = this.ModePackageName;
        mTmp.SelectLED_XY.setLed_y(this.SelectLED_XY.getLed_y());
        mTmp.SelectLED_XY.setLed_x(this.SelectLED_XY.getLed_x());
        return mTmp;
    }

    public ArrayList<ModeSingle_Property> getModePackageArray()
    {
        return ModePackageArray;
    }

    public int getModePackageName()
    {
        return ModePackageName;
    }

    public String getModePackageNameStr()
    {
        // Uppercase hex without padding; for example, 26 gives "1A".
        return String.format("%X", ModePackageName);
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setModePackageArray(ArrayList<ModeSingle_Property> modePackageArray) {
        ModePackageArray = modePackageArray;
    }
    @NonNull
    @Override
    public String toString() {
        // add is the identity hash, which tells apart two packages whose fields are equal.
        return "ModePackage_Property{" +
                "add=" + System.identityHashCode(this) +
                ", ModePackageName=" + ModePackageName +
                ", SelectLED_XY=" + SelectLED_XY +
                ", ModePackageArray=" + ModePackageArray +
                '}';
    }

    public void setModePackageName(int modePackageName) {
        ModePackageName = modePackageName;
    }
}
