/*
 * Reacts to the end of the picture-send progress dialog. On completion it sets the lights' play
 * mode and opens the show screen. On cancel it drops pending BLE callbacks, resets playback and
 * deletes the saved picture folder.
 */
package app.diy.picture;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;
import com.welrelor.sslight.ui.picture_photograph.Clip_Picture;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import app.file.FileOperations;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

import java.util.List;

public class DiyPreviewCallback implements SendProgressDialog.ProgressCallback {
    public final String path;
    public final List dataList;

    public DiyPreviewCallback(String path, List dataList) {
        this.path = path;
        this.dataList = dataList;
    }

    @Override
    public void onComplete() {
        // new Handler() binds to the looper of the thread calling onComplete, so the Runnable runs
        // on that thread 10 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // More than one page selects play type 2, which also switches the show screen to a
                // dynamic effect. A single page sends type 4 and then type 1.
                if (dataList.size()>1){
                    LanleRioSender.sendPlayConfig(2);
                }else{
                    LanleRioSender.sendPlayConfig(4);
                    LanleRioSender.sendPlayConfig(1);
                }
                // LanleRioSender.context must already be set, because it is the context used to
                // start the show screen.
                LanleRioShowActivity.start(LanleRioSender.context, app.diy.scene.LanleRioSender.saveDir, path,2,1);
                // Both list screens are closed through their static instance fields, so both must
                // be non-null when this runs.
                phone_picture_list.instance.finish();
                Clip_Picture.instance.finish();
                Log.d("diy_picture_cs","发送结束");
            }
        }, 10);
    }

    @Override
    public void onCancel() {

        int deviceMode = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();

            // Playback is reset to type 1 before the unfinished picture folder at path is removed.
            LanleRioSender.sendPlayConfig(1);
        FileOperations.deleteDirectory(path);

    }
}
