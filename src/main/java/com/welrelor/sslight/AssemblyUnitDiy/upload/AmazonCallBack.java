/*
 * Holds one transfer batch's outcome as succeeded and failed number/name pairs; Serializable so
 * UploadUI can receive it through an Intent extra.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import java.io.Serializable;
import java.util.ArrayList;

public class AmazonCallBack implements Serializable {
    public ArrayList<UploadNameClass> succeedTask = new  ArrayList();
    public ArrayList<UploadNameClass> failTask = new  ArrayList();

    @Override
    public String toString() {
        return "AmazonCallBack{" +
                "succeedTask=" + succeedTask +
                ", failTask=" + failTask +
                '}';
    }

}
