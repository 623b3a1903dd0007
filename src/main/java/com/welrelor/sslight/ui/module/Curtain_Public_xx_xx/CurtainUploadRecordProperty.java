/*
 * Plain record of one upload: x, y, a long time and a device name. The no-argument constructor
 * leaves the numbers at zero and the name at null.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

public class CurtainUploadRecordProperty {
    public CurtainUploadRecordProperty()
    {}
    public CurtainUploadRecordProperty(int x,int y,long time,String deviceName)
    {
        this.x=x;
        this.y=y;
        this.time=time;
        this.deviceName=deviceName;
    }
    public int x;
    public int y;
    public long time;
    public String deviceName;

    @Override
    public String toString() {
        return "CurtainUploadRecordProperty{" +
                "add="+System.identityHashCode(this)+
                ", x=" + x +
                ", y=" + y +
                ", time=" + time +
                ", deviceName=" + deviceName +
                '}';
    }
}
