/*
 * Routes a tap on a scene tile to the screen or dialog for that scene. onItemClick acts only when
 * the host activity reports power on and the item is not a special scene. It then switches on the
 * scene id, using one of two tables chosen by diyMode. Curtain-light picture scenes first set the
 * shared PictureLibrary category, reset LanleRioSender's command index and send the current scene,
 * and only then open the selector. Some ids show a dialog instead of an activity, and any intent
 * that results is started from the host fragment.
 */
package app.scene.listeners;

import app.mural.MuralUtils;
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
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;
import com.welrelor.sslight.ui.scene.Scene8Activity;
import com.welrelor.sslight.ui.scene.SceneGifCommonActivity;
import com.welrelor.sslight.ui.scene.Scene_List;
import com.welrelor.sslight.ui.scene.Scene_list_plus;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.diy.scene.LanleRioSender;
import pictures.catalog.PictureLibrary;
import scene.adapter.SceneAdapter;
import app.mural.diy.MuralEffectState;

import java.util.ArrayList;

public final class SceneNavigator implements SceneAdapter.OnItemClickListener {
    /**
     * Fragment that supplies the context, speedConfig, strings and startActivity used by every
     * branch.
     */
    public final GroupSceneFragment host;
    /**
     * Chooses which of the two scene-id tables onItemClick uses. It is fixed when the listener is
     * built.
     */
    public final boolean diyMode;

    public SceneNavigator(GroupSceneFragment host, boolean diyMode) {
        this.host = host;
        this.diyMode = diyMode;
    }

    /**
     * Gate, then dispatch. The power check and the special-scene check both return silently, so a
     * tap on an inactive screen does nothing. After that the scene id alone picks the target,
     * except in the DIY default branch, which also uses the position.
     */
    @Override
    public final void onItemClick(int position, SceneAdapter.SceneItem item) {
        Intent intent;
        GroupSceneFragment host = this.host;
        boolean isDiy = diyMode;
        // This starts as false, so a host that is none of the three activity types never
        // navigates. MainGroupActivity reports through isPowerOn, while the other two report
        // through isPowerChecked.
        boolean isPowerChecked = false;
        if (host.getActivity() instanceof MainActivity) {
            isPowerChecked = ((MainActivity) host.getActivity()).isPowerChecked();
        } else if (host.getActivity() instanceof MainGroupActivity) {
            isPowerChecked = ((MainGroupActivity) host.getActivity()).isPowerOn();
        } else if (host.getActivity() instanceof MainCombinationActivity) {
            isPowerChecked = ((MainCombinationActivity) host.getActivity()).isPowerChecked();
        }
        if (!isPowerChecked) {
            return;
        }
        // Special scenes are not routed from here; the tap is dropped.
        if (item.isSpecialScene()) {
            return;
        }
        if (isDiy) {
            int sceneId = item.sceneInfo.getSceneId();
            // One Intent is built per tap. Each case either sets its class and assigns it to
            // intent, or shows a dialog and sets intent to null.
            Intent sceneIntent = new Intent();
            boolean isHalfDiy = false;
            Log.d("自定义UI", "sceneId:" + sceneId);
            switch (sceneId) {
                case 8:
                    intent = sceneIntent.setClass(host.getCtx(), Scene8Activity.class);
                    break;
                // In the DIY table, id 12 opens the half-DIY preset list only when speedConfig.DIY
                // equals 6. Any other value opens the picture list.
                case 12:
                    if (host.speedConfig.DIY == 6) {
                        isHalfDiy = true;
                    }
                    if (!isHalfDiy) {
                        intent = sceneIntent.setClass(host.getCtx(), Diy_Picture_list.class);
                        break;
                    } else {
                        intent = sceneIntent.setClass(host.getCtx(), HalfDIY_Preinstall_DIY_List.class);
                        break;
                    }
                case 13:
                    intent = sceneIntent.setClass(host.getCtx(), Diy_Text_list.class);
                    break;
                // Ids 14 through 29 share one sequence. Setting the category and zeroing cmdIndex
                // both come before sendCurrentScene, so the command goes out with the new category
                // before the selector opens. In case 18 the two assignments are swapped, which has
                // the same effect.
                case 14:
                    // Mapping: ids 14 to 23 give categories 0 to 9, and ids 24 to 27 give 11 to
                    // 14, so no id gives category 10. Id 29 reuses category 0, the same as 14. For
                    // example, id 18 sets category 4.
                    PictureLibrary.category = 0;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 15:
                    PictureLibrary.category = 1;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 16:
                    PictureLibrary.category = 2;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 17:
                    PictureLibrary.category = 3;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 18:
                    LanleRioSender.cmdIndex = 0;
                    PictureLibrary.category = 4;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 19:
                    PictureLibrary.category = 5;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 20:
                    PictureLibrary.category = 6;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 21:
                    PictureLibrary.category = 7;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 22:
                    PictureLibrary.category = 8;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 23:
                    PictureLibrary.category = 9;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 24:
                    PictureLibrary.category = 11;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 25:
                    PictureLibrary.category = 12;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 26:
                    PictureLibrary.category = 13;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 27:
                    PictureLibrary.category = 14;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                // Id 29 matches id 14 exactly, with category 0.
                case 29:
                    PictureLibrary.category = 0;
                    LanleRioSender.cmdIndex = 0;
                    LanleRioSender.sendCurrentScene();
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                    break;
                case 30:
                    // When selectedIndex equals 100100, a colour-stripe dialog replaces
                    // navigation. intent is then null, so no activity starts.
                    if (LanleRioSender.selectedIndex == 100100) {
                        MuralUtils.showColorStripeDialog(2, host.getCtx());
                        intent = null;
                        break;
                    } else {
                        intent = sceneIntent.setClass(host.getCtx(), tree_top_star.class);
                        break;
                    }
                case 31:
                    intent = sceneIntent.setClass(host.getCtx(), DiyListActivity.class);
                    break;
                case 33:
                    intent = sceneIntent.setClass(host.getCtx(), SettingTimingActivity.class);
                    break;
                case 36:
                    intent = sceneIntent.setClass(host.getCtx(), gif_Local_list.class);
                    break;
                case 37:
                    intent = sceneIntent.setClass(host.getCtx(), gif_diy_list.class);
                    break;
                case 38:
                    intent = sceneIntent.setClass(host.getCtx(), Picture_photograph_list.class);
                    break;
                case 39:
                    intent = sceneIntent.setClass(host.getCtx(), Scene_List.class);
                    break;
                case 40:
                    intent = sceneIntent.setClass(host.getCtx(), scene_loop_list.class);
                    break;
                // Ids 41 and 45 only show dialogs and leave intent null.
                case 41:
                    new MoreBottomDialog(host.getCtx()).showBottom();
                    intent = null;
                    break;
                case 44:
                    intent = sceneIntent.setClass(host.getCtx(), Mural_Diy_list.class);
                    break;
                case 45:
                    new Motor_D_S_Dialog(host.getCtx()).showDialog();
                    intent = null;
                    break;
                case 46:
                    intent = sceneIntent.setClass(host.getCtx(), HalfDIY_Preinstall_DIY_List.class);
                    break;
                case 47:
                    intent = sceneIntent.setClass(host.getCtx(), MainActivity_DIY_List.class);
                    break;
                case 48:
                    intent = sceneIntent.setClass(host.getCtx(), Curtain_Public_xx_List.class);
                    break;
                case 49:
                    intent = sceneIntent.setClass(host.getCtx(), MP4GIF_MatrixSceneActivity.class);
                    break;
                // Among the fixed DIY cases, only 1008 passes sceneId as an extra. Activities
                // opened by the other fixed DIY cases get no extras.
                case 1008:
                    sceneIntent.setClass(host.getCtx(), Scene_list_plus.class);
                    sceneIntent.putExtra("sceneId", sceneId);
                    intent = sceneIntent;
                    break;
                default:
                    // Downloaded scenes: the item position indexes the downloaded scene list
                    boolean hasTarget = false;
                    // This is just position. The scene id is not used to index the downloaded
                    // list.
                    int i = position + 0;
                    Log.d("自定义UI", "isEnable:" + DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable());
                    Log.d("自定义UI", "num:" + i);
                    // If the downloaded-scene config is not enabled, a confirm dialog with only an
                    // OK button reports the load failure. hasTarget stays false, so nothing is
                    // launched.
                    if (!DownloadScenePicturesUtils.DownloadSceneConfig_this.isEnable()) {
                        CommonConfirmDialogBuilder builder = new CommonConfirmDialogBuilder(host.getContext());
                        builder.content = host.getString(R.string.Loadingfailedcheckretry);
                        builder.hideLeftButton = true;
                        EmptyClickListener listener = new EmptyClickListener(host);
                        builder.rightText = "OK";
                        builder.rightListener = listener;
                        builder.create().show();
                    } else {
                        StringBuilder p = new StringBuilder("Scene_DATA:");
                        p.append(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA);
                        Log.d("自定义UI", p.toString());
                        // The click position, not the scene id, indexes Scene_DATA. An
                        // out-of-range position leaves hasTarget false, so nothing is launched.
                        if (i >= 0 && i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size()) {
                            // The entry's show mode chooses between GIF_SceneActivity and
                            // MP4_SceneActivity. Either is set only when speedConfig.SceneListType
                            // is 1; any other list type leaves the intent without a class.
                            if (DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode() == SceneActivity_Config.scene_show_mode_gif) {
                                if (host.speedConfig.SceneListType == 1) {
                                    sceneIntent.setClass(host.getCtx(), GIF_SceneActivity.class);
                                    sceneIntent.putExtra("sceneId", sceneId);
                                }
                            } else if (host.speedConfig.SceneListType == 1) {
                                sceneIntent.setClass(host.getCtx(), MP4_SceneActivity.class);
                                sceneIntent.putExtra("sceneId", sceneId);
                            }
                            // hasTarget is set for an in-range position only when a class was set
                            // above.
                            hasTarget = sceneIntent.getComponent() != null;
                        }
                    }
                    // Example: if Scene_DATA holds 3 entries, the tap is at position 2, the entry
                    // is in GIF mode and SceneListType is 1, then GIF_SceneActivity opens with the
                    // sceneId extra. Position 3 is out of range, so intent becomes null.
                    if (hasTarget) {
                        intent = sceneIntent;
                        break;
                    } else {
                        intent = null;
                        break;
                    }
            }
            // Only a non-null intent is started. Dialog cases and failed downloaded-scene lookups
            // end here without further action.
            if (intent != null) {
                host.startActivity(intent);
                return;
            }
            return;
        }
        // Non-DIY table. Here sceneIntent itself carries the target, and setting it to null marks
        // the cases that show a dialog instead.
        int sceneId = item.sceneInfo.getSceneId();
        Intent sceneIntent = new Intent();
        switch (sceneId) {
            // GIF-backed scene ids open GIF_SceneActivity with sceneId as an extra.
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 32:
            case 43:
                sceneIntent.setClass(host.getCtx(), GIF_SceneActivity.class);
                sceneIntent.putExtra("sceneId", sceneId);
                break;
            // Ids 4 and 42 open MP4_SceneActivity, again with the sceneId extra.
            case 4:
            case 42:
                sceneIntent.setClass(host.getCtx(), MP4_SceneActivity.class);
                sceneIntent.putExtra("sceneId", sceneId);
                break;
            case 8:
                sceneIntent.setClass(host.getCtx(), Scene8Activity.class);
                break;
            // Unlike the DIY table, this id always opens the picture list, and speedConfig.DIY is
            // not consulted.
            case 12:
                sceneIntent.setClass(host.getCtx(), Diy_Picture_list.class);
                break;
            case 13:
                sceneIntent.setClass(host.getCtx(), Diy_Text_list.class);
                break;
            // Ids 14 and 29 share category 0. Ids 15 to 27 follow the same category mapping as the
            // DIY table.
            case 14:
            case 29:
                PictureLibrary.category = 0;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 15:
                PictureLibrary.category = 1;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 16:
                PictureLibrary.category = 2;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 17:
                PictureLibrary.category = 3;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 18:
                LanleRioSender.cmdIndex = 0;
                PictureLibrary.category = 4;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 19:
                PictureLibrary.category = 5;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 20:
                PictureLibrary.category = 6;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 21:
                PictureLibrary.category = 7;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 22:
                PictureLibrary.category = 8;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 23:
                PictureLibrary.category = 9;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 24:
                PictureLibrary.category = 11;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 25:
                PictureLibrary.category = 12;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 26:
                PictureLibrary.category = 13;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            case 27:
                PictureLibrary.category = 14;
                LanleRioSender.cmdIndex = 0;
                LanleRioSender.sendCurrentScene();
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
            // Id 28 exists only in this table and opens SceneGifCommonActivity with the scene id.
            case 28:
                sceneIntent.setClass(host.getCtx(), SceneGifCommonActivity.class);
                sceneIntent.putExtra("sceneId", sceneId);
                break;
            // For this selectedIndex value a speed dialog replaces navigation, and sceneIntent becomes
            // null so nothing is started.
            case 30:
                if (LanleRioSender.selectedIndex == 100100) {
                    ColorStripe_Speed_Dialog colorStripe_Speed_Dialog = new ColorStripe_Speed_Dialog(host.getCtx());
                    colorStripe_Speed_Dialog.setIndex(2);
                    colorStripe_Speed_Dialog.showDialog();
                    // The list is empty, so after clear and addAll the dialog's colour list ends
                    // up empty.
                    ArrayList arrayList = new ArrayList<>();
                    MuralEffectState params = colorStripe_Speed_Dialog.param;
                    // Reset values: mode, hue and stop become 0, and value (brightness), speed and
                    // saturation become 100.
                    params.mode = 0;
                    params.hue = 0;
                    params.value = 100;
                    params.speed = 100;
                    params.saturation = 100;
                    params.stop = 0;
                    params.colors.clear();
                    params.colors.addAll(arrayList);
                    colorStripe_Speed_Dialog.setModeButtonsVisible(true, true, true, true, false);
                    // Speed changes made in the dialog are reported to a SpeedChangeCallback bound
                    // to the host.
                    colorStripe_Speed_Dialog.listener = new SpeedChangeCallback(host);
                    sceneIntent = null;
                    break;
                } else {
                    sceneIntent.setClass(host.getCtx(), tree_top_star.class);
                    break;
                }
            case 31:
                sceneIntent.setClass(host.getCtx(), DiyListActivity.class);
                break;
            case 33:
                sceneIntent.setClass(host.getCtx(), SettingTimingActivity.class);
                break;
            case 36:
                sceneIntent.setClass(host.getCtx(), gif_Local_list.class);
                break;
            case 37:
                sceneIntent.setClass(host.getCtx(), gif_diy_list.class);
                break;
            case 38:
                sceneIntent.setClass(host.getCtx(), Picture_photograph_list.class);
                break;
            case 39:
                sceneIntent.setClass(host.getCtx(), Scene_List.class);
                break;
            case 40:
                sceneIntent.setClass(host.getCtx(), scene_loop_list.class);
                break;
            case 41:
                new MoreBottomDialog(host.getCtx()).showBottom();
                sceneIntent = null;
                break;
            case 44:
                sceneIntent.setClass(host.getCtx(), Mural_Diy_list.class);
                break;
            case 45:
                new Motor_D_S_Dialog(host.getCtx()).showDialog();
                sceneIntent = null;
                break;
            case 49:
                sceneIntent.setClass(host.getCtx(), MP4GIF_MatrixSceneActivity.class);
                break;
            // Any id not listed here falls to this case, including 46, 47, 48 and 1008, which the
            // DIY table handles. It opens the curtain selector without setting a category or
            // sending a command, so PictureLibrary.category keeps whatever value it last had.
            default:
                sceneIntent.setClass(host.getCtx(), Curtain_light_scene_select.class);
                break;
        }
        // The intent is null only for the dialog cases: 30 with the special index, 41 and 45.
        if (sceneIntent != null) {
            host.startActivity(sceneIntent);
        }
    }
}
