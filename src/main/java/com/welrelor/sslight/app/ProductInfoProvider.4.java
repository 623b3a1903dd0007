package com.welrelor.sslight.app;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

import common.util.text.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each capability below is a fixed set of pids tested by exact value. The sets overlap, so one pid
 * can get several behaviours. For example, 69069 is in the developer DIY, toyIO and half-DIY sets.
 */
public class ProductInfoProvider implements IProductInfoProvider {
    /**
     * 返回支持的场景list，不支持的类型返回空list
     */
    public static ArrayList<SceneInfo> getSupportedSceneList_inParallel(int matrixType) {
        // Callers get scenes in insertion order: any extra scenes first, the full-colour scene
        // always last. An unhandled matrixType gives an empty list, never null.
        ArrayList<SceneInfo> sceneList = new ArrayList<SceneInfo>();
        // Every handled case assigns this before its break, so the add at the end never appends
        // null. A new case must do the same.
        SceneInfo fullColorScene = null;
        LogUtils.log("group_id:", matrixType, "线灯串联");
        switch (matrixType) {
            case 1: {
                sceneList.add(new SceneInfo(2, R.mipmap.scene02));
                sceneList.add(new SceneInfo(1, R.mipmap.scene01));
                sceneList.add(new SceneInfo(9, R.drawable.scene_house));
                sceneList.add(new SceneInfo(3, R.mipmap.scene03));
                sceneList.add(new SceneInfo(7, R.drawable.scene_ball));
                fullColorScene = new SceneInfo(6, R.mipmap.scene04);
                break;
            }
            case 2: {
                fullColorScene = new SceneInfo(32, R.mipmap.home_select_gif_rbg_compose);
                break;
            }
            case 4: {
                fullColorScene = new SceneInfo(43, R.drawable.home_select_gif_ice_stick);
                break;
            }
            case 5: {
                fullColorScene = new SceneInfo(42, R.mipmap.home_select_picture_simulation);
                break;
            }
            case 6:
            // Types 6 and 27 share one scene set, as do 8 and 19 below.
            case 27: {
                sceneList.add(new SceneInfo(43, R.mipmap.home_select_tree_pattern));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            }
            case 7: {
                sceneList.add(new SceneInfo(1, R.mipmap.home_select_gif_luoxuan));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            }
            case 8:
            case 19:
                sceneList.add(new SceneInfo(43, R.mipmap.home_select_gif_pubu));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            case 9: {
                fullColorScene = new SceneInfo(42, R.mipmap.home_select_star);
                break;
            }
            case 10:
                fullColorScene = new SceneInfo(43, R.mipmap.home_select_gif_lamp);
                break;
            case 11:
                sceneList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                sceneList.add(new SceneInfo(13, R.mipmap.curtain_light_text_icon));
                sceneList.add(new SceneInfo(14, R.mipmap.curtain_light_christmas_icon));
                sceneList.add(new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon));
                sceneList.add(new SceneInfo(16, R.mipmap.curtain_light_easter_icon));
                sceneList.add(new SceneInfo(17, R.mipmap.curtain_light_valentines_icon));
                sceneList.add(new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon));
                sceneList.add(new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon));
                sceneList.add(new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon));
                sceneList.add(new SceneInfo(21, R.mipmap.curtain_light_carnival_icon));
                sceneList.add(new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon));
                sceneList.add(new SceneInfo(23, R.mipmap.curtain_light_parent_icon));
                sceneList.add(new SceneInfo(24, R.mipmap.curtain_light_animal_icon));
                sceneList.add(new SceneInfo(25, R.mipmap.curtain_light_science_icon));
                sceneList.add(new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon));
                fullColorScene = new SceneInfo(27, R.mipmap.curtain_light_shop_icon);
                break;
            case 12:
                sceneList.add(new SceneInfo(43, R.drawable.home_select_gif_z_fold));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            case 13:
                fullColorScene = new SceneInfo(43, R.drawable.cn_lronball_12_9_863_icon);
                break;
            case 14:
                fullColorScene = new SceneInfo(43, R.mipmap.home_select_gif_oblelio);
                break;
            case 16:
                fullColorScene = new SceneInfo(43, R.mipmap.scene02);
                break;
            case 18:
                // Same as type 11 except that scenes 36 and 40 come right after the text scene.
                // Every later scene therefore sits two positions further along than in type 11.
                sceneList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                sceneList.add(new SceneInfo(13, R.mipmap.curtain_light_text_icon));

                sceneList.add(new SceneInfo(36, R.mipmap.gif_locality));

                sceneList.add(new SceneInfo(40, R.mipmap.collect_icon));


                sceneList.add(new SceneInfo(14, R.mipmap.curtain_light_christmas_icon));
                sceneList.add(new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon));
                sceneList.add(new SceneInfo(16, R.mipmap.curtain_light_easter_icon));
                sceneList.add(new SceneInfo(17, R.mipmap.curtain_light_valentines_icon));
                sceneList.add(new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon));
                sceneList.add(new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon));
                sceneList.add(new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon));
                sceneList.add(new SceneInfo(21, R.mipmap.curtain_light_carnival_icon));
                sceneList.add(new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon));
                sceneList.add(new SceneInfo(23, R.mipmap.curtain_light_parent_icon));
                sceneList.add(new SceneInfo(24, R.mipmap.curtain_light_animal_icon));
                sceneList.add(new SceneInfo(25, R.mipmap.curtain_light_science_icon));

                sceneList.add(new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon));
                fullColorScene = new SceneInfo(27, R.mipmap.curtain_light_shop_icon);
                break;
            case 22:
                fullColorScene = new SceneInfo(43, R.mipmap.home_select_tree_pattern);
                break;
            case 23: {
                fullColorScene = new SceneInfo(43, R.drawable.scene_strawberry);
                break;
            }
            case 26:
                sceneList.add(new SceneInfo(2, R.drawable.spiral_treefield_cutting_icon));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            case 28:
                fullColorScene = new SceneInfo(43, R.drawable.moonfalls_9_1_25_or_icon);
                break;
            case 29:
                fullColorScene = new SceneInfo(42, R.drawable.water_taper_tree);
                break;
            case 30:
                sceneList.add(new SceneInfo(1, R.mipmap.scene01));
                sceneList.add(new SceneInfo(2, R.mipmap.scene02));
                sceneList.add(new SceneInfo(3, R.drawable.straightcutting25_109_scene));
                fullColorScene = new SceneInfo(6, R.mipmap.scene04);
                break;
            case 31:
                fullColorScene = new SceneInfo(42, R.drawable.mura201_icon);
                break;
            case 34:
                fullColorScene = new SceneInfo(42, R.drawable.mura210_icon);
                break;
            case 35:
                fullColorScene = new SceneInfo(42, R.drawable.firecracker047_scene);
                break;
            case 37: {
                fullColorScene = new SceneInfo(42, R.drawable.mura113_icon);
                break;
            }
            case 39:
                fullColorScene = new SceneInfo(42, R.drawable.mura114_icon);
                break;
            case 41: {
                fullColorScene = new SceneInfo(49, R.drawable.icon_230);
                break;
            }
            case 50: {
                fullColorScene = new SceneInfo(42, R.drawable.icon_221);
                break;
            }
            case 103: {
                sceneList.add(new SceneInfo(43, R.drawable.icon_119));
                fullColorScene = new SceneInfo(30, R.mipmap.home_select_star);
                break;
            }
            case 104:
                fullColorScene = new SceneInfo(43, R.drawable.icon_233);
                break;
            case 105: {
                fullColorScene = new SceneInfo(42, R.drawable.mura111_icon);
                break;
            }
            case 106:
                fullColorScene = new SceneInfo(42, R.drawable.icon_234_235);
                break;
            case 107: {
                fullColorScene = new SceneInfo(49, R.mipmap.home_select_picture_simulation);
                break;
            }
            case 108: {
                fullColorScene = new SceneInfo(43, R.drawable.scene_228);
                break;
            }
            // Returning here skips the final add, which would otherwise append a null full-colour
            // scene.
            default:
                return sceneList;
        }
        sceneList.add(fullColorScene);

        return sceneList;
    }


    /**
     * False exactly for mural pids. The int parameter means no null case.
     */
    public static boolean isAddMore(int pid) {
        return !isMural(pid);
    }

    /**
     * Builds a new empty list on every call, so callers may modify it freely.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> getTopStarSimulationGifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
        return gifMp4SceneNumberList;
    }


    /**
     * False for every pid, null included.
     */
    public static boolean is_NO_Music(Integer pid) {
        return false;
    }

    /**
     * Each comparison unboxes pid, so a null pid throws NullPointerException. The comparisons are
     * by value, not Integer identity.
     */
    public static boolean is_Developer_DIY(Integer pid) {
        if (pid == 998998 || pid == 113113 || pid == 114114 || pid == 115115 || pid == 116116
                || pid == 112112 || pid == 201201 || pid == 202202 || pid == 203203 || pid == 210210|| pid ==69069) {
            return true;
        }
        return false;
    }

    /**
     * The single bars bind tighter than the double ones. The comparisons have no side effects, so
     * the result equals a plain OR chain; only the short-circuit is lost for those three. A null
     * pid throws on unboxing.
     */
    public static boolean is_Developer_DIY_toyIO(Integer pid) {
        if (pid == 997997 || pid == 66066 || pid == 67067 |pid ==68068|pid ==69069||pid==117117) {
            return true;
        }
        return false;
    }

    /**
     * Of these pids, 997997 and 998998 also appear in the two developer sets above; 996996 and
     * 995995 appear only here. A null pid throws.
     */
    public static boolean is_Developer_DIYorToyIO(Integer pid) {
        if (pid == 997997
                || pid == 998998 ||pid==996996|| pid == 995995) {
            return true;
        }
        return false;
    }

    /**
     * 111111 is also a mural pid, and 203203 is also a developer DIY pid. A null pid throws.
     */
    public static boolean is_HalfDIY_DIY(Integer pid) {
        if (pid == 111111
                || pid == 113113
                || pid == 114114
                || pid == 115115
                || pid == 66066
                || pid == 68068
                || pid == 140140
                || pid == 116116
                || pid == 117117
                || pid ==203203||pid==69069) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the developer checks above, a null pid gives false instead of throwing.
     */
    public static boolean isTvCategory(Integer pid) {
        if (pid == null) return false;
        if (
                pid == 3003
                        || pid == 7007
                        || pid == 10010
        ) {
            return true;
        }
        return false;
    }

    public static boolean isCN_Single_Gif_onlyScene(Integer pid) {
        if (pid == null) return false;
        if (
                pid == 45045
                        || pid == 46046
        ) {
            return true;
        }
        return false;
    }

    public static boolean isCurtain_light(Integer pid) {
        if (pid == null) return false;
        if (
                pid == 843843
        ) {
            return true;
        }
        return false;
    }

    /**
     * Writes a log line on every call, so avoid calling it in tight loops.
     */
    public static boolean isGrid(int pid) {
        LogUtils.log("pid：",pid,"网灯群组功能");
        if (pid == 38038){
            return true;
        } else {
            return false;
        }
    }
    /**
     * @return true  contain this pid
     */
    public static boolean isMural(Integer pid) {
        // The values are not in numeric order, so search the whole list before adding a pid. Null
        // gives false, which makes isAddMore true.
        if (pid == null) return false;
        if (
                pid == 50050
                        || pid == 51051
                        || pid == 52052
                        || pid == 53053
                        || pid == 54054
                        || pid == 55055
                        || pid == 56056
                        || pid == 57057
                        || pid == 59059
                        || pid == 60060
                        || pid == 61061
                        || pid == 62062
                        || pid == 70070
                        || pid == 71071
                        || pid == 72072
                        || pid == 75075
                        || pid == 76076
                        || pid == 77077
                        || pid == 78078
                        || pid == 80080
                        || pid == 81081
                        || pid == 82082
                        || pid == 84084
                        || pid == 86086
                        || pid == 87087
                        || pid == 88088
                        || pid == 89089
                        || pid == 63063
                        || pid == 64064
                        || pid == 65065
                        || pid == 90090
                        || pid == 111111
        ) {
            return true;
        }
        return false;
    }

    /**
     * Only 37037 qualifies.
     */
    public static boolean is7Colour(int pid) {
        if (pid == 37037) {
            return true;
        }
        return false;
    }


    /**
     * Currently contains every pid of isCurtain_light, isCurtain_light_xx_xx_sd,
     * isCurtain_light_30_30 and isCurtain_light_40_40.
     */
    public static boolean isCurtain_light_xx_xx(Integer pid) {
        if (pid == null) return false;
        if (pid == 29029
                || pid == 28028
                || pid == 843843
                || pid == 40040
                || pid == 36036
                || pid == 151151
                || pid == 850850
        ) {
            return true;
        }
        return false;
    }

    /**
     * Every pid here is also in isCurtain_light_xx_xx.
     */
    public static boolean isCurtain_light_xx_xx_sd(Integer pid) {
        if (pid == null) return false;
        if (
            pid == 29029
                || pid == 28028
                || pid == 151151
        ){
            return true;
        }
        return false;
    }

    public static boolean isWarmWhiteCategory(Integer pid) {
        if (pid == null) return false;
        if (pid == 900900
                || pid == 901901
                || pid == 107107
        ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWarmWhiteCategory_SolarEnergy(Integer pid) {
        if (pid == null) return false;
        if (pid == 910910
                || pid == 911911
        ) {
            return true;
        }
        return false;
    }

    /**
     * 29029 is also in both isCurtain_light_xx_xx sets.
     */
    public static boolean isCurtain_light_30_30(Integer pid) {
        if (pid == null) return false;
        if (pid == 29029
        ) {
            return true;
        }
        return false;
    }

    /**
     * 28028 is also in both isCurtain_light_xx_xx sets.
     */
    public static boolean isCurtain_light_40_40(Integer pid) {
        if (pid == null) return false;
        if (pid == 28028
        ) {
            return true;
        }
        return false;
    }

    /**
     * Pid 990990 is registered with an empty scene array. It matches none of the category tests
     * above, so only the ixveMex feature distinguishes it.
     */
    public void AddAnotherHomeProduct() {
        ProductInfo MserisTest = new ProductInfo
                (990990, R.drawable.matrix_screen_990_icon, new SceneInfo[0])
                .setFeatures(FeaturesEnum.ixveMex);
        add(MserisTest);
    }
}
