/*
 * Starts the DIY drawing activity from the creation dialog with a boolean "Dynamic" extra set to
 * true, the only difference from DiyLaunchClickListener, and then dismisses the dialog.
 */
package matrix.screen.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_creation_scene_BottomDialog;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class ShortcutClickListener implements View.OnClickListener {
    public final ixveMex_MainActivity activity;
    public final ixveMex_creation_scene_BottomDialog dialog;
    public ShortcutClickListener(ixveMex_MainActivity activity,ixveMex_creation_scene_BottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Context context = this.activity;
        int default_tag = ixveMex_Diy_MainActivity.defaultFlag;
        Intent intent = new Intent(context, ixveMex_Diy_MainActivity.class);
        intent.putExtra("Dynamic", true);
        context.startActivity(intent);
        // Dismissing after startActivity closes the dialog, which back presses and outside touches
        // cannot close.
        this.dialog.dismiss();
    }
}
