/*
 * Toggles a DIY scene item in the favorites list from the adapter's collect button. It reads the
 * scene number and direction from the item's JSON and builds a matching entry. If the entry is
 * new, it is added and the selected icon is shown. Otherwise the user is asked to confirm, and the
 * entry is then removed from both favorite lists and the unselected icon is shown.
 */
package app.diy.scene;

import android.content.DialogInterface;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import java.util.ArrayList;

import app.diy.model.EffectMode;
import app.velnovia.VelnoViaItem;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;

public class SceneCollectClickListener implements View.OnClickListener {
    public final SceneAdapter adapter;
    public final SceneAdapter.SceneItem item;
    public final SceneAdapter.SceneViewHolder holder;

    // 构造函数用于初始化字段
    public SceneCollectClickListener(SceneAdapter adapter, SceneAdapter.SceneItem item, SceneAdapter.SceneViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no itemListener, the click is ignored entirely, including the favorite change.
        if (adapter.itemListener != null) {
            appPSave appPSave = ((MyApp) BaseApplication.instance).getAppSave();
            DiyDataBean diyDataBean = DiyGlobalPictureConfig.parseJson(item.path);
            // Data that does not parse has no scene to collect.
            if (diyDataBean == null) return;

            // contains and indexOf use VelnoViaItem equals, so this new item finds an existing
            // entry only when equals treats the two as the same.
            VelnoViaItem velnoViaItem = new VelnoViaItem(15, diyDataBean.getSceneNum(), EffectMode.AnimatorEnumGet(diyDataBean.getDirection()),item.path);
            ArrayList<VelnoViaItem> mylist = appPSave.getScene_chooseNum_List();
            if (appPSave.scene_loop_this.contains(velnoViaItem)) {
                // adapter.context must be set, because it supplies the dialog and its text.
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(adapter.context);
                builder.content = adapter.context.getString(R.string.Confirm_favorites);
                builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = mylist.indexOf(velnoViaItem);
                        if (index > -1)
                            mylist.remove(index);
                        // The index is looked up when the user confirms, not when the dialog
                        // opened.
                        appPSave.scene_loop_this.remove(appPSave.scene_loop_this.indexOf(velnoViaItem));
                        holder.collectButton.setImageDrawable(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.collect_unselect));

                    }

                };
                builder.create().show();
            } else {
                // Adding happens right away, with no dialog.
                appPSave.scene_loop_this.add(velnoViaItem);
                holder.collectButton.setImageDrawable(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.collect_select));
            }
            // Called in both branches right after the click, so in the removal case it runs before
            // the user has answered the dialog.
            adapter.itemListener.onCollectClick(item);
        }

    }
}
