/*
 * Toggles the current scene in the favorites list on the scene selection screen. If
 * scene_loop_this already has an entry with the current cmdIndex and category, a confirm dialog is
 * shown, and ConfirmRemoveListener removes the entry on confirm. Otherwise a new entry is added
 * with the current direction, the collect icon is set to selected, and the settings are saved.
 */
package app.diy.scene;

import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import java.util.ArrayList;

import app.diy.model.EffectMode;
import app.velnovia.VelnoViaItem;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import pictures.catalog.PictureLibrary;

public class SceneAddClickListener implements View.OnClickListener {
    public final Curtain_light_scene_select activity;

    // 构造函数，传递 Activity
    public SceneAddClickListener(Curtain_light_scene_select activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("场景循环", "Scene_num:" + PictureLibrary.category);
        Log.d("场景循环", "scene_subclass:" + LanleRioSender.cmdIndex);

        appPSave appPSave = ((MyApp) BaseApplication.instance).getAppSave();
        ArrayList<VelnoViaItem> mylist = appPSave.getScene_chooseNum_List();
        boolean loop = false;
        int loop_select = 0;
        // Scans for the first entry whose sceneNum equals cmdIndex and whose groupNum equals
        // category; break keeps loop_select at that first match.
        for (int i = 0; i < appPSave.scene_loop_this.size(); i++) {
            if (appPSave.scene_loop_this.get(i).sceneNum == LanleRioSender.cmdIndex && appPSave.scene_loop_this.get(i).groupNum == PictureLibrary.category) {
                loop = true;
                loop_select = i;
                Log.d("场景循环", ":" + mylist.indexOf(appPSave.scene_loop_this.get(i)));
                break;
            }
        }
        if (loop) {
            // indexOf finds the same entry in the chosen-number list, or returns -1 if it is
            // absent, in which case ConfirmRemoveListener skips that list.
            int index = mylist.indexOf(appPSave.scene_loop_this.get(loop_select));
            CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity);
            builder.content = activity.getCtx().getString(R.string.Confirm_favorites);
            builder.rightListener = new ConfirmRemoveListener(activity, index, mylist, appPSave, loop_select);
            builder.create().show();

            // Returning here stops an existing favorite from being added again; its removal waits
            // for the dialog.
            return;
        }
        appPSave.scene_loop_this.add(new VelnoViaItem(PictureLibrary.category, LanleRioSender.cmdIndex, EffectMode.DOWM.get(DiyGlobalPictureConfig.diy_picture_direction)));
        activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_select));
        appPSave.Save_APP_SYS_Parameter();
    }
}
