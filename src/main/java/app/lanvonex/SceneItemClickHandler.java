/*
 * Routes a tap on a scene list item to the screen or dialog for that scene, but only when the host
 * activity reports the device as powered on and the item is not a special scene. The host fragment
 * supplies the context, product config and DIY row count. The scene id read from the item selects
 * a fixed case, and picture-category cases also set static state on PictureLibrary and
 * LanleRioSender and send the current scene before opening the selection screen. Ids without a
 * fixed case are treated as downloaded scenes and routed by show mode and ListLayout. Cases that
 * open a dialog, or that cannot resolve a target, return without starting an activity.
 */
package app.lanvonex;

import android.content.Intent;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.HalfDIY_Preinstall_DIY_List;
import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;
import com.welrelor.sslight.ui.diy.DiyListActivity;
import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;
import com.welrelor.sslight.ui.main_mode.tree_top_star;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_List;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.GIF_SceneActivity;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.MP4GIF_MatrixSceneActivity;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.MP4_SceneActivity;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.SceneActivity_Config;
import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;
import com.welrelor.sslight.ui.scene.Scene8Activity;
import com.welrelor.sslight.ui.scene.Scene_List;
import com.welrelor.sslight.ui.scene.Scene_list_plus;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import app.diy.scene.LanleRioSender;
import pictures.catalog.PictureLibrary;
import scene.adapter.SceneAdapter;
import app.mural.MuralUtils;
import app.ui.base.CommonConfirmDialog;

/**
 * 场景 item 点击：设备开启且不是特殊场景时，按场景 id 跳转对应页面。
 *   - 8 = Scene8Activity，33 = SettingTimingActivity（定时），1008 = Scene_list_plus
 *   - 14~27、29 = 设置图片分类后打开 Curtain_light_scene_select
 *   - 41 = MoreBottomDialog，45 = Motor_D_S_Dialog（不跳转）
 *   - 其它 = 从 DownloadSceneConfig_this.Scene_DATA[num] 读 scene_show_mode 决定跳转
 */
public final class SceneItemClickHandler implements SceneAdapter.OnItemClickListener {

    /**
     * Host fragment whose activity, context, strings, productConfig and diyCount are read on every
     * click, and which starts the resulting activity.
     */
    public final SceneListFragment fragment;

    public SceneItemClickHandler(SceneListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, SceneAdapter.SceneItem item) {
        SceneListFragment host = this.fragment;
        // 跳转前确认设备是否开机。
        boolean isPowerOn = false;
        // Power state is read from whichever of the three main activity types hosts the fragment;
        // any other host, or no attached activity, leaves isPowerOn false, so the tap is ignored.
        if (host.getActivity() instanceof MainActivity) {
            isPowerOn = ((MainActivity) host.getActivity()).isPowerChecked();
        } else if (host.getActivity() instanceof MainGroupActivity) {
            isPowerOn = ((MainGroupActivity) host.getActivity()).isPowerOn();
        } else if (host.getActivity() instanceof MainCombinationActivity) {
            isPowerOn = ((MainCombinationActivity) host.getActivity()).isPowerChecked();
        }
        // 特殊场景不跳转。
        if (isPowerOn && !item.isSpecialScene()) {
            // The switch uses the scene id, not the position; position is only used in the default
            // branch to index downloaded scenes.
            int mSceneId = item.sceneInfo.getSceneId();
            // One Intent serves every branch; each case only sets its target class and, for some
            // ids, a sceneId extra.
            Intent intent = new Intent();
            Log.d("自定义UI", "sceneId:" + mSceneId);
            switch (mSceneId) {
                case 12:
                    // Scene 12 opens the half-DIY list only when SceneListType is 6. Every other
                    // product gets Diy_Picture_list.
                    if (host.productConfig.SceneListType == 6) {
                        intent.setClass(host.getCtx(), HalfDIY_Preinstall_DIY_List.class);
                        break;
                    }
                    intent.setClass(host.getCtx(), Diy_Picture_list.class);
                    break;
                case 13:
                    intent.setClass(host.getCtx(), Diy_Text_list.class);
                    break;
                // Ids 14 and 29 share category 0; the other picture cases map 15→1, 16→2, 17→3,
                // 18→4, 19→5, 20→6, 21→7, 22→8, 23→9, 24→11, 25→12, 26→13 and 27→14, so no case
                // here sets category 10.
                case 14:
                case 29:
                    PictureLibrary.category = 0;
                    LanleRioSender.cmdIndex = 0;
                    // Category and cmdIndex are assigned before sendCurrentScene is called, and
                    // the selection screen opens only after the send. Every picture case keeps
                    // this order; case 18 only swaps the order of the two assignments.
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                // Scene 46 opens the half-DIY list for any product, while scene 12 reaches it only
                // when SceneListType is 6.
                case 46:
                    intent.setClass(host.getCtx(), HalfDIY_Preinstall_DIY_List.class);
                    break;
                case 15:
                    PictureLibrary.category = 1;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 16:
                    PictureLibrary.category = 2;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 17:
                    PictureLibrary.category = 3;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 18:
                    LanleRioSender.cmdIndex = 0;
                    PictureLibrary.category = 4;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 19:
                    PictureLibrary.category = 5;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 24:
                    PictureLibrary.category = 11;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 25:
                    PictureLibrary.category = 12;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 30:
                    // When selectedIndex is 100100, scene 30 shows the color stripe dialog with
                    // argument 2 and returns, so tree_top_star opens only for other products.
                    if (LanleRioSender.selectedIndex == 100100) {
                        MuralUtils.showColorStripeDialog(2,host.getCtx());
                        return;
                    }
                    intent.setClass(host.getCtx(), tree_top_star.class);
                    break;
                case 31:
                    intent.setClass(host.getCtx(), DiyListActivity.class);
                    break;
                case 20:
                    PictureLibrary.category = 6;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 21:
                    PictureLibrary.category = 7;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 22:
                    PictureLibrary.category = 8;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 23:
                    PictureLibrary.category = 9;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 26:
                    PictureLibrary.category = 13;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 27:
                    PictureLibrary.category = 14;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 33:
                    intent.setClass(host.getCtx(), SettingTimingActivity.class);
                    break;// 定时
                case 36:
                    intent.setClass(host.getCtx(), gif_Local_list.class);
                    break;
                case 37:
                    intent.setClass(host.getCtx(), gif_diy_list.class);
                    break;
                case 38:
                    intent.setClass(host.getCtx(), Picture_photograph_list.class);
                    break;
                case 39:
                    intent.setClass(host.getCtx(), Scene_List.class);
                    break;
                case 8:
                    intent.setClass(host.getCtx(), Scene8Activity.class);
                    break;
                case 40:
                    intent.setClass(host.getCtx(), scene_loop_list.class);
                    break;
                case 41://更多
                    // Dialog cases such as 41 and 45 return right after showing, which skips the
                    // startActivity call at the end.
                    new MoreBottomDialog(host.getCtx()).showBottom();
                    return;
                case 44:
                    intent.setClass(host.getCtx(), Mural_Diy_list.class);
                    break;
                case 45://电机对话框
                    new Motor_D_S_Dialog(host.getCtx()).showDialog();
                    return;
                case 47:
                    intent.setClass(host.getCtx(), MainActivity_DIY_List.class);
                    break;
                case 48:
                    intent.setClass(host.getCtx(), Curtain_Public_xx_List.class);
                    break;
                case 49:
                    intent.setClass(host.getCtx(), MP4GIF_MatrixSceneActivity.class);
                    break;
                case 1008:
                    intent.setClass(host.getCtx(), Scene_list_plus.class);
                    // Among the fixed cases only 1008 passes the scene id as an extra; the
                    // downloaded-scene branch below does the same.
                    intent.putExtra("sceneId", mSceneId);
                    break;
               default:// 其它：下载的场景
                   boolean handled = false;
                   // The first diyCount rows are not downloaded scenes, so num turns the list
                   // position into an index into Scene_DATA. For example, diyCount 3 with position
                   // 5 gives num 2, while position 1 gives -2.
                   int num = position - host.diyCount;
                   Log.d("自定义UI", "isEnable:" + DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable());
                   Log.d("自定义UI", "num:" + num);
                   // 场景配置未加载成功时提示重试，不跳转。
                   if (!DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable()) {
                       // The failure dialog has only a right-hand OK button, and handled stays
                       // false, so the method returns after showing it.
                       CommonConfirmDialog.CommonConfirmDialogBuilder builder =
                               new CommonConfirmDialog.CommonConfirmDialogBuilder(host.getContext());
                       builder.content = host.getString(R.string.Loadingfailedcheckretry);
                       builder.hideLeftButton = true;
                       builder.rightText = "OK";
                       builder.rightListener = new EmptyDialogClickListener(host);
                       builder.create().show();
                   } else {
                       Log.d("自定义UI", "Scene_DATA:" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA);
                       // A num outside 0 to size−1, such as the -2 above, skips routing, leaves
                       // handled false and returns without opening anything.
                       if (num >= 0 && num < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size()) {
                           // 按场景显示模式和产品显示类型分发跳转入口。
                           if (
                           DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(num).getScene_show_mode() == SceneActivity_Config.scene_show_mode_gif) {
                               // ListLayout 1 splits by show mode between GIF_SceneActivity and
                               // MP4_SceneActivity, while ListLayout 2 opens
                               // MP4GIF_MatrixSceneActivity in either mode.
                               switch (host.productConfig.ListLayout) {
                                   case 1:
                                       intent.setClass(host.getCtx(), GIF_SceneActivity.class);
                                       intent.putExtra("sceneId", mSceneId);
                                       break;
                                   case 2:
                                       intent.setClass(host.getCtx(), MP4GIF_MatrixSceneActivity.class);
                                       intent.putExtra("sceneId", mSceneId);
                                       break;
                               }
                           } else {
                               switch (host.productConfig.ListLayout) {
                                   case 1:
                                       intent.setClass(host.getCtx(), MP4_SceneActivity.class);
                                       intent.putExtra("sceneId", mSceneId);
                                       break;
                                   case 2://矩阵
                                       intent.setClass(host.getCtx(), MP4GIF_MatrixSceneActivity.class);
                                       intent.putExtra("sceneId", mSceneId);
                                       break;
                               }
                           }
                           // handled is true only if an inner switch set a target class; any
                           // ListLayout other than 1 or 2 leaves the intent without a component,
                           // and the click is dropped.
                           handled = intent.getComponent() != null;
                       }
                   }
                   if (handled == false)
                   {
                       return;
                   }
                   break;
            }
            // This point is reached only by cases that break out of the switch, so every intent
            // started here has had a target class set above.
            if (intent != null) {
                host.startActivity(intent);
            }
        }
    }
}
