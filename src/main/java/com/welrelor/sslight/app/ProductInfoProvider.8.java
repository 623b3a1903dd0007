package com.welrelor.sslight.app;
import android.util.Log;
import app.ble.command2.LightMode2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfoProvider implements IProductInfoProvider {
    private Map<Integer, ProductInfo> productInfoMap = new HashMap<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE;

    static {
        // Being final, this list object is the one every caller copies from. It starts empty here.
        // Scenes 6 and 22 of the one-argument overload, scene 10010 and the scene 28 fallback copy
        // whatever it holds at call time.
        GIF_SCENE_NUMBER_CHRISTMAS_TREE = new ArrayList<>();
    }

    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_TV;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_G40_RGB;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_G40_RGB;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_S14_RGB;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_S14_RGB;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_S14_RGB;

    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_INSIDE;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_OUTSIDE;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_STARS;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_SNOWFLAKE;

    private static final List<IGifMp4SceneNumber> GIF_SCENE_Default;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_DEFAULT;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_DEFAULT;
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_DEFAULT;

    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_LANDSCAPE_TREE_DEFAULT;
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_AB;
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_A;
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_B;


    /**
     * A mutable entry: put replaces both key and value. equals and hashCode are not overridden, so
     * two entries holding the same pair are not equal.
     */
    public static class MyEntiry implements Map.Entry<Integer, ProductInfo> {
        public Integer key;
        public ProductInfo value;

        public MyEntiry(Integer key, ProductInfo value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Integer getKey() {
            return key;
        }

        @Override
        public ProductInfo getValue() {
            return this.value;
        }

        public void put(Integer key, ProductInfo value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public ProductInfo setValue(ProductInfo value) {
            this.value = value;
            return this.value;
        }
    }

    private final Map<String, CompatProductInfo> compatProductInfoMapUnmodifiable;
    private final ProductInfo DEFAULT_PRODUCT_INFO;


    /**
     * An immutable pair of category number and device model, as handed out by
     * provideCompatProductInfo.
     */
    public static class CompatProductInfo implements ICompatProductInfo {

        private final Integer categoryNumber;
        private final String deviceModel;

        public CompatProductInfo(Integer categoryNumber, String deviceModel) {
            this.categoryNumber = categoryNumber;
            this.deviceModel = deviceModel;
        }

        @Override
        public Integer getCategoryNumber() {
            return this.categoryNumber;
        }

        @Override
        public String getDeviceModel() {
            return this.deviceModel;
        }
    }

    /**
     * Each constructor sets exactly one of assetsFileName and mp4RawId and leaves the other null.
     */
    public static class GifMp4SceneNumberImpl implements IGifMp4SceneNumber {

        private final String assetsFileName;
        private final Integer mp4RawId;
        private final int sceneNumber;


        public GifMp4SceneNumberImpl(String assetsFileName, int sceneNumber) {
            this.assetsFileName = assetsFileName;
            this.mp4RawId = null;
            this.sceneNumber = sceneNumber;
        }

        public GifMp4SceneNumberImpl(int mp4RawId, int sceneNumber) {
            this.assetsFileName = null;
            this.mp4RawId = mp4RawId;
            this.sceneNumber = sceneNumber;
        }

        @Override
        public String getGifAssetsFileName() {
            return assetsFileName;
        }

        @Override
        public Integer getMp4RawId() {
            // This is null for an entry built from an asset file name, so unbox it only after a
            // null check.
            return mp4RawId;
        }

        @Override
        public int getSceneNumber() {
            return sceneNumber;
        }
    }

    /**
     * Each comparison unboxes the Integer, so a null argument throws and callers must check for
     * null first.
     */
    public boolean Mural_Scene_01(Integer categoryNumber){
        if (50050 == categoryNumber
                || 51051 == categoryNumber
                || 53053 == categoryNumber
                || 54054 == categoryNumber
        ) {
            return true;
        }
        return false;
    }

    public boolean Mural_Scene_02(Integer categoryNumber){
        if (52052 == categoryNumber
                || 55055 == categoryNumber
                || 56056 == categoryNumber
                || 57057 == categoryNumber
                || 59059 == categoryNumber
                || 60060 == categoryNumber
                || 61061 == categoryNumber
        ) {
            return true;
        }
        return false;
    }

    public void ProductInfoProviderAdd(ProductInfo productInfo){
        if (productInfo != null && productInfo.getCategoryNumber() != null) {
            // A second product with the same category number replaces the first. A null product or
            // a null category number is dropped without notice.
            productInfoMap.put(productInfo.getCategoryNumber(), productInfo);
        }
    }

    public ProductInfo getProductInfo(int CategoryNumber){
        // Unlike provide, this returns null for an unknown category.
        return productInfoMap.get(CategoryNumber);
    }

    @Override
    public ProductInfo provide(Integer categoryNumber) {
        ProductInfo productInfo = this.get(categoryNumber);
        if (productInfo != null) {
            return productInfo;
        } else {
            Log.d("自定义UI", "categoryNumber:" + categoryNumber);
            return DEFAULT_PRODUCT_INFO;
        }
    }
@Override
    public ICompatProductInfo provideCompatProductInfo(String deviceModel) {
        // An unknown device model gives null, so callers must check the result before use.
        return compatProductInfoMapUnmodifiable.get(deviceModel);
    }

    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(int sceneNumber) {
        switch (sceneNumber) {
            // Any scene number not listed, including 3, gives a fresh empty list rather than null.
            // These numbers do not line up with the three-argument overload: scene 3 is empty here
            // but a fence list there.
            default:
            case 3: {
                return new ArrayList<>();
            }
            case 1:
            case 7:
            case 26: {
                return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
            }
            case 8: {
                // This branch, like 14, 9, 5 and 10, returns the helper's list as it comes,
                // without the copy that case 19 makes of the same list, so whether a caller may
                // change it depends on the helper.
                return get016016GifMp4List();
            }
            case 16: {
                return new ArrayList<>(get027027GifMp4List());
            }
            case 19: {
                return new ArrayList<>(get016016GifMp4List());
            }

            case 14: {
                return getObleLioLineGifMp4List();  // 冷暖线灯
            }
            case 9: {
                // 星星灯详细功能
                return getTopStarSimulationGifMp4List();
            }
            case 4: {
                return new ArrayList<>(get831831GifMp4List());

            }
            case 5: {
                return getChristmasSimulationGifMp4List();
            }
            case 10: {
                return get855855GifMp4List();
            }
            case 6:
            case 22: {
                return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE);
            }

            case 12: {
                return new ArrayList<>(get860860GifMp4List());
            }

            case 2: {
                // 组合灯详细功能
                return new ArrayList<>(GIF_SCENE_COMBINATION_LIGHT_AB);
            }
            case 13: {
                return new ArrayList<>(CN_IronBall_12_9_863_scene_init());
            }
        }
    }

    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(Integer categoryNumber, int sceneNumber) {
        // Passing MODE_NULL means scene 32 resolves to an AB list when called through this
        // overload.
        return this.provideGifSceneNumbers(
                categoryNumber,
                sceneNumber,
                LightMode2.MODE_NULL
        );
    }

    // Picks the scene list for a light type; some categories get their own list.
    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(Integer categoryNumber, int sceneNumber, LightMode2 lightMode) {
        // Unknown scene numbers give an empty list rather than null.
        switch (sceneNumber) {
            default: {
                return new ArrayList<>();
            }
            case 43:{
                // The null guard is needed because comparing a literal with the Integer unboxes
                // it, and unboxing null throws NullPointerException; both Mural checks unbox the
                // same way.
                if (categoryNumber != null){
                    if (27027 == categoryNumber) {
                        return new ArrayList<>(get027027GifMp4List());
                    }
                    // The two Mural sets share no number, so their order does not change the
                    // result: 51051 gives the hang list and 52052 the Christmas tree list. 27027
                    // is in neither set.
                    if (Mural_Scene_01(categoryNumber)){
                        return new ArrayList<>(GIF_SCENE_NUMBER_HANG_DEFAULT);
                    }
                    if (Mural_Scene_02(categoryNumber)){
                        return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
                    }
                }
                return new ArrayList<>();
            }

            case 32: {
                // 组合灯详细功能
                if (categoryNumber != null && this.isObleLioCategory(categoryNumber)) {
                    // Any mode other than MODE_A or MODE_B falls through to the AB list, including
                    // the MODE_NULL passed by the two-argument overload.
                    if (lightMode == LightMode2.MODE_A) {
                        return getObleLioCombinationLightGifA();
                    }
                    if (lightMode == LightMode2.MODE_B) {
                        return getObleLioCombinationLightGifB();
                    }
                    return getObleLioCombinationLightGifAB();
                }
                if (lightMode == LightMode2.MODE_A) {
                    return new ArrayList<>(GIF_SCENE_COMBINATION_LIGHT_A);
                }
                if (lightMode == LightMode2.MODE_B) {
                    return new ArrayList<>(GIF_SCENE_COMBINATION_LIGHT_B);
                }
                return new ArrayList<>(GIF_SCENE_COMBINATION_LIGHT_AB);
            }
            case 35: {
                return new ArrayList<>(get027027GifMp4List());
            }

            case 3: {
                // Each pair, such as 5005 and 205205, maps to the same list. Any other category,
                // including null, gets the fence default.
                if (categoryNumber != null
                        && (5005 == categoryNumber || 205205 == categoryNumber)
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_FENCE_G40_RGB);
                }
                if (categoryNumber != null
                        && (6006 == categoryNumber || 206206 == categoryNumber)
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_FENCE_S14_RGB);
                }
                if (categoryNumber != null
                        && (8008 == categoryNumber || 208208 == categoryNumber)
                ) {
                    return new ArrayList<>(GIF_SCENE_Default);
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_FENCE_DEFAULT);
            }
            case 7: {
                // Null is handled first because the comparisons below unbox categoryNumber. Scenes
                // 1, 5, 4, 9 and 2 follow the same pattern.
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_HANG_DEFAULT);
                }
                if (6006 == categoryNumber
                        || 206206 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_HANG_S14_RGB);
                }
                if (8008 == categoryNumber
                        || 208208 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_Default);
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_HANG_DEFAULT);
            }
            case 1: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_LANDSCAPE_TREE_DEFAULT);
                }
                if (8008 == categoryNumber
                        || 208208 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_Default);
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_LANDSCAPE_TREE_DEFAULT);
            }
            case 5: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_PHOTO_ALBUM_DEFAULT);
                }
                if (9009 == categoryNumber
                        || 209209 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_PHOTO_ALBUM_STARS);
                }
                if (11011 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_PHOTO_ALBUM_SNOWFLAKE);
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_PHOTO_ALBUM_DEFAULT);
            }
            case 4: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_TV);
                }
                if (19019 == categoryNumber) {
                    // 19019, 21021 and 20020 share the Christmas simulation list, which is
                    // returned without a copy.
                    return getChristmasSimulationGifMp4List();
                }
                if (21021 == categoryNumber) {
                    return getChristmasSimulationGifMp4List();
                }
                if (20020 == categoryNumber) {
                    return getChristmasSimulationGifMp4List();
                }
                if (859859 == categoryNumber) {
                    // 星星灯详细功能
                    return getTopStarSimulationGifMp4List();
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_TV);
            }
            case 9: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_HOUSE_G40_RGB);
                }
                if (6006 == categoryNumber
                        || 206206 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_HOUSE_S14_RGB);
                }
                if (8008 == categoryNumber
                        || 208208 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_Default);
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_HOUSE_G40_RGB);
            }
            case 6: {
                // The result depends on neither categoryNumber nor lightMode.
                return GetGIF_SCENE_ID_DONUT();
            }
            case 2: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
                }
                if (8008 == categoryNumber
                        || 208208 == categoryNumber
                ) {
                    return new ArrayList<>(GIF_SCENE_Default);
                }
                if (10010 == categoryNumber) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE);
                }

                if (831831 == categoryNumber) {
                    return new ArrayList<>(get831831GifMp4List());
                }
                if (860860 == categoryNumber) {
                    return new ArrayList<>(get860860GifMp4List());
                }

                // This test comes last, so 8008, 208208, 10010, 831831 and 860860 keep the lists
                // above even if isObleLioCategory also accepts them.
                if (this.isObleLioCategory(categoryNumber)) {
                    return new ArrayList<>(getObleLioLineGifMp4List());
                }

                return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
            }

            case 10: {

                // Scenes 10 and 11 do not depend on the category.
                return new ArrayList<>(GIF_SCENE_NUMBER_CAR_INSIDE);
            }
            case 11: {

                return new ArrayList<>(GIF_SCENE_NUMBER_CAR_OUTSIDE);
            }
            case 42: {
                if (categoryNumber != null) {
                    if (42042 == categoryNumber) {
                        return new ArrayList<>(get042_LittleBearMp4List());
                    }
                    if (32032 == categoryNumber) {
                        return new ArrayList<>(get032__unicornMp4List());
                    }
                    if (34034 == categoryNumber) {
                        return new ArrayList<>(get034_LittleBearMp4List());
                    }
                }
                // Categories other than 42042, 32032 and 34034, and null, get an empty list.
                return new ArrayList<>();
            }
            case 28: {
                if (categoryNumber != null) {
                    // These categories share one list, returned as the helper gives it. Any other
                    // category, including null, falls back to a copy of
                    // GIF_SCENE_NUMBER_CHRISTMAS_TREE.
                    if (16016 == categoryNumber
                            || 12012 == categoryNumber
                            || 13013 == categoryNumber
                            || 30030 == categoryNumber
                            || 41041 == categoryNumber
                            || 35035 == categoryNumber
                            || 49049 == categoryNumber
                            || 101101 == categoryNumber
                    ) {
                        return get016016GifMp4List();
                    }
                    if (855855 == categoryNumber) {
                        return get855855GifMp4List();
                    }
                }
                return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE);
            }
        }
    }
}
