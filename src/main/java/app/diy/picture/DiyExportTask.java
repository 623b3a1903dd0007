/*
 * Runs as a background job that turns saved DIY pictures into packet files and one archive. It
 * reports progress through the shared NamedItem, which the UI can read while run() proceeds. It
 * reports the result through the Handler. The success message is posted only after the zip step
 * returns.
 */
package app.diy.picture;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;

import app.device.config.mode.SingModeInfo;
import app.diy.model.NamedItem;
import app.file.FileOperations;
import app.mural.MuralUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes each picture_* entry under the sing directory to folderName as a .BIN packet. It then
 * zips dirProvider.baseDir to targetName, sets progress to 100 and posts modePackage. A failure
 * posts message 31 instead.
 */
public class DiyExportTask implements Runnable{
    public final SingModeInfo dirProvider;
    public final String folderName;
    public final NamedItem progressHolder;
    public final String targetName;
    public final Handler handler;
    public final int what;
    public final ModePackage_Property modePackage;
    public DiyExportTask(SingModeInfo dirProvider, String folderName, NamedItem progressHolder, String targetName, Handler handler, int what, ModePackage_Property modePackage) {
        this.dirProvider = dirProvider;
        this.folderName = folderName;
        this.progressHolder = progressHolder;
        this.targetName = targetName;
        this.handler = handler;
        this.what = what;
        this.modePackage = modePackage;
    }

    @Override
    public void run() {
        try {
            File folder = new File(dirProvider.getSingDir());
            List<DiyDataBean> list = new ArrayList<>();
            // listFiles() returns null when the path is not a directory or cannot be read. If the
            // folder is missing, no packets are written, but the zip still runs and the success
            // message is still sent.
            if (folder.exists() && folder.listFiles() != null) {
                File[] files = folder.listFiles();
                int done = 0;
                for (File subFile : files) {
                    // Only entries with the picture_ prefix are exported. Other entries are still
                    // counted toward progress below.
                    if (subFile.getName().startsWith("picture_")) {
                        try {
                            DiyDataBean dataBean = DiyGlobalPictureConfig.parseJson(subFile.getAbsolutePath());
                            byte[] data = MuralUtils.buildDiyPacket(dataBean);
                            // The scene number becomes an upper-case hex file name, so scene 26 is
                            // written as 1A.BIN.
                            String fileName = String.format("%X", dataBean.getSceneNum())+".BIN";
                            FileOperations.writeBytes(folderName, fileName, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // done counts every entry in the folder, so progress reaches 90 exactly when
                    // the loop ends. For example, 3 of 4 entries gives (3/4)*90 = 67 after the int
                    // cast.
                    done++;
                    // Exporting the files covers progress up to 90, zipping finishes it
                    progressHolder.index = (int) ((double) done / files.length * 90);

                }
            }
            // If zipping throws, the outer catch posts 31 and progressHolder.index stays at its
            // last loop value, below 100.
            MuralUtils.compressToZip(dirProvider.baseDir, targetName);
            progressHolder.index = 100;
            // what is the caller's success code. The message carries modePackage as given, because
            // this task never changes it.
            Message msg = handler.obtainMessage(what);
            msg.obj = modePackage;
            handler.sendMessage(msg);
            Log.d("开发者RGB", "DIY_Scene_List_data:" + modePackage);
        } catch (Exception e) {
            e.printStackTrace();
            // Message 31 tells the caller that the export failed.
            handler.sendEmptyMessage(31);
        }
    }
}
