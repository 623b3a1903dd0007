/*
 * Holds an id and a list of DIY name-and-id entries, which starts empty.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import java.util.ArrayList;

public class AssemblyUnitDiyListClass_list {
    public int id = 0;
    public ArrayList<AssemblyUnitDiyListClass> list_id;

    public AssemblyUnitDiyListClass_list(){
        list_id = new ArrayList<>();
    }
}
