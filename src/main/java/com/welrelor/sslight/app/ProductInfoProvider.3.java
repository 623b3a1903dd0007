package com.welrelor.sslight.app;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

import lightapp.common.util.log.LogUtils;
import app.ixmerio.SceneFragment;
import app.mural.diy.MuralLayoutOneFragment;
import app.mural.diy.MuralLayoutTwoFragment;
import app.mural.diy.FixedMuralFragment;
import app.mural.diy.FourSlotMuralFragment;
import app.mural.diy.ThreeSlotMuralFragmentA;
import app.mural.diy.ThreeSlotMuralFragmentB;
import app.mural.diy.FiveSlotMuralFragment;
import app.mural.diy.Mural071Fragment;
import app.mural.diy.Mural072Fragment;
import app.mural.diy.MuralFragment2;
import app.mural.diy.Mural075Fragment;
import app.mural.diy.Mural051Fragment;
import app.mural.diy.Mural076Fragment;
import app.mural.diy.Mural052Fragment;
import app.mural.diy.Mural077Fragment;
import app.mural.diy.Mural053Fragment;
import app.mural.diy.Mural078Fragment;
import app.mural.diy.Mural054Fragment;
import app.mural.diy.Mural080Fragment;
import app.mural.diy.Mural055Fragment;
import app.mural.diy.Mural081Fragment;
import app.mural.diy.Mural056Fragment;
import app.mural.diy.Mural082Fragment;
import app.mural.diy.Mural057Fragment;
import app.mural.diy.Mural084Fragment;
import app.mural.diy.Mural059Fragment;
import app.mural.diy.Mural086Fragment;
import app.mural.diy.Mural060Fragment;
import app.mural.diy.Mural087Fragment;
import app.mural.diy.Mural061Fragment;
import app.mural.diy.Mural088Fragment;
import app.mural.diy.Mural089Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 灯带情景编号类
 * 每一款产品都不是所有情景全都支持，
 *  例如：A款灯带仅支持情景1/2/3/4/5, B款灯带仅支持情景1/2/3/4/5/6/7，
 *  所以每一款产品的情景编号都要做到确定，这个类就是按产品类目编号来确定其支持的情景列表。
 */
public class ProductInfoProvider implements IProductInfoProvider {

    private final ProductInfo DEFAULT_PRODUCT_INFO;

    /**
     * Maps a mural scene id to the fragment class that shows it. Any id with no case here, such as
     * 58058 or 83083, gets SceneFragment. Callers can't tell an unmapped id from one that really
     * uses the default screen.
     */
    public static Class Mural_Scene(Integer id) {
        // The switch unboxes id, so passing null throws NullPointerException rather than reaching
        // the SceneFragment fallback.
        switch (id) {
            case 50050:
                return MuralFragment2.class;
            case 51051:
                return Mural051Fragment.class;
            case 52052:
                return Mural052Fragment.class;
            case 53053:
                return Mural053Fragment.class;
            case 54054:
                return Mural054Fragment.class;
            case 55055:
                return Mural055Fragment.class;
            case 56056:
                return Mural056Fragment.class;
            case 57057:
                return Mural057Fragment.class;
            case 59059:
                return Mural059Fragment.class;
            case 60060:
                return Mural060Fragment.class;
            case 61061:
                return Mural061Fragment.class;
            case 62062:
                return FixedMuralFragment.class;
            case 63063:
                return FourSlotMuralFragment.class;
            case 64064:
                return ThreeSlotMuralFragmentA.class;
            case 65065:
                return ThreeSlotMuralFragmentB.class;
            case 70070:
                return FiveSlotMuralFragment.class;

            case 71071:
                return Mural071Fragment.class;

            case 72072:
                return Mural072Fragment.class;
            case 75075:
                return Mural075Fragment.class;

            case 76076:
                return Mural076Fragment.class;

            case 77077:
                return Mural077Fragment.class;
            case 78078:
                return Mural078Fragment.class;
            case 80080:
                return Mural080Fragment.class;

            case 81081:
                return Mural081Fragment.class;
            case 82082:
                return Mural082Fragment.class;

            case 84084:
                return Mural084Fragment.class;
            case 86086:
                return Mural086Fragment.class;
            case 87087:
                return Mural087Fragment.class;

            case 88088:
                return Mural088Fragment.class;
            case 89089:
                return Mural089Fragment.class;
            case 90090:
                return MuralLayoutOneFragment.class;
            case 111111:
                return MuralLayoutTwoFragment.class;
        }
        // This is the fallback for every id not listed above.
        return SceneFragment.class;
    }

    /**
     * 产品类目编号 -> 产品信息（包含该产品支持的情景列表）
     */
    private Map<Integer, ProductInfo> productInfoMap = new HashMap<>();

    /**
     * Entries that are null or have no category are dropped silently. Adding a category a second
     * time replaces the earlier entry, so whichever is added last wins.
     */
    private void add(ProductInfo productInfo) {
        if (productInfo != null && productInfo.getCategoryNumber() != null) {
            // This is keyed by category number, so the map holds at most one ProductInfo per
            // category.
            productInfoMap.put(productInfo.getCategoryNumber(), productInfo);
        }
    }
    /**
     * 批量将同组产品添加到本地数据中
     *
     * @param defaultProductInfo 默认对象，一般以该组中所有键的共性来设置
     * @param keyValueArray      与默认产品信息相同的其他类目编号，每个编号添加一份副本，其类目分类编号为默认对象的类目编号
     */
    private void add(ProductInfo defaultProductInfo, int... keyValueArray) {
        // The default entry goes into the map before its copies. If a number in keyValueArray
        // equals the default's own category, that copy replaces it, and its class number then
        // points at itself.
        if (defaultProductInfo != null) {
            add(defaultProductInfo);
            //注意由于使用clone的方法，需要注意产品显示信息的改动差异，否则会出现页面多个形象相同
            for (Integer subscript : keyValueArray) {
                try {
                    // Each extra category gets its own clone, so setting the category and class
                    // number below leaves defaultProductInfo's values unchanged.
                    ProductInfo productUnit = defaultProductInfo.clone();
                    productUnit.setCategoryNumber(subscript);
                    // The class number records which default this entry was copied from. Entries
                    // added through the single-argument add never get it set here.
                    productUnit.setCategoryClassNumber(defaultProductInfo.getCategoryNumber());
                    add(productUnit);
                } catch (CloneNotSupportedException e) {
                    // A clone failure only prints a trace. That category is left out of the map,
                    // and the loop goes on with the next number.
                    e.printStackTrace();
                }
            }
        }
    }

    //兼容产品添加--------------------
    private void addCompatProductInfoToMap(
            Map<String, CompatProductInfo> map,
            String deviceModel, Integer categoryNumber) {
        // The map is keyed by device model, so registering a model again replaces its earlier
        // category.
        map.put(deviceModel, new CompatProductInfo(categoryNumber, deviceModel));
    }

    private void addCompatProductInfoToMapGroup(
            Map<String, CompatProductInfo> map,
            String[] deviceModelSet, Integer categoryNumber) {
        // Models are added in array order, so a model repeated within one group, or across groups,
        // ends up with the category of its last registration. A null array throws
        // NullPointerException.
        for (String deviceModel : deviceModelSet) {
            addCompatProductInfoToMap(map, deviceModel, categoryNumber);
        }
    }

    /**
     * 添加 太阳能类 灯带组
     */
    private void addSolarEnergyGroup() {

        //铜线款------
        final Integer solarEnergyCopperWireCategory = 200200;//太阳能铜线 200200
        // A scene number and its picture are paired independently. Here scene 6 shows scene04 and
        // scene 4 shows scene07, so renumbering a scene does not mean renaming its image.
        ProductInfo solarEnergyProductCopperWireInfo = new ProductInfo(
                solarEnergyCopperWireCategory,
                R.drawable.product_solar_energy_copper_wire_5m,
                true,
                new SceneInfo[]{
                        new SceneInfo(1, R.mipmap.scene01),
                        new SceneInfo(2, R.mipmap.scene02),
                        new SceneInfo(3, R.mipmap.scene03),
                        new SceneInfo(5, R.mipmap.scene05),
                        new SceneInfo(6, R.mipmap.scene04),
                        new SceneInfo(4, R.mipmap.scene07),

                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1);
        add(solarEnergyProductCopperWireInfo);

        //----
        final Integer solarEnergyStrawberryCategory = 204204;
        // This reuses DEFAULT_PRODUCT_INFO's image and scene list, so DEFAULT_PRODUCT_INFO must
        // already be set before addSolarEnergyGroup runs. Otherwise this line throws
        // NullPointerException.
        add(new ProductInfo(
                solarEnergyStrawberryCategory,
                DEFAULT_PRODUCT_INFO.getResMainImage(),
                true,
                DEFAULT_PRODUCT_INFO.getSupportedSceneList()).setGrupClassNumber(1));


        //G40--
        final Integer solarEnergyCategory = 205205;
        add(new ProductInfo(
                solarEnergyCategory,
                R.drawable.product_solar_energy_g40_rgb,
                true,
                new SceneInfo[]{
                        new SceneInfo(7, R.drawable.scene_ball),
                        new SceneInfo(3, R.mipmap.scene03),//红彩
                        new SceneInfo(9, R.drawable.scene_house),//亮灯

                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1));
        //A40--
        final Integer solarEnergyA40Category = 118118;
        // Unlike its siblings, this category is given two group numbers, 1 and 7. The group 7 list
        // in getSupportedSceneList_Group has a different scene 2 image and adds scene 30.
        add(new ProductInfo(
                solarEnergyA40Category,
                R.drawable.product_solar_energy_g40_rgb,
                true,
                new SceneInfo[]{
                        new SceneInfo(7, R.drawable.scene_ball),
                        new SceneInfo(3, R.mipmap.scene03),//红彩
                        new SceneInfo(9, R.drawable.scene_house),//亮灯

                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1, 7));

        //S14---
        final Integer solarEnergyS14Category = 206206;
        add(new ProductInfo(
                solarEnergyS14Category,
                R.drawable.product_solar_energy_s14_rgb,
                true,
                new SceneInfo[]{
                        new SceneInfo(7, R.drawable.scene_hang_s14_rgb),
                        new SceneInfo(3, R.mipmap.scene03),//红彩
                        new SceneInfo(9, R.drawable.scene_house),//亮灯
                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1));

        //草莓，
        final Integer solarEnergyStrawberry2Category = 208208;
        add(new ProductInfo(solarEnergyStrawberry2Category,
                R.drawable.product_solar_energy_strawberry,
                true,
                new SceneInfo[]{
                        new SceneInfo(7, R.drawable.scene_strawberry),
                        new SceneInfo(9, R.drawable.scene_house),
                        new SceneInfo(2, R.mipmap.scene02),
                        new SceneInfo(1, R.mipmap.scene01),
                        new SceneInfo(3, R.mipmap.scene03),

                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1));

        //星星款
        final Integer solarEnergyStars2Category = 209209;
        add(new ProductInfo(
                solarEnergyStars2Category,
                R.drawable.product_solar_energy_stars,
                true,
                new SceneInfo[]{
                        new SceneInfo(7, R.drawable.scene_stars),
                        new SceneInfo(3, R.mipmap.scene03),
                        new SceneInfo(2, R.mipmap.scene02),
                        new SceneInfo(5, R.mipmap.scene05),

                        new SceneInfo(33,R.mipmap.home_select_timing), //定时
                        new SceneInfo(34,R.mipmap.home_select_gif_oblelio)
                }).setGrupClassNumber(1));

        // Like 204204, this copies the default product's image and scenes rather than having its
        // own.
        add(new ProductInfo(
                211211,
                DEFAULT_PRODUCT_INFO.getResMainImage(),
                true,
                DEFAULT_PRODUCT_INFO.getSupportedSceneList())
                .setGrupClassNumber(1));

        //冷暖类
        //G40--暖白色
        add(new ProductInfo(
                910910,
                R.drawable.product_solar_energy_g40_warmwhite,
                true,
                new SceneInfo[]{}).setGrupClassNumber(3));
        //S14--暖白色
        add(new ProductInfo(
                911911,
                R.drawable.product_solar_energy_s14_warmwhite,
                true,
                new SceneInfo[]{}).setGrupClassNumber(3));

        // This entry gets no group number, unlike every other entry in this method.
        add(new ProductInfo(
                Integer.valueOf(801801),
                DEFAULT_PRODUCT_INFO.getResMainImage(),
                true,
                DEFAULT_PRODUCT_INFO.getSupportedSceneList()));
    }

    /**
     * 情景动画列表
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> get016016GifMp4List() {
        // An empty list means the product has no scene animations. Each call returns a fresh list.
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        return gifMp4SceneNumberList;
    }


    private List<IProductInfoProvider.IGifMp4SceneNumber> get032__unicornMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        // The video plays for scene 1 only; other scenes have no animation.
        gifMp4SceneNumberList.add(new GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1));
        return gifMp4SceneNumberList;
    }


    private List<IProductInfoProvider.IGifMp4SceneNumber> get034_LittleBearMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        gifMp4SceneNumberList.add(new GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1));
        return gifMp4SceneNumberList;
    }




    private List<IProductInfoProvider.IGifMp4SceneNumber> get042_LittleBearMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        gifMp4SceneNumberList.add(new GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, 1));
        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> get027027GifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> get831831GifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> get855855GifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        return gifMp4SceneNumberList;
    }



    private List<IProductInfoProvider.IGifMp4SceneNumber> getChristmasSimulationGifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

        return gifMp4SceneNumberList;
    }


    private List<IProductInfoProvider.IGifMp4SceneNumber> get860860GifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        // This entry names a GIF under assets rather than a raw video, so getMp4RawId returns null
        // for it.
        gifMp4SceneNumberList.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
        return gifMp4SceneNumberList;
    }



    private List<IProductInfoProvider.IGifMp4SceneNumber> getObleLioLineGifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> getObleLioCombinationLightGifA() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> getObleLioCombinationLightGifAB() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

        return gifMp4SceneNumberList;
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> getObleLioCombinationLightGifB() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

        return gifMp4SceneNumberList;
    }

    /**
     * Pairs a scene number with its animation source. The String constructor leaves mp4RawId null,
     * and the int constructor leaves assetsFileName null. Readers tell the two kinds apart by
     * which getter is non-null.
     */
    public static class GifMp4SceneNumberImpl implements IProductInfoProvider.IGifMp4SceneNumber {

        private final String assetsFileName;
        /**
         * This is boxed so that null can mean there is no raw video, since any int value could be
         * a real resource id.
         */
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
            return mp4RawId;
        }

        @Override
        public int getSceneNumber() {
            return sceneNumber;
        }
    }


    /**
     * Links a device model string to the category number it is treated as.
     */
    public static class CompatProductInfo implements IProductInfoProvider.ICompatProductInfo {
        private final String deviceModel;
        private final Integer categoryNumber;

        /**
         * Note the argument order: category first, then model. addCompatProductInfoToMap passes
         * them in that order.
         */
        public CompatProductInfo(Integer categoryNumber, String deviceModel) {
            this.categoryNumber = categoryNumber;
            this.deviceModel = deviceModel;
        }

        @Override
        public Integer getCategoryNumber() {
            return categoryNumber;
        }

        @Override
        public String getDeviceModel() {
            return deviceModel;
        }
    }

    /**
     * 按组编号返回该组支持的情景列表，未知组返回空列表
     */
    public static ArrayList<SceneInfo> getSupportedSceneList_Group(int group_id) {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        ArrayList<SceneInfo> supportedSceneInfoList = new ArrayList<>();
        // This logs on every call, including calls for unknown groups.
        LogUtils.log("group_id:", group_id, "线灯串联");
        // Group 3, which the warm-white solar entries use, has no case here, so it gets an empty
        // list like any unknown group.
        switch (group_id) {
            case 1: { //

                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                supportedSceneInfoList.add(new SceneInfo(2, R.mipmap.scene02));
                supportedSceneInfoList.add(new SceneInfo(1, R.mipmap.scene01));
                supportedSceneInfoList.add(new SceneInfo(9, R.drawable.scene_house));//亮灯
                supportedSceneInfoList.add(new SceneInfo(3, R.mipmap.scene03));
                supportedSceneInfoList.add(new SceneInfo(7, R.drawable.scene_ball));
                supportedSceneInfoList.add(new SceneInfo(6, R.mipmap.scene04));
                break;
            }
            case 2: { //
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                // Scene 43 reuses the scene02 picture, so a picture does not identify a scene
                // number.
                supportedSceneInfoList.add(new SceneInfo(43,R.mipmap.scene02));
                break;
            }
            case 7: {
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));


                supportedSceneInfoList.add(new SceneInfo(2, R.mipmap.home_select_gif_luoxuan));
                supportedSceneInfoList.add(new SceneInfo(30, R.mipmap.home_select_star));
                break;
            }
            // Groups 11 and 21 share exactly the same list.
            case 11:
            case 21: {

                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                supportedSceneInfoList.add(new SceneInfo(13, R.mipmap.curtain_light_text_icon));
                supportedSceneInfoList.add(new SceneInfo(14, R.mipmap.curtain_light_christmas_icon));
                supportedSceneInfoList.add(new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon));
                supportedSceneInfoList.add(new SceneInfo(16, R.mipmap.curtain_light_easter_icon));
                supportedSceneInfoList.add(new SceneInfo(17, R.mipmap.curtain_light_valentines_icon));
                supportedSceneInfoList.add(new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon));
                supportedSceneInfoList.add(new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon));
                supportedSceneInfoList.add(new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon));
                supportedSceneInfoList.add(new SceneInfo(21, R.mipmap.curtain_light_carnival_icon));
                supportedSceneInfoList.add(new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon));
                supportedSceneInfoList.add(new SceneInfo(23, R.mipmap.curtain_light_parent_icon));
                supportedSceneInfoList.add(new SceneInfo(24, R.mipmap.curtain_light_animal_icon));
                supportedSceneInfoList.add(new SceneInfo(25, R.mipmap.curtain_light_science_icon));
                supportedSceneInfoList.add(new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon));
                supportedSceneInfoList.add(new SceneInfo(27, R.mipmap.curtain_light_shop_icon));
                break;
            }
            case 15:
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));

                supportedSceneInfoList.add(new SceneInfo(49, R.drawable.grid_icon));
                break;
            case 18:

                // Group 18 lists the same scenes as group 20 plus scenes 38, 36 and 40. Scene 38
                // comes before the picture scene 12 here, while group 20 starts with scene 12.
                supportedSceneInfoList.add(new SceneInfo(38, R.mipmap.picture_photograph_icon));
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));

                supportedSceneInfoList.add(new SceneInfo(13, R.mipmap.curtain_light_text_icon));

                supportedSceneInfoList.add(new SceneInfo(36, R.mipmap.gif_locality));//本地GIF
                supportedSceneInfoList.add(new SceneInfo(40, R.mipmap.collect_icon));//情景收藏


                supportedSceneInfoList.add(new SceneInfo(14, R.mipmap.curtain_light_christmas_icon));
                supportedSceneInfoList.add(new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon));
                supportedSceneInfoList.add(new SceneInfo(16, R.mipmap.curtain_light_easter_icon));
                supportedSceneInfoList.add(new SceneInfo(17, R.mipmap.curtain_light_valentines_icon));
                supportedSceneInfoList.add(new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon));
                supportedSceneInfoList.add(new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon));
                supportedSceneInfoList.add(new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon));
                supportedSceneInfoList.add(new SceneInfo(21, R.mipmap.curtain_light_carnival_icon));
                supportedSceneInfoList.add(new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon));
                supportedSceneInfoList.add(new SceneInfo(23, R.mipmap.curtain_light_parent_icon));
                supportedSceneInfoList.add(new SceneInfo(24, R.mipmap.curtain_light_animal_icon));
                supportedSceneInfoList.add(new SceneInfo(25, R.mipmap.curtain_light_science_icon));
                supportedSceneInfoList.add(new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon));
                supportedSceneInfoList.add(new SceneInfo(27, R.mipmap.curtain_light_shop_icon));
                break;
            case 20:
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));

                supportedSceneInfoList.add(new SceneInfo(13, R.mipmap.curtain_light_text_icon));
                supportedSceneInfoList.add(new SceneInfo(14, R.mipmap.curtain_light_christmas_icon));
                supportedSceneInfoList.add(new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon));
                supportedSceneInfoList.add(new SceneInfo(16, R.mipmap.curtain_light_easter_icon));
                supportedSceneInfoList.add(new SceneInfo(17, R.mipmap.curtain_light_valentines_icon));
                supportedSceneInfoList.add(new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon));
                supportedSceneInfoList.add(new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon));
                supportedSceneInfoList.add(new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon));
                supportedSceneInfoList.add(new SceneInfo(21, R.mipmap.curtain_light_carnival_icon));
                supportedSceneInfoList.add(new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon));
                supportedSceneInfoList.add(new SceneInfo(23, R.mipmap.curtain_light_parent_icon));
                supportedSceneInfoList.add(new SceneInfo(24, R.mipmap.curtain_light_animal_icon));
                supportedSceneInfoList.add(new SceneInfo(25, R.mipmap.curtain_light_science_icon));
                supportedSceneInfoList.add(new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon));
                supportedSceneInfoList.add(new SceneInfo(27, R.mipmap.curtain_light_shop_icon));

                break;

            case 26: {

                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                supportedSceneInfoList.add(new SceneInfo(2, R.drawable.spiral_treefield_cutting_icon));
                supportedSceneInfoList.add(new SceneInfo(30, R.mipmap.home_select_star));

                break;
            }
            case 35: {
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));
                supportedSceneInfoList.add(new SceneInfo(42, R.drawable.firecracker047_scene));
                break;
            }
            case 50: {
                // Group 50 is the only group listed here without the picture scene 12.
                supportedSceneInfoList.add(new SceneInfo(42, R.drawable.icon_221));
                break;
            }
        }
        return supportedSceneInfoList;
    }

}
