/*
 * Holds one joint layout: the LED grid of a single board, how many boards are joined, their
 * per-board settings in order, and a layout state. jointState starts at -1, which matches none of
 * the hardwareJ_ constants 0 to 3.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import java.util.ArrayList;

public class jointProperty {



    //单联板在界面X轴Y轴，灯珠规格
    private int single_X=0;
    private int single_Y=0;


    //共多少联
    private int joint_ALLNum=0;
    /**
     * The setter stores the caller's list itself, so a later copy into this object clears and
     * refills that caller's list as well.
     */
    private ArrayList<jointSingleProperty> joint_numericalOrder=new ArrayList<>();// 按联集合顺序
    public  static final int hardwareJ_Init=3;
    public  static final int hardwareJ_Crosswise=0;
    public  static final int hardwareJ_Lengthways=1;
    public  static final int hardwareJ_Matrix=2;

    private int jointState=-1;



    public int getSingle_X() {
        return single_X;
    }

    public void setSingle_X(int single_X) {
        this.single_X = single_X;
    }

    public int getSingle_Y() {
        return single_Y;
    }

    public void setSingle_Y(int single_Y) {
        this.single_Y = single_Y;
    }

    public int getJoint_ALLNum() {
        return joint_ALLNum;
    }

    public void setJoint_ALLNum(int joint_ALLNum) {
        this.joint_ALLNum = joint_ALLNum;
    }

    public ArrayList<jointSingleProperty> getJoint_numericalOrder() {
        return joint_numericalOrder;
    }

    public void setJoint_numericalOrder(ArrayList<jointSingleProperty> joint_numericalOrder) {
        this.joint_numericalOrder = joint_numericalOrder;
    }

    public int getJointState() {
        return jointState;
    }

    public void setJointState(int jointState) {
        this.jointState = jointState;
    }

    public void copy(jointProperty mJoint){
        this.single_X=mJoint.single_X;
        this.single_Y=mJoint.single_Y;
        this.joint_ALLNum=mJoint.joint_ALLNum;

        // Scalars are copied by value, but the list is refilled in place with the same element
        // objects, so a change made to a jointSingleProperty through either object shows in both.
        this.joint_numericalOrder.clear();
        this.joint_numericalOrder.addAll(mJoint.getJoint_numericalOrder());
        this.jointState=mJoint.jointState;

    }

    @Override
    public String toString() {
        // identityHashCode tells apart instances with equal fields in log output.
        return "jointProperty{" +
                "add="+System.identityHashCode(this)+
                ", single_X=" + single_X +
                ", single_Y=" + single_Y +
                ", joint_ALLNum=" + joint_ALLNum +
                ", joint_numericalOrder=" + joint_numericalOrder +
                ", jointState=" + jointState +
                '}';
    }
}
