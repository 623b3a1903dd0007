/*
 * One dynamic slot of a part: an id and its list of colour values. Both conversion constructors
 * rebuild these slots with converted colours.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import java.util.ArrayList;

public class AssemblyUnitDiyDynamic {
    public int id;
    public ArrayList<Integer> DynamicData = new ArrayList<>(); //动态数据

    public AssemblyUnitDiyDynamic(int new_id){
        id = new_id;
    }
    /**
     * Keeps the given list object itself, not a copy.
     */
    public AssemblyUnitDiyDynamic(int new_id,ArrayList<Integer> new_DynamicData){
        id = new_id;
        DynamicData = new_DynamicData;
    }

    @Override
    public String toString() {
        return "AssemblyUnitDiyDynamic{" +
                "id=" + id +
                ", DynamicData=" + DynamicData.toString() +
                '}';
    }
}
