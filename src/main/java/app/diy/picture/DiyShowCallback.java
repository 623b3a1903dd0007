/*
 * Handles the end of the send progress dialog for the photograph list screen. Play-config commands
 * go through that activity's CmdS_type_send. On completion it opens the show screen from the
 * activity. On cancel it clears BLE callbacks, resets playback and deletes the saved folder.
 */
package app.diy.picture;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

import app.file.FileOperations;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

import java.util.List;

public class DiyShowCallback implements SendProgressDialog.ProgressCallback {
    public final String path;
    public final Picture_photograph_list activity;
    public final List pictureList;
    
    public DiyShowCallback(Picture_photograph_list activity, String path, List pictureList) {
        this.activity = activity;
        this.path = path;
        this.pictureList=pictureList;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        // The Runnable is posted on the looper of the thread that calls onComplete and runs 10 ms
        // later.
        handler.postDelayed(new Runnable() {
            public void run() {
                // A multi-page picture uses play type 2. A single page sends type 4 and then type
                // 1.
                if (pictureList.size()>1){
                    activity.CmdS_type_send(2);
                }else{
                    activity.CmdS_type_send(4);
                    activity.CmdS_type_send(1);
                }
                // This uses the four-argument start, while DiyPreviewCallback passes an extra
                // trailing argument.
                LanleRioShowActivity.start(activity, app.diy.scene.LanleRioSender.saveDir, path,2);
                Log.d("diy_picture_cs","发送结束");
            }
        }, 10);
    }

    @Override
    public void onCancel() {
        int deviceMode = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();
        // Playback is reset with type 1 before the unfinished picture folder at path is deleted.
        activity.CmdS_type_send(1);
        FileOperations.deleteDirectory(path);

    }

}
