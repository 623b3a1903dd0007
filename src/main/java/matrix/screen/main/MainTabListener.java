/*
 * Handles bottom navigation taps on the main matrix screen. The shortcut tab jumps to page 0, the
 * result tab only shows a coming-soon toast, and the creation tab opens a bottom dialog whose
 * three images launch text, DIY or dynamic DIY creation. Returns false for every item, so
 * BottomNavigationView does not mark the tapped item as selected.
 */
package matrix.screen.main;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_creation_scene_BottomDialog;

import app.ui.base.BaseApplication;

/**
 * 底部导航栏监听器
 */
public final class MainTabListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final ixveMex_MainActivity activity;

    public MainTabListener(ixveMex_MainActivity activity) {
        this.activity =activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Log.d("矩阵屏", " item.getTitle():" + item.getTitle());
        if (item.getItemId() == R.id.tab_shortcut) {
            // false skips the page-change animation.
            activity.viewPager.setCurrentItem(0,false);
        }
        else if (item.getItemId() == R.id.tab_result) {
            Toast.makeText(activity,((MyApp) BaseApplication.instance).getString(R.string.coming_soon),Toast.LENGTH_SHORT).show();
        }
        else if (item.getItemId() == R.id.tab_creation) {
            Log.d("矩阵屏","tab_creation");
            @NonNull ixveMex_creation_scene_BottomDialog dialog = new ixveMex_creation_scene_BottomDialog(activity);
            dialog.getContext();
            com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
            // Both dismissal paths are turned off, which leaves the launch listeners' dismiss
            // calls to close the dialog.
            popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            dialog.popupInfo = popupInfo;
            dialog.show();
            // Listeners are set after show(); each one gets the activity and the dialog so it can
            // start its screen and then dismiss the dialog.
            dialog.textImageView.setOnClickListener(new TextLaunchClickListener(activity, dialog));
            dialog.staticImageView.setOnClickListener(new DiyLaunchClickListener(activity, dialog));
            dialog.dynamicImageView.setOnClickListener(new ShortcutClickListener(activity, dialog));
        }
        return false;
    }

}
