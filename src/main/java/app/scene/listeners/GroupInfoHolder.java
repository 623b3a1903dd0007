/*
 * Bundles a context, a lifecycle owner, device name and id lists and group data so they can be
 * passed around as one object; the constructor stores the given references without copying.
 */
package app.scene.listeners;

import android.content.Context;

import java.util.ArrayList;

import app.diy.model.LanleRioData;

public class GroupInfoHolder {
    public Context context;
    public androidx.lifecycle.LifecycleOwner owner;
    public ArrayList<String> deviceNames;
    public ArrayList<String> deviceIds;
    public LanleRioData groupInfo;

    public GroupInfoHolder(Context context, androidx.lifecycle.LifecycleOwner owner, ArrayList<String> deviceNames, ArrayList<String> deviceIds, LanleRioData groupInfo) {
        this.deviceNames = deviceNames;
        this.deviceIds = deviceIds;
        this.context = context;
        this.owner = owner;
        this.groupInfo = groupInfo;
    }

}
