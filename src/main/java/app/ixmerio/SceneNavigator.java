/*
 * Opens the screen for a tapped scene tile. The host activity's power state is checked first, and
 * nothing happens while it is off; special scenes are also ignored. The scene id then picks a
 * target activity, sometimes adding a sceneId extra, or shows a dialog instead. Picture-library
 * ids also set PictureLibrary.category, reset LanleRioSender.cmdIndex and send the current scene
 * before the selector opens. Ids with no case go to the curtain-light scene selector.
 */
package app.ixmerio;

import android.content.Context;
import android.content.Intent;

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
import com.welrelor.sslight.ui.scene.DownloadScenePictures.GIF_SceneActivity;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.MP4GIF_MatrixSceneActivity;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.MP4_SceneActivity;
import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;
import com.welrelor.sslight.ui.scene.Scene8Activity;
import com.welrelor.sslight.ui.scene.Scene_List;
import com.welrelor.sslight.ui.scene.Scene_list_plus;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import app.diy.scene.LanleRioSender;
import app.mural.MuralUtils;
import pictures.catalog.PictureLibrary;
import scene.adapter.SceneAdapter;

public final class SceneNavigator implements SceneAdapter.OnItemClickListener {

    public final SceneFragment owner;

    public SceneNavigator(SceneFragment sceneFragment) {
        owner = sceneFragment;
    }

    @Override
    public final void onItemClick(int position, SceneAdapter.SceneItem sceneItem) {
        SceneFragment f = owner;
        // powerOn stays false for any host other than the three activity types checked, so tiles
        // do nothing there.
        boolean powerOn = false;
        if (f.getActivity() instanceof MainActivity) {
            powerOn = ((MainActivity) f.getActivity()).isPowerChecked();
        } else if (f.getActivity() instanceof MainGroupActivity) {
            powerOn = ((MainGroupActivity) f.getActivity()).isPowerOn();
        } else if (f.getActivity() instanceof MainCombinationActivity) {
            powerOn = ((MainCombinationActivity) f.getActivity()).isPowerChecked();
        }
        if (!powerOn) {
            return;
        }
        // Special scenes open nothing from this listener.
        if (sceneItem.isSpecialScene()) {
            return;
        }
        // Routing depends only on the scene id; the tile's adapter position is not used.
        int sceneId = sceneItem.sceneInfo.getSceneId();
        // The intent is filled after the switch: each case sets ctx and to, and only cases that
        // return early (the dialogs, and scene 30 with the matching selection) skip startActivity.
        Intent intent = new Intent();
        Context ctx;
        Class<?> to;
        switch (sceneId) {
            // These GIF scenes all open GIF_SceneActivity with the id in the sceneId extra; scene
            // 43 further down takes the same path.
            case 32:
            case 28:
            case 11:
            case 10:
            case 9:
            case 7:
            case 6:
            case 5:
            case 3:
            case 2:
            case 1:
            {
                ctx = f.getCtx();
                to = GIF_SceneActivity.class;
                // The "sceneId" key is shared by the GIF, MP4, 43 and 1008 cases, so renaming it
                // means renaming it wherever the extra is read.
                intent.putExtra("sceneId", sceneId);
                break;
            }
            // Scenes 4 and 42 share MP4_SceneActivity, which also receives the id as sceneId.
            case 4:
            case 42:
            {
                ctx = f.getCtx();
                to = MP4_SceneActivity.class;
                intent.putExtra("sceneId", sceneId);
                break;
            }
            // Scene 8 has its own activity and is opened without any extra.
            case 8:
            {
                ctx = f.getCtx();
                to = Scene8Activity.class;
                break;
            }
            case 12:
            {
                ctx = f.getCtx();
                to = Diy_Picture_list.class;
                break;
            }
            case 13:
            {
                ctx = f.getCtx();
                to = Diy_Text_list.class;
                break;
            }
            // Scenes 14 to 29 choose a picture category before opening Curtain_light_scene_select;
            // the cmdIndex reset and sendCurrentScene run before startActivity, so the send
            // happens before the selector opens.
            case 14:
            {
                // For ids 14 through 23 the category is the id minus 14, so 14 gives 0 and 23
                // gives 9.
                PictureLibrary.category = 0;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 15: {
                PictureLibrary.category = 1;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 16: {
                PictureLibrary.category = 2;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 17: {
                PictureLibrary.category = 3;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 18: {
                PictureLibrary.category = 4;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 19: {
                PictureLibrary.category = 5;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 20: {
                PictureLibrary.category = 6;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 21: {
                PictureLibrary.category = 7;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 22: {
                PictureLibrary.category = 8;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 23: {
                PictureLibrary.category = 9;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            // From 24 on, the category is the id minus 13 (24 gives 11, 27 gives 14), so no scene
            // in this switch selects category 10.
            case 24: {
                PictureLibrary.category = 11;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 25: {
                PictureLibrary.category = 12;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 26: {
                PictureLibrary.category = 13;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 27: {
                PictureLibrary.category = 14;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            // Scene 29 reuses category 0, the same library as scene 14.
            case 29: {
                PictureLibrary.category = 0;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
            case 30: {
                // When LanleRioSender.selectedIndex equals 100100, scene 30 shows the color stripe
                // dialog and returns without starting an activity; any other value opens
                // tree_top_star.
                if (LanleRioSender.selectedIndex == 100100) {
                    MuralUtils.showColorStripeDialog(2, f.getCtx());
                    return;
                } else {
                    ctx = f.getCtx();
                    to = tree_top_star.class;
                    break;
                }
            }
            case 31:
                ctx = f.getCtx();
                to = DiyListActivity.class;
                break;
            case 33:    //定时
                ctx = f.getCtx();
                to = SettingTimingActivity.class;
                break;
            // Scenes 31, 33, 36 through 40, 44 and 46 through 49 open their activity with only the
            // target class set, so no extras reach them from here.
            case 36:
                ctx = f.getCtx();
                to = gif_Local_list.class;
                break;
            case 37:
                ctx = f.getCtx();
                to = gif_diy_list.class;
                break;
            case 38:
                ctx = f.getCtx();
                to = Picture_photograph_list.class;
                break;
            case 39:
                ctx = f.getCtx();
                to = Scene_List.class;
                break;
            case 40: //循环播放
                ctx = f.getCtx();
                to = scene_loop_list.class;
                break;
            // Scenes 41 and 45 show a dialog built on the fragment context and return before any
            // intent is started.
            case 41:        //更多
                MoreBottomDialog moreBottomDialog = new MoreBottomDialog(f.getCtx());
                moreBottomDialog.showBottom();
                return;
            case 45: //DS场景
                Motor_D_S_Dialog games = new Motor_D_S_Dialog(f.getCtx());
                games.showDialog();
                return;
            case 44:
                ctx = f.getCtx();
                to = Mural_Diy_list.class;
                break;
            case 46:
                ctx = f.getCtx();
                to = HalfDIY_Preinstall_DIY_List.class;
                break;
            case 43:
                ctx = f.getCtx();
                to = GIF_SceneActivity.class;
                intent.putExtra("sceneId", sceneId);
                break;
            case 47:
                ctx = f.getCtx();
                to = MainActivity_DIY_List.class;
                break;
            case 48: // 自定义窗帘
                ctx = f.getCtx();
                to = Curtain_Public_xx_List.class;
                break;
            case 49:
                ctx = f.getCtx();
                to = MP4GIF_MatrixSceneActivity.class;
                break;
            // Scene 1008 also passes its id, to Scene_list_plus.
            case 1008:
                ctx = f.getCtx();
                to = Scene_list_plus.class;
                intent.putExtra("sceneId", sceneId);
                break;
            default: {
                // 其余场景进入窗帘灯场景选择
                ctx = f.getCtx();
                to = Curtain_light_scene_select.class;
                break;
            }
        }
        // Java's definite-assignment rule guarantees ctx and to are set on every path that reaches
        // here; ctx is always the fragment's getCtx.
        intent.setClass(ctx, to);
        if (intent != null) f.startActivity(intent);
    }
}
