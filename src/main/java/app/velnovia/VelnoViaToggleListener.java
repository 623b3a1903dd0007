package app.velnovia;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import app.diy.scene.LanleRioSender;
import app.ui.base.BaseApplication;

import app.util.LogUtils;

import java.util.ArrayList;

/**
 * Handles a tap on a tile canvas in the scene loop list. It first moves the single highlight to
 * the tapped tile, then, if the saved loop flag is on, toggles the matching item in the saved
 * chosen list: an existing item is removed, a new one is added unless the list already holds 50,
 * and each change is saved and shown in choose mode. With the loop flag off it sends the scene to
 * the device directly. Scenes come from the saved scene_loop_this list by adapter position, so
 * that list must line up with the adapter's groups.
 */
public class VelnoViaToggleListener implements View.OnClickListener {

    public final VelnoViaAdapter adapter;
    public final int position;

    public VelnoViaToggleListener(VelnoViaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        scene_loop_list_Fragment fragment = ((scene_loop_list_Fragment.SceneSelectHandler) adapter.listener).fragment;
        fragment.adapter.setChooseNum(position);

        // Restores chooseMode after setChooseNum cleared it, without another redraw; the redraw
        // comes from setSceneList or refreshLoopState.
        fragment.adapter.chooseMode = ((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state();
        if (((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state()) {
            VelnoViaItem item = ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.get(position);
            // contains and indexOf use VelnoViaItem.equals: group 15 items match by name, others
            // by group and scene number.
            boolean contains = ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().contains(item);
            LogUtils.logBoolean(":", contains, "场景循环");
            ArrayList<VelnoViaItem> chosenScenes;
            // Removes the first saved entry equal to item; for group 15 that may be a different
            // scene number with the same name.
            if (contains) {
                Log.d("场景循环", "MyApp.getInstance().getMyAPP_SYS_Parameter_Save().getScene_chooseNum_List().indexOf(num):"
                        + ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().indexOf(item));
                ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List()
                        .remove(((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().indexOf(item));
                ((MyApp) BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();
                chosenScenes = ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List();
                fragment.adapter.setSceneList(chosenScenes, false);
            } else if (((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().size() >= 50) {
                Log.d("场景循环", "size()>10" + ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().size());
                Toast.makeText(fragment.getCtx(), R.string.loopNumMAX, Toast.LENGTH_SHORT).show();
            } else {
                Log.d("场景循环", "size()<10" + ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().size());
                ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().add(item);
                ((MyApp) BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();
                chosenScenes = ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List();
                fragment.adapter.setSceneList(chosenScenes, true);
            }
            // Refreshes the loop display for all three branches, including the refused one.
            fragment.refreshLoopState();
        } else {
            // Sends group, scene number and direction value in one call, then redraws the single
            // highlight.
            VelnoViaItem item = ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.get(position);
            LanleRioSender.sendScene(item.groupNum, item.sceneNum, item.direction.get());
            fragment.adapter.setChooseNum(position);
        }
    }
}
