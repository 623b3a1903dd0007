/*
 * Deletes the scene-loop entry at a position fixed at construction when the dialog button is
 * pressed. It first removes the entry from the chosen list if present. It then removes it from the
 * saved loop list and the fragment's list, saves the settings and reloads the adapter.
 */
package app.velnovia;

import android.content.DialogInterface;
import android.util.Log;

import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import java.util.List;

public class VelnoViaDeleteListener
        implements DialogInterface.OnClickListener {

    public final int position;

    public final scene_loop_list_Fragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final int num_this = MyApp.DEFAULT_INT;
        VelnoViaItem sceneItem;
        // The entry is read before any removal so it can be looked up in the chosen list.
        sceneItem = ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.get(position);
        final boolean state = ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().contains(sceneItem);
        //删除
        if (state) {
            Log.d("场景循环","MyApp.getInstance().getMyAPP_SYS_Parameter_Save().getScene_chooseNum_List().indexOf(num):" + ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().indexOf(sceneItem));
            ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().remove(((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().indexOf(sceneItem));
            ((MyApp) BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();
        }
        Log.d("场景循环", "state:" + state);
        ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.remove(position);
        // The same index is removed from the saved loops and the displayed groups, which keeps the
        // two lists aligned only if they were aligned before.
        fragment.sceneItems.remove(position);
        ((MyApp) BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();

        VelnoViaAdapter adapter = fragment.adapter;
        List<VelnoViaAdapter.SceneGroup> items = fragment.sceneItems;
        // The adapter's groups are replaced wholesale from sceneItems and the whole list is
        // redrawn.
        adapter.groups.clear();
        adapter.groups.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public VelnoViaDeleteListener(scene_loop_list_Fragment fragment, int position){
        this.fragment = fragment;
        this.position = position;

    }
}
