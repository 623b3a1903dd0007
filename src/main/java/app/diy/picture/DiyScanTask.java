/*
 * Background job that loads every saved picture under folderPath into modePackage as a scene
 * entry. It then hands that same modePackage to the Handler. It writes no files and reports no
 * progress.
 */
package app.diy.picture;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModeSingle_Property;

import app.gallery.SceneItem;
import app.mural.MuralUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiyScanTask implements Runnable{
    public final String folderPath;
    public final ModePackage_Property modePackage;
    public final Handler handler;
    public final int what;
    public DiyScanTask(String folderPath, ModePackage_Property modePackage, Handler handler, int what) {
        this.folderPath = folderPath;
        this.modePackage = modePackage;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            File folder = new File(folderPath);
            List<DiyDataBean> list = new ArrayList<>();
            // listFiles() is null for a missing or unreadable directory. In that case the loop is
            // skipped and the package is sent with no new entries.
            if (folder.exists() && folder.listFiles() != null) {
                for (File subFile : folder.listFiles()) {
                    if (subFile.getName().startsWith("picture_")) {
                        try {
                            DiyDataBean dataBean = DiyGlobalPictureConfig.parseJson(subFile.getAbsolutePath());
                            // One entry is built per picture, keyed by the picture's scene number.
                            ModeSingle_Property modeSingle_property = new ModeSingle_Property(dataBean.getSceneNum());
                            byte[] packet=MuralUtils.buildDiyPacket(dataBean);
                            // The packet built from the picture data is attached as the entry's
                            // resource, tagged with 3.
                            modeSingle_property.setResource(new SceneItem(packet, 3));
                            // This appends to the caller's list without clearing it, so running
                            // the task twice on one package adds every picture twice.
                            modePackage.ModePackageArray.add(modeSingle_property);
                        } catch (Exception e) {
                            // A picture that fails to parse is logged and left out, and the
                            // remaining pictures are still added.
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The message is sent even when no picture was added, so the receiver must handle an
            // unchanged package.
            Message msg = handler.obtainMessage(this.what);
            msg.obj = modePackage;
            handler.sendMessage(msg);
            Log.d("开发者RGB", "DIY_Scene_List_data:" + modePackage);
        } catch (Exception e) {
            // On an outer failure no message is posted at all, unlike DiyExportTask, which posts
            // 31.
            e.printStackTrace();
        }
    }
}
