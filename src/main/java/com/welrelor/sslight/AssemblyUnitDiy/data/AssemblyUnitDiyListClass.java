/*
 * Pairs a DIY list entry name with a numeric id; the defaults are "DIY-1" and 0.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

public class AssemblyUnitDiyListClass {
    public String list_name = "DIY-1";
    public int id = 0;

    public AssemblyUnitDiyListClass(String str,int i){
        list_name = str;
        id = i;
    }
    public AssemblyUnitDiyListClass(){}
}
