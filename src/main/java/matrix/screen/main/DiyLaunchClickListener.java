/*
 * Starts the DIY drawing activity from the creation dialog and then dismisses that dialog, which
 * ignores back presses and outside touches. Unlike ShortcutClickListener, the intent carries no
 * "Dynamic" extra.
 */
package matrix.screen.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_creation_scene_BottomDialog;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class DiyLaunchClickListener implements View.OnClickListener {

    public final ixveMex_MainActivity activity;
    public final ixveMex_creation_scene_BottomDialog dialog;
    public DiyLaunchClickListener(ixveMex_MainActivity activity,ixveMex_creation_scene_BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Context context = this.activity;
        int default_tag = ixveMex_Diy_MainActivity.defaultFlag;
        context.startActivity(new Intent(context, ixveMex_Diy_MainActivity.class));
        // Dismissing after startActivity is the only way this option closes the dialog.
        this.dialog.dismiss();
    }
}
