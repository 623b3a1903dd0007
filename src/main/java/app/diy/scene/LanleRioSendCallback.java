/*
 * Handles the end of a picture send started from LanleRioFragment. A cancel clears the BLE
 * callbacks and resets play mode. When sendMode is 1, a cancel also discards the new folder and
 * its list entry, while completion instead opens the show screen for that folder.
 */
package app.diy.scene;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import java.util.List;

import app.file.FileOperations;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

public class LanleRioSendCallback implements SendProgressDialog.ProgressCallback {
    public final LanleRioFragment owner;
    public final String path;
    public final List files;

    public LanleRioSendCallback(LanleRioFragment owner, String path, List files) {
        this.owner = owner;
        this.path = path;
        this.files = files;
    }

    @Override
    public void onCancel() {
        ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();
        owner.sendPlayMode(1);
        // sendMode is set back to 0 first, so a later callback does not repeat this cleanup.
        if (owner.sendMode == 1) {
            owner.sendMode = 0;
            FileOperations.deleteDirectory(path);
            owner.sceneAdapter.removeByPath(path);
            owner.loadPictureList();
        }
    }


    @Override
    public void onComplete() {
        // new Handler() binds to the calling thread's Looper, so onComplete must run on a thread
        // that has one. The body runs after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With more than one file, play mode 2 is sent; with one file, mode 4 is sent and
                // then mode 1, in that order.
                if (files.size() > 1) {
                    owner.sendPlayMode(2);
                } else {
                    owner.sendPlayMode(4);
                    owner.sendPlayMode(1);
                }
                if (owner.sendMode == 1) {
                    owner.sendMode = 0;
                    LanleRioShowActivity.start(owner.getContext(), owner.saveDir, path, 1);
                    Log.d("diy_picture_cs", "saveDirPath:" + owner.saveDir + ",fileDirPath:" + path);
                }
                Log.d("diy_picture_cs", "发送结束");
            }
        }, 1000);

    }

}
