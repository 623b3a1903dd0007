package com.welrelor.sslight.app;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

/**
 * Every product entry goes through add. Each one pairs a numeric product id with a product icon
 * and a SceneInfo array. The chained setters run before add, so whatever the last setter returns
 * must still be a type add accepts. Entries are added in listing order, not numeric order; for
 * example, 63063 comes after 83083.
 */
public class ProductInfoProvider implements IProductInfoProvider {

    /**
     * 初始化幻彩灯
     */
    public void AddFrescoLamp() {
        //幻彩灯模式
        add(new ProductInfo(50050, R.drawable.mural_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mural_icon),
        }).setFeatures());
        // The first fresco entries all use scene ids 44 and 43 and call setFeatures() with no
        // argument. The scene drawable repeats the product icon, so renaming a mura drawable means
        // changing both references.
        add(new ProductInfo(51051, R.drawable.mural_051_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mural_051_icon),
        }).setFeatures());
        // Same scene layout as 51051: scene ids 44 and 43, with only the id and icon changed.
        add(new ProductInfo(52052, R.drawable.mural_052_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mural_052_icon),
        }).setFeatures());
        add(new ProductInfo(53053, R.drawable.mura053_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura053_icon),
        }).setFeatures());
        add(new ProductInfo(54054, R.drawable.mura054_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura054_icon),
        }).setFeatures());
        add(new ProductInfo(55055, R.drawable.mura055_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura055_icon),
        }).setFeatures());
        add(new ProductInfo(56056, R.drawable.mura056_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura056_icon),
        }).setFeatures());
        add(new ProductInfo(57057, R.drawable.mura057_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura057_icon),
        }).setFeatures());
        add(new ProductInfo(59059, R.drawable.mura059_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura059_icon),
        }).setFeatures());
        add(new ProductInfo(60060, R.drawable.mura060_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura060_icon),
        }).setFeatures());
        add(new ProductInfo(61061, R.drawable.mura061_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mura061_icon),
        }).setFeatures());
        // From 62062 on, the second scene id is 42 instead of 43. setFeatures() still takes no
        // argument up to 72072, so these four entries differ from the ones above only in that
        // scene id.
        add(new ProductInfo(62062, R.drawable.mura062_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura062_icon),
        }).setFeatures());
        add(new ProductInfo(70070, R.drawable.mura070_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura070_icon),
        }).setFeatures());
        add(new ProductInfo(71071, R.drawable.mura071_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura071_icon),
        }).setFeatures());
        add(new ProductInfo(72072, R.drawable.mura072_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura072_icon),
        }).setFeatures());
        // This is the first entry set to FeaturesEnum.LINE. It also starts with scene id 12
        // instead of 44, as do 74074, 79079, 83083, 85085 and 860860.
        add(new ProductInfo(73073, R.drawable.mura073_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura073_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(74074, R.drawable.mura074_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura074_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 75075 returns to first scene id 44 while keeping FeaturesEnum.LINE. The LINE feature and
        // the first scene id therefore vary independently.
        add(new ProductInfo(75075, R.drawable.mura075_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura075_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(76076, R.drawable.mura076_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura076_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(77077, R.drawable.mura077_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura077_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(78078, R.drawable.mura078_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura078_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(79079, R.drawable.mura079_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura079_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 81081 follows 79079 in the listing, and 80080 does not appear, so ids in a run are not
        // all consecutive.
        add(new ProductInfo(81081, R.drawable.mura081_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura081_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(82082, R.drawable.mura082_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura082_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(83083, R.drawable.mura083_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura083_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // This is the only entry that adds a scene 45. That scene uses the mura063_motor drawable
        // rather than the product icon.
        add(new ProductInfo(63063, R.drawable.mura063_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura063_icon),
                new SceneInfo(45, R.drawable.mura063_motor),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(64064, R.drawable.mura064_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura064_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(65065, R.drawable.mura065_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura065_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(84084, R.drawable.mura084_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura084_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(85085, R.drawable.mura085_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura085_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(86086, R.drawable.mura086_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura086_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(87087, R.drawable.mura087_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura087_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(88088, R.drawable.mura088_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura088_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(89089, R.drawable.mura089_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura089_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(90090, R.drawable.mura090_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura090_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 111111, 115115 and 116116 share the same icon and the same three scenes, including 47
        // with developer_icon. They differ only in their id.
        add(new ProductInfo(111111, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(47, R.drawable.developer_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(115115, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(47, R.drawable.developer_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(116116, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(47, R.drawable.developer_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // This entry shares its icon and scenes 46/42 with 111111 but has no scene 47. Besides
        // 860860, it is the only fresco entry that sets a scene number (20). It also sets group
        // class 105.
        add(new ProductInfo(112112, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(105).setScene_Num(20));
        // Here the scene drawable is mura066_sceneicon, not the product icon mura066_icon; every
        // other mura entry uses one drawable for both.
        add(new ProductInfo(66066, R.drawable.mura066_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura066_sceneicon),
        }).setFeatures(FeaturesEnum.LINE));
        // 67067 uses mura111_icon for its product and its scene. Changing that drawable therefore
        // also changes 111111, 115115, 116116, 112112 and this entry.
        add(new ProductInfo(67067, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(68068, R.drawable.mura068_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura068_icon),
        }).setFeatures(FeaturesEnum.LINE));
       // From here the first scene id is 46, the same as in the 111111 group, not the 44 used
       // earlier.
       add(new ProductInfo(140140, R.drawable.mura140_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura140_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(117117, R.drawable.mura117_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura117_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(69069, R.drawable.mura069_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura069_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(113113, R.drawable.mura113_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura113_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 226226 copies the icon and scenes of 113113. Only its id and group class 37 set it
        // apart.
        add(new ProductInfo(226226, R.drawable.mura113_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura113_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(37));
        // Group class 39 is used by this entry alone.
        add(new ProductInfo(114114, R.drawable.mura114_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura114_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(39));
        // 201201 and 202202 both use group class 31.
        add(new ProductInfo(201201, R.drawable.mura201_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura201_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(31));
        add(new ProductInfo(202202, R.drawable.mura202_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura202_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(31));
        // 203203 sets no group class, so it keeps whatever value ProductInfo starts with.
        add(new ProductInfo(203203, R.drawable.mura203_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura203_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 210210 and 227227 both use group class 34.
        add(new ProductInfo(210210, R.drawable.mura210_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura210_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(34));
        add(new ProductInfo(227227, R.drawable.mura227_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura227_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(34));
        // 998998 through 995995 pass empty SceneInfo arrays, so they register no scenes. 998998
        // and 997997 share developer_diy_icon.
        add(new ProductInfo(998998, R.drawable.developer_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(997997, R.drawable.developer_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(996996, R.drawable.matrix_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(995995, R.drawable.sc_developerdiy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        // This entry mixes scene id 12 with ids 2 and 30. Scene id 2 is also used by the
        // general-purpose products. It sets group class 12 and scene number 27.
        add(new ProductInfo(860860, R.drawable.product_z_fold, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(2, R.drawable.home_select_gif_z_fold),
                new SceneInfo(30, R.mipmap.home_select_star)

        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(12).setScene_Num(27));
    }

    /**
     * 初始产品信息
     */
    public void AddGeneralPurposeProduct() {
        //户外灯带
        add(new ProductInfo(1001, R.drawable.product_outdoor_light_string, new SceneInfo[]{
                //氛围颜色
                new SceneInfo(1, R.mipmap.scene01),
                //场景设置
                new SceneInfo(2, R.mipmap.scene02),
                //最爱集合
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(9, R.drawable.scene_house),

        }).setGrupClassNumber(1));
        //球泡灯
        add(new ProductInfo(4004, R.drawable.product_ball_light, new SceneInfo[]{
                //氛围颜色
                new SceneInfo(1, R.mipmap.scene01),
                //场景设置
                new SceneInfo(2, R.mipmap.scene02),
                //最爱集合
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(7, R.drawable.scene_ball),
                new SceneInfo(9, R.drawable.scene_house),
        }).setGrupClassNumber(1));
        //G40灯泡
        add(new ProductInfo(5005, R.drawable.product_g40_rgb_light, new SceneInfo[]{
                //场景设置
                new SceneInfo(7, R.drawable.scene_ball),
                //最爱集合
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(9, R.drawable.scene_house),
        }).setGrupClassNumber(1));
        //S14彩色灯泡
        add(new ProductInfo(6006, R.drawable.product_s14_rgb_light, new SceneInfo[]{
                //场景设置
                new SceneInfo(7, R.drawable.scene_hang_s14_rgb),
                //最爱集合
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(9, R.drawable.scene_house),
        }).setGrupClassNumber(1));

        //车载
        add(new ProductInfo(2002, R.drawable.product_car, new SceneInfo[]{
                //车内
                new SceneInfo(10, R.drawable.scene_car_inside),
                //车外
                new SceneInfo(11, R.drawable.scene_car_outside),
        }).setGrupClassNumber(1));
        //星空
        add(new ProductInfo(9009, R.drawable.product_stars_light, new SceneInfo[]{
                //氛围
                new SceneInfo(7, R.drawable.scene_stars),
                //最爱
                new SceneInfo(3, R.mipmap.scene03),
                //场景
                new SceneInfo(2, R.mipmap.scene02),
                //相册
                new SceneInfo(5, R.mipmap.scene05),
        }).setGrupClassNumber(1));
        //雪花屏
        add(new ProductInfo(11011, R.drawable.product_snowflake_light, new SceneInfo[]{
        //场景设置
                new SceneInfo(7, R.drawable.scene_snowflake),
        //最爱集合
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(2, R.mipmap.scene02),
                new SceneInfo(5, R.mipmap.scene05),
        }).setGrupClassNumber(1));
        //草莓灯
        add(new ProductInfo(8008, R.drawable.product_strawberry_light, new SceneInfo[]{
                new SceneInfo(7, R.drawable.scene_strawberry),
                new SceneInfo(9, R.drawable.scene_house),
                new SceneInfo(2, R.mipmap.scene02),
                new SceneInfo(1, R.mipmap.scene01),
                new SceneInfo(3, R.mipmap.scene03),
        }).setGrupClassNumber(1));
        //电视
        add(new ProductInfo(3003, R.drawable.product_tv, new SceneInfo[]{
                new SceneInfo(42, R.mipmap.scene07),
        }).setGrupClassNumber(1));
        //相册
        add(new ProductInfo(7007, R.drawable.product_phpto_album, new SceneInfo[]{
                //相册氛围
                new SceneInfo(5, R.mipmap.scene05),
        }).setGrupClassNumber(1));
        //非互联网产品，普通灯泡
        add(new ProductInfo(900900, R.drawable.product_warmwhite_g40, new SceneInfo[]{
        }).setGrupClassNumber(3));
        // Like 900900, this entry has an empty SceneInfo array and group class 3.
        add(new ProductInfo(901901, R.drawable.product_warmwhite_s14, new SceneInfo[]{
        }).setGrupClassNumber(3));
        // 107107 is also in group class 3 with no scenes, and it uses strawberry_107_icon.
        add(new ProductInfo(107107, R.drawable.strawberry_107_icon, new SceneInfo[]{
        }).setGrupClassNumber(3));
        // 10010 and 800800 are the only general-purpose entries that do not call
        // setGrupClassNumber. They keep the ProductInfo default instead of the 1 or 3 given to the
        // rest.
        add(new ProductInfo(10010, R.drawable.product_christmas_tree, new SceneInfo[]{
                new SceneInfo(2, R.mipmap.home_select_tree_pattern),
                new SceneInfo(41, R.mipmap.scene_loop_collect),
        }));
        // Scene id 6 is paired with R.mipmap.scene04, so a scene id does not always match the
        // number in its drawable name.
        add(new ProductInfo(800800, R.drawable.product_christmas_series, new SceneInfo[]{
                new SceneInfo(2, R.mipmap.scene02),
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(5, R.mipmap.scene05),
                new SceneInfo(6, R.mipmap.scene04),
                new SceneInfo(7, R.drawable.scene_christmas_series),
        }));
    }
}
