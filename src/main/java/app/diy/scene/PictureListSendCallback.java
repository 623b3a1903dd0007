/*
 * Ends a picture send started from the picture list activity. A cancel clears the BLE callbacks,
 * sends type 1 and deletes the send folder. Completion waits 10 ms, sends a type chosen by file
 * count, and opens the show screen for the folder.
 */
package app.diy.scene;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import java.util.List;

import app.file.FileOperations;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

public class PictureListSendCallback implements  SendProgressDialog.ProgressCallback
{
    public final Diy_Picture_list owner;
    public final String path;
    public final List files;

    public PictureListSendCallback(Diy_Picture_list owner, String path, List files)
    {
        this.owner = owner;
        this.path = path;
        this.files = files;
    }

    @Override
    public void onCancel() {
        ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();
        owner.CmdS_type_send(1);
        // The folder is deleted on every cancel, with no check of any send mode.
        FileOperations.deleteDirectory(path);
    }

    @Override
    public void onComplete() {
        // new Handler() uses the calling thread's Looper, so onComplete must be called on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (files.size() > 1)
                {
                    owner.CmdS_type_send(2);
                }
                else
                {
                    owner.CmdS_type_send(4);
                    owner.CmdS_type_send(1);
                }
                LanleRioShowActivity.start(owner, LanleRioSender.saveDir, path, 1);
                Log.d("diy_picture_cs", "发送结束");
            }
        }, 10);

    }

}
