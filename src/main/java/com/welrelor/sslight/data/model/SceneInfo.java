/*
 * Describes one selectable scene by integer id, pointing either at image resource ids (one, or one
 * per light mode) or at an image path. The constructors produce two disjoint kinds of instance:
 * resource-id ones serve getSceneImage, and path ones serve getSceneImage_Bitmap and
 * getSceneImage_address. A static insertion-ordered map keyed by scene id holds the instances
 * registered through the private add.
 */
package com.welrelor.sslight.data.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrelor.sslight.MyApp;

import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.LightMode2;

import java.util.LinkedHashMap;
import java.util.Map;

public class SceneInfo {

    /**
     * Ids 1 to 50 run consecutively without gaps; every constant needs a distinct value because
     * scenes are keyed by id.
     */
    public static final int SCENE_ID_LANDSCAPE_TREE = 1;
    public static final int SCENE_ID_CHRISTMAS_TREE = 2;
    public static final int SCENE_ID_FENCE = 3;
    public static final int SCENE_ID_TV = 4;
    public static final int SCENE_ID_PHOTO_ALBUM = 5;
    public static final int SCENE_ID_DONUT = 6;
    public static final int SCENE_ID_HANG = 7;
    public static final int SCENE_ID_CAR = 8;
    public static final int SCENE_ID_HOUSE = 9;
    public static final int SCENE_ID_CAR_INSIDE = 10;
    public static final int SCENE_ID_CAR_OUTSIDE = 11;
    public static final int SCENE_DIY_Picture_num = 12;
    public static final int SCENE_DIY_Text_num = 13;
    public static final int SCENE_Christmas_num = 14;
    public static final int SCENE_Allhallows_num = 15;
    public static final int SCENE_Easter_num = 16;
    public static final int SCENE_Valentines_num = 17;
    public static final int SCENE_Thanksgiving_num = 18;
    public static final int SCENE_FourLeafClover_num = 19;
    public static final int SCENE_NationalFlag_num = 20;
    public static final int SCENE_Carnival_num = 21;
    public static final int SCENE_Ramadan_num = 22;
    public static final int SCENE_Parent_num = 23;
    public static final int SCENE_Animal_num = 24;
    public static final int SCENE_Science_num = 25;
    public static final int SCENE_Fireworks_num = 26;
    public static final int SCENE_Shop_num = 27;
    public static final int SCENE_tree_pattern_num = 28;
    public static final int SCENE_picture_num = 29;
    public static final int SCENE_tree_top_star = 30;
    public static final int SCENE_ID_DIY = 31;
    public static final int SCENE_ID_COMPOSE_GIF = 32;
    public static final int SCENE_ID_TIMING = 33;
    public static final int SCENE_ID_BETTY = 34;
    public static final int SCENE_ID_CN_In_ine_Lamp_pwm_027 = 35;
    public static final int SCENE_ID_GIF_DIY = 36;//GIF
    public static final int SCENE_ID_GIF_Locality = 37;//GIF
    public static final int SCENE_ID_picture_photograph = 38;
    public static final int SCENE_ID_Scene_list = 39;//SCENE
    public static final int SCENE_ID_Scene_Loop_List = 40;//SCENE
    public static final int SCENE_ID_More = 41;
    public static final int SCENE_ID_MP4 = 42;//MP4
    public static final int SCENE_ID_GIF = 43;//GIF
    public static final int SCENE_ID_Mural_DIY = 44;//Mural
    public static final int SCENE_ID_Motor = 45;//Motor
    public static final int SCENE_ID_HalfDIY_Preinstall = 46;
    public static final int SCENE_ID_Developer_DIY = 47;
    public static final int SCENE_ID_MapStorageDesign = 48;
    public static final int SCENE_ID_MP4GIF_MatrixScene = 49;
    public static final int SCENE_ID_Dynamic_layout = 50;//Dynamic_layout

    /**
     * These ids start at 1001, outside the 1–50 run, and are not listed in numeric order.
     */
    public static final int SCENE_ID_CombinationAB = 1001;
    public static final int SCENE_ID_Developer_Paging = 1007;
    public static final int SCENE_ID_Scene_list_plus = 1008;
    public static final int SCENE_ID_CombinationA = 1002;
    public static final int SCENE_ID_CombinationB = 1003;


    /**
     * LinkedHashMap keeps registration order when iterated; adding a second scene with an existing
     * id replaces the earlier entry but keeps its original position.
     */
    private static final Map<Integer, SceneInfo> sSceneInfoMap = new LinkedHashMap<>();

    private int sceneId;
    private String sceneImage_address;
    /**
     * Index 0 holds the default image, 1 the MODE_A image and 2 the MODE_B image; the field stays
     * null for path instances.
     */
    private int[] sceneImage;

    public SceneInfo(int sceneId, String _address) {
        this.sceneId = sceneId;
        this.sceneImage_address = _address;

    }

    public SceneInfo(int sceneId, int resId) {
        this.sceneId = sceneId;
        this.sceneImage = new int[]{resId};
    }

    public SceneInfo(int sceneId, int resId, int resIdA, int resIdB) {
        this.sceneId = sceneId;
        this.sceneImage = new int[]{resId, resIdA, resIdB};
    }

    private static void add(SceneInfo sceneInfo) {
        sSceneInfoMap.put(sceneInfo.sceneId, sceneInfo);
    }

    public int getSceneId() {
        return sceneId;
    }

    /**
     * Requires a resource-id instance, since sceneImage is read without a null check. MODE_A reads
     * index 1, MODE_B reads index 2 and any other mode reads index 0; an index past the array's
     * end falls back to 0. Example: a scene built with a single resId and asked for MODE_B gets
     * readMode 2, which is not below length 1, so it returns that single resId.
     */
    public int getSceneImage(LightMode2 mode) {
        int readMode = 0;
        if (mode == LightMode2.MODE_A) {
            readMode = 1;
        } else if (mode == LightMode2.MODE_B) {
            readMode = 2;
        }

        if (readMode < sceneImage.length) {
            return sceneImage[readMode];
        } else {
            return sceneImage[0];
        }

    }

    /**
     * Requires a path instance, because a null address fails at the contains check. Paths
     * containing "preinstallUIConfig" are loaded as app assets through the application object,
     * which must be a MyApp for the cast to succeed. Any other path is decoded from the file
     * system, and BitmapFactory returns null if that file can't be decoded. Each call builds a new
     * Bitmap, with no caching.
     */
    public Bitmap getSceneImage_Bitmap() {
        Bitmap sceneBitmap_temp;
        String str = "preinstallUIConfig";
        if (sceneImage_address.contains(str)) {
            sceneBitmap_temp = MuralUtils.loadBitmapAsset((MyApp) BaseApplication.instance, sceneImage_address);
        } else {
            sceneBitmap_temp = BitmapFactory.decodeFile(sceneImage_address);
        }
        return sceneBitmap_temp;
    }

    public String getSceneImage_address() {
        return sceneImage_address;
    }
}
