/*
 * Holds one DIY lighting preset as a serializable bean: a color list with a selected index, piece
 * count, speed, direction, brightness, change mode, name, a checked flag, and a DIY type kept as
 * an int. createDefaultNew builds a preset from a DiyType and a piece count. The overloaded
 * setDiyType and getDiyTypeEnum translate between the enum and its stored code, which is 0 for
 * DIY_TYPE_1 and 1 for DIY_TYPE_2.
 */
package com.welrelor.sslight.model;

import android.graphics.Color;

import androidx.annotation.Keep;

import app.ble.debug.DiyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DiyModel implements Serializable {
    /**
     * 颜色列表
     */
    private List<Integer> colors;
    /**
     * 选中颜色在 colors 中的 索引
     */
    private int selectedColorIndex = -1;
    /**
     * 片数
     */
    private int number;
    /**
     * 变化速度
     */
    private int speed;
    /**
     * 颜色变化方向
     */
    private int direction;
    /**
     * 亮度
     */
    private int brightness;
    /**
     * 选择变化模式
     */
    private int changingMode;
    /**
     * 名称
     */
    private String name;
    /**
     * diy模式
     */
    private int diyType;
    private boolean checked;

    /**
     * DIY_TYPE_1 gets twenty Color.RED entries and DIY_TYPE_2 gets red, green and blue; any other
     * type leaves the list empty, and a null type makes the switch throw NullPointerException. The
     * other defaults are speed 50, direction 1, brightness 100, changingMode 1, selected index 0,
     * unchecked and no name.
     */
    public static DiyModel createDefaultNew(DiyType diyType, int number) {
        List<Integer> colors = new ArrayList<>();
        switch (diyType) {
            case DIY_TYPE_1:
                for (int i = 0; i < 20; i++) {
                    colors.add(Color.RED);
                }
                break;
            case DIY_TYPE_2:
                colors.add(Color.RED);
                colors.add(Color.GREEN);
                colors.add(Color.BLUE);
                break;
        }
        /**
         * name 名字
         * diyType diy模式
         * number 片数
         * speed 变化速度
         * direction 颜色变化方向
         * brightness 亮度
         * changingMode 选择变化模式
         * colors 颜色列表
         * selectedColorIndex 选中颜色在 colors 中的 索引
         * checked 是否选中过
         */
        DiyModel diyModel = new DiyModel(null,0, number, 50, 1, 100, 1, colors, 0, false);
        // Replaces the 0 passed to the constructor with the code for diyType; since setDiyType
        // rejects any enum value other than the two handled ones, such a type throws
        // IllegalArgumentException here, after the list is built.
        diyModel.setDiyType(diyType);
        return diyModel;
    }

    /**
     * Stores colors by reference, so later changes to the caller's list show through getColors; it
     * always overwrites the -1 initializer of selectedColorIndex.
     */
    public DiyModel(String name, int diyType
            , int number
            , int speed
            , int direction
            , int brightness
            , int changingMode
            , List<Integer> colors
            , int selectedColorIndex
            , boolean checked) {
        this.name = name;
        this.diyType = diyType;
        this.number = number;
        this.speed = speed;
        this.direction = direction;
        this.brightness = brightness;
        this.changingMode = changingMode;
        this.colors = colors;
        this.selectedColorIndex = selectedColorIndex;
        this.checked = checked;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getChangingMode() {
        return changingMode;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getDirection() {
        return direction;
    }

    public int getDiyType() {
        return diyType;
    }

    /**
     * Maps code 1 to DIY_TYPE_2 and every other code, including an unknown one stored through
     * setDiyType(int) such as 5, to DIY_TYPE_1.
     */
    public DiyType getDiyTypeEnum() {
        if (diyType == 0) {
            return DiyType.DIY_TYPE_1;
        } else if (diyType == 1) {
            return DiyType.DIY_TYPE_2;
        }
        return DiyType.DIY_TYPE_1;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getSelectedColorIndex() {
        return selectedColorIndex;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setChangingMode(int changingMode) {
        this.changingMode = changingMode;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Stores any int without a check; for example, 5 comes back unchanged from getDiyType but
     * reads as DIY_TYPE_1 from getDiyTypeEnum.
     */
    public void setDiyType(int diyType) {
        this.diyType = diyType;
    }

    /**
     * Inverse of getDiyTypeEnum for the two known types; any other value, null included, raises
     * IllegalArgumentException and leaves the stored code unchanged.
     */
    public void setDiyType(DiyType diyType) {
        if (diyType == DiyType.DIY_TYPE_1) {
            this.diyType = 0;
        } else if (diyType == DiyType.DIY_TYPE_2) {
            this.diyType = 1;
        } else {
            throw new IllegalArgumentException("setDiyType() UNKNOWN param: 'diyType'=" + diyType);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSelectedColorIndex(int selectedColorIndex) {
        this.selectedColorIndex = selectedColorIndex;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
