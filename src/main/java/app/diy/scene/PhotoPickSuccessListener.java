/*
 * Runs once the requested permissions are granted and opens the phone picture list from the
 * picture list activity, passing the fixed flags false, true, false.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import app.permission.PermissionManager;

public class PhotoPickSuccessListener implements PermissionManager.PermissionCallback
{

    public final Diy_Picture_list list;

    public PhotoPickSuccessListener(Diy_Picture_list list)
    {
        this.list = list;
    }

    @Override
    public void Success()
    {
        phone_picture_list.start(list, false,true,false);
    }

}
