/*
 * Delayed close task for when no final save is needed: it writes the direction kept before the
 * delay back into DiyTextConfig, then finishes the editor.
 */
package app.diy.text;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

public class FinishRunnable implements Runnable {
    public final int tmpDir;
    public final Diy_text_edit editText;

    public FinishRunnable(Diy_text_edit editActivity,int dir) {
        this.editText = editActivity;
        this.tmpDir = dir;
    }

    @Override
    public void run() {
        DiyTextConfig.direction = tmpDir;
        editText.finish();
    }
}
