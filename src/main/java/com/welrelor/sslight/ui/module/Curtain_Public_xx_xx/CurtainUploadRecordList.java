/*
 * Mutable wrapper around an ArrayList of upload records. The getter returns the live list, so a
 * caller's changes show up here. The setter swaps the reference, and if it is set to null,
 * addCurtainUploadRecord then throws NullPointerException.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import java.util.ArrayList;

public class CurtainUploadRecordList {
    private ArrayList<CurtainUploadRecordProperty> CurtainUploadRecord=new ArrayList<>();

    public void addCurtainUploadRecord(CurtainUploadRecordProperty curtainUploadRecordProperty)
    {
        this.CurtainUploadRecord.add(curtainUploadRecordProperty);
    }
    public ArrayList<CurtainUploadRecordProperty> getCurtainUploadRecord() {
        return CurtainUploadRecord;
    }

    public void setCurtainUploadRecord(ArrayList<CurtainUploadRecordProperty> curtainUploadRecord) {
        CurtainUploadRecord = curtainUploadRecord;
    }
    @Override
    public String toString() {
        return "CurtainUploadRecordList{" +
                "add="+System.identityHashCode(this)+
                ", CurtainUploadRecord=" + CurtainUploadRecord +
                '}';
    }
}
