/*
 * Runs when the burn confirmation is accepted: it scans the page's save directory on a new thread
 * and reports the result through the page's handler.
 */
package app.diy.picture;

import android.content.DialogInterface;
import android.os.Handler;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;

public class BurnConfirmListener implements DialogInterface.OnClickListener {
    public final DiyScenePictureFragment page;

    public BurnConfirmListener(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String folderPath = page.saveDirPath;
        Handler handler = page.handler;
        final ModePackage_Property pkgInfo = new ModePackage_Property();
        // The scan runs off the main thread and is given message code 26, the code whose case in
        // LibraryHandler casts msg.obj to ModePackage_Property and starts burning.
        new Thread(new DiyScanTask(folderPath, pkgInfo, handler, 26)).start();
    }
}
