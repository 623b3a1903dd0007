/*
 * Settings of one joined board: its channel number, -1 until set, and whether its lights are
 * driven in mirrored order, a flag also readable and settable as 0 or 1.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

public class jointSingleProperty {

    //SN 频道号
    private int channelNumber=-1;



    /**
     * 控制灯驱顺序 true为镜像顺序
     */
    private boolean mirror=false;


    public jointSingleProperty(int channelNumber) {
        this.channelNumber = channelNumber;

    }
    public jointSingleProperty() {

    }



    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public boolean isMirror() {
        return mirror;
    }

    public int getMirror() {
        return mirror ? 1:0;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
    public void setMirror(int mirror) {
        // Only 0 and 1 change the flag; any other value, such as 2, leaves it as it was.
        if (mirror==0) {
            this.mirror =false;
        }else if(mirror==1){
            this.mirror =true;
        }
    }

    public void copy(jointSingleProperty mProperty){
        //SN 频道号
        channelNumber=  mProperty.channelNumber;
        mirror=  mProperty.mirror;

    }

    @Override
    public String toString() {
        return "jointSingleProperty{" +
                "add="+System.identityHashCode(this)+
                ", channelNumber=" + channelNumber +
                ", mirror=" + mirror +
                '}';
    }


}
