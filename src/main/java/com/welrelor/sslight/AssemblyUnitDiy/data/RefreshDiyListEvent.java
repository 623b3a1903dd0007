/*
 * Names one change to the DIY list: add, refresh check or delete.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

public class RefreshDiyListEvent {
    public static final int action_add = 0;
    public static final int action_Refresh_check = 1;
    public static final int action_delete = 2;

    public int action;
    public RefreshDiyListEvent(int _action){
        action = _action;
    }
}
