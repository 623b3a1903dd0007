/*
 * Handles a dialog click on a scene picture by toggling the picture's scene in the saved loop
 * list, playing that scene on the device, and removing the picture through the fragment. The
 * picture file is parsed into a DiyDataBean, and when that yields null only the removal happens.
 * Both the loop list and the chosen-number list held by the app save are changed in place.
 */
package app.diy.picture;

import android.content.DialogInterface;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.GifCommand;
import app.diy.model.EffectMode;
import app.diy.scene.SceneAdapter;
import app.velnovia.VelnoViaItem;
import app.ui.base.BaseApplication;

import java.util.ArrayList;

public class SceneToggleListener implements DialogInterface.OnClickListener {
    public final DiyScenePictureFragment presenter;
    public final SceneAdapter.SceneItem pictureInfo;

    public SceneToggleListener(DiyScenePictureFragment presenter,
                               SceneAdapter.SceneItem pictureInfo
    )
    {
        this.presenter = presenter;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 添加/移除 播放列表
        appPSave info =
                ((MyApp) BaseApplication.instance).getAppSave();
        DiyDataBean root = DiyGlobalPictureConfig.parseJson(
                pictureInfo.path);
        if (root == null) {
            // Data that does not parse has no scene to toggle or play: the picture is only removed.
            DiyScenePictureFragment.removePicture(presenter, pictureInfo.path);
            return;
        }

        // A new item is built on every click, so contains and indexOf only find the stored entry
        // if VelnoViaItem equality matches this item.
        VelnoViaItem sceneItem = new VelnoViaItem(15,
                root.getSceneNum(),
                EffectMode.AnimatorEnumGet(root.getDirection()),
                pictureInfo.path);

        ArrayList<VelnoViaItem> playlist_partly = info.getScene_chooseNum_List();
        // An already-looped scene is taken out of both lists, and the chosen-number list is
        // checked first because the item may be absent there; adding puts it only in
        // scene_loop_this.
        if (info.scene_loop_this.contains(sceneItem)) {
            // 从播放列表移除
            if (playlist_partly.indexOf(sceneItem) > -1) {
                playlist_partly.remove(
                        playlist_partly.indexOf(sceneItem));
            }
            // contains has just returned true, so indexOf here is at least 0.
            info.scene_loop_this.remove(info.scene_loop_this.indexOf(sceneItem));
        } else {
            // 添加到播放列表
            info.scene_loop_this.add(sceneItem);
        }

        // 执行该场景
        DiyDataBean sceneRoot = DiyGlobalPictureConfig.parseJson(pictureInfo.path);
        Log.d("RGBDIY", "root" + sceneRoot);
        // Scene number 0 sends nothing; any other number goes out as GifCommand value (1, number),
        // unlike the value (0, number) sent after a picture send completes.
        if (sceneRoot.getSceneNum() != 0) {
            GifCommand gifCommand = new GifCommand();
            gifCommand.setValue(1, sceneRoot.getSceneNum());

            BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
            bleModel.sendCommandWithCallback(
                    bleModel.macList, gifCommand,
                    null, null);
        }

        // Removal runs on every path that reaches here, whether the scene was added, removed or
        // not played.
        DiyScenePictureFragment.removePicture(presenter, pictureInfo.path);
    }
}
