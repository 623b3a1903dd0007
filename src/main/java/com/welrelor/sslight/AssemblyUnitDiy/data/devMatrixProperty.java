/*
 * Matrix size as LED counts along X and Y, which stay zero unless set.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

public class devMatrixProperty {
    public int XLed;
    public int YLed;

    public devMatrixProperty(){}

    public devMatrixProperty(int x,int y){
        XLed = x;
        YLed = y;
    }
}
