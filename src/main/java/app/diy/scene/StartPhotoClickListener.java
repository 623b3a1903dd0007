package app.diy.scene;

import android.view.View;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

import app.permission.PermissionManager;

public class StartPhotoClickListener implements View.OnClickListener {
    public final Diy_Picture_list list;

    public StartPhotoClickListener(Diy_Picture_list list) {
        this.list = list;
    }

    /**
     * The callback is set before prepareAndRequest(), so the request result has a listener to reach. The
     * manager is kept on the activity.
     */
    @Override
    public void onClick(View v) {
        Diy_Picture_list list = this.list;
        PermissionManager manager = new PermissionManager(list, list);
        manager.addCamera();
        manager.addStorage();
        manager.callback = new PhotoPickSuccessListener(list);
        manager.prepareAndRequest();
        list.permissionHelper = manager;
    }
}
