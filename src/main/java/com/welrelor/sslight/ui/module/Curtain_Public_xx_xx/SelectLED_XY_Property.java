/*
 * Plain holder for the LED count along X and along Y. Both start at 0, which SelectLED_XY_Amount
 * treats as "not entered" when pre-filling its fields.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

public class SelectLED_XY_Property {


    public int led_x = 0;
    public int led_y = 0;


    public int getLed_x() {
        return led_x;
    }

    public int getLed_y() {
        return led_y;
    }

    public void setLed_x(int led_x) {
        this.led_x = led_x;
    }

    public void setLed_y(int led_y) {
        this.led_y = led_y;
    }


    /**
     * The identity hash tells apart instances that have equal counts.
     */
    @Override
    public String toString() {
        return "SelectLED_XY_Property{" +
                "add=" + System.identityHashCode(this) +
                ", led_x=" + led_x +
                ", led_y=" + led_y +
                '}';
    }
}
