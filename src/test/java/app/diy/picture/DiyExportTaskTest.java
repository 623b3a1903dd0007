/*
 * Runs a DiyExportTask directly, giving it a zip path that cannot be created, and checks which
 * message it leaves on a main-looper handler. The TemporaryFolder rule gives every run a new
 * folder.
 */
package app.diy.picture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.config.mode.SingModeInfo;
import app.diy.model.NamedItem;

/** The picture library's export of its effect package before an upload. */
@RunWith(RobolectricTestRunner.class)
public class DiyExportTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aZipThatCannotBeWrittenIsReportedAsAFailure() throws Exception {
        // Only baseDir is set; the image folder passed below is built from it.
        SingModeInfo dirs = new SingModeInfo();
        dirs.baseDir = tmp.newFolder("device").getPath();
        String zip = tmp.newFile("taken").getPath() + "/0A03.zip"; // under a file: no zip can be made there
        Handler handler = new Handler(Looper.getMainLooper());
        // run() is called on the test thread, so posted messages stay queued on the idle main
        // looper, where hasMessages() can see them.
        new DiyExportTask(dirs, dirs.baseDir + "/IMGBIN/", new NamedItem("", 2), zip, handler, 9, new ModePackage_Property()).run();
        // 9 is the message number given to the task, and it must not be posted when the zip fails.
        assertFalse(handler.hasMessages(9));
        // Message 31 is the one posted here when the zip cannot be written.
        assertTrue("the caller hears of the failure", handler.hasMessages(31));
    }
}
