/*
 * Reacts to the end or cancellation of a progress-tracked send of DIY pictures for the given
 * fragment. On completion it waits one second and switches the device mode according to the
 * picture count. It then opens the show screen when the fragment's sendMode is 1, and may push a
 * linked scene command. On cancel it drops pending BLE callbacks and restores mode 1. In sendMode
 * 1 it also discards the picture directory that was just saved.
 */
package app.diy.picture;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import app.ble.command2.GifCommand;
import app.file.FileOperations;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

import java.util.List;

public class DiySendCallback implements SendProgressDialog.ProgressCallback {
    public final DiyScenePictureFragment presenter;
    public final String picturePath;
    public final List pictures;

    public DiySendCallback(
            DiyScenePictureFragment presenter,
            String fileDirPath,
            List pictures) {
        this.presenter = presenter;
        picturePath = fileDirPath;
        this.pictures = pictures;
    }

    @Override
    public void onComplete() {
        // A no-argument Handler posts to the Looper of the thread calling onComplete, so that
        // thread needs a Looper; the runnable runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Several pictures send mode 2; a single picture sends mode 4 and then mode 1, in
                // that order.
                if (pictures.size() > 1) {
                    presenter.sendModeCommand(2);
                } else {
                    presenter.sendModeCommand(4);
                    presenter.sendModeCommand(1);
                }

                // sendMode is reset to 0 before the activity starts, so a later completion with
                // the same fragment does not open the show screen again.
                if (presenter.sendMode ==
                        1) {
                    presenter.sendMode = 0;
                    LanleRioShowActivity.start(
                            presenter.getContext(), presenter.saveDirPath, picturePath,
                            1
                    );
                    Log.d(
                            "diy_picture_cs",
                            "saveDirPath:" + presenter.saveDirPath + "," +
                                    "fileDirPath:"
                                    + picturePath
                    );
                }
                Log.d("diy_picture_cs", "发送结束");

                // 联动发送场景
                if (presenter.deviceInfo != null) {
                    if (presenter.deviceInfo.enabled) {
                        DiyDataBean root =
                                DiyGlobalPictureConfig.parseJson(presenter.selectedItem.path);
                        // Only scene numbers above 255 trigger the linked command: for example,
                        // 300 goes out as value (0, 300), addressed to bleModel.macList with no
                        // callbacks.
                        if (root.getSceneNum() > 255) {
                            GifCommand gifCommand = new GifCommand();
                            gifCommand.setValue(0, root.getSceneNum());

                            BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
                            bleModel.sendCommandWithCallback(
                                    bleModel.macList, gifCommand,
                                    null, null);
                        }
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onCancel() {
        BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
        bleModel.clearCallbacks();
        presenter.sendModeCommand(1);
        // Only in sendMode 1 is the directory at picturePath deleted and its entry dropped from
        // the adapter before the list reloads.
        if (presenter.sendMode ==
                1) {
            presenter.sendMode = 0;
            FileOperations.deleteDirectory(picturePath);
            presenter.sceneAdapter.removeByPath(picturePath);
            presenter.reloadPictureList();
        }
    }
}
