package com.welrelor.sslight.app;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

/**
 * Implements IProductInfoProvider by calling add with one ProductInfo per product. Each entry sets
 * a numeric id, a cover image, a SceneInfo list and chained setters. The chained setters differ in
 * which of them are called and in what order.
 */
public class ProductInfoProvider implements IProductInfoProvider {

  // Registers the remaining products; the solar energy group is added partway through.
  public void AddOtherProducts() {
    // Every product id in this method is a three-digit group written twice. For example, 840840 is
    // 840 and 840, and 19019 is 019 and 019 with the leading zero dropped. Keep leading zeros out
    // of new ids: Java reads 033033 as an octal literal with a different value, and rejects 019019
    // because 9 is not an octal digit. No id appears twice in this method.
    add(new ProductInfo(840840, R.drawable.product_christmas_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zhedie),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(841841, R.drawable.product_christmas_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zhedie),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(846846, R.drawable.product_christmas_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zhedie),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));

    // The comma after the last SceneInfo is legal in a Java array initializer and adds no element.
    // This array holds two scenes, not three, and the same holds for every other trailing comma in
    // this method.
    add(new ProductInfo(19019, R.drawable.product_christmas_simulation, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.mipmap.home_select_picture_simulation),
    }).setGrupClassNumber(5).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(20020, R.drawable.product_christmas_simulation, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.mipmap.home_select_picture_simulation),
    }).setGrupClassNumber(5).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(21021, R.drawable.product_christmas_simulation, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.mipmap.home_select_picture_simulation),
    }).setGrupClassNumber(5).setFeatures(FeaturesEnum.MATRIX));

    // 33033 and 102102 share the cover image, scenes, group 22 and scene number 27. Only the id
    // tells them apart.
    add(new ProductInfo(33033, R.drawable.vinelamp_33033, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern)
    }).setGrupClassNumber(22).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(102102, R.drawable.vinelamp_33033, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern)
    }).setGrupClassNumber(22).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    // 43043 and 44044 never call setFeatures, while 831831 further down calls it with an empty
    // argument list. Copying one as a template for the other changes which setters run.
    add(new ProductInfo(43043, R.drawable.garlandlamp_043_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(6, R.drawable.garlandlamp_043_icon)
    }).setGrupClassNumber(1));
    add(new ProductInfo(44044, R.drawable.garland_044_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.garland_044_icon)
    }).setGrupClassNumber(1));

    // 847847 to 849849 start with scene 2 and have no scene 12. 100100 below adds scene 12 in
    // front and uses group 26 instead of 7.
    add(new ProductInfo(847847, R.drawable.home_icon_spiral_tree, new SceneInfo[]{
            new SceneInfo(2, R.mipmap.home_select_gif_luoxuan),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(7).setFeatures(FeaturesEnum.LINE));
    add(new ProductInfo(848848, R.drawable.home_icon_spiral_tree, new SceneInfo[]{
            new SceneInfo(2, R.mipmap.home_select_gif_luoxuan),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(7).setFeatures(FeaturesEnum.LINE));
    add(new ProductInfo(849849, R.drawable.home_icon_spiral_tree, new SceneInfo[]{
            new SceneInfo(2, R.mipmap.home_select_gif_luoxuan),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(7).setFeatures(FeaturesEnum.LINE));
    // Scene id 2 here carries spiral_treefield_cutting_icon, but in 847847 to 849849 it carries
    // home_select_gif_luoxuan. The image is chosen per entry, not by the scene id.
    add(new ProductInfo(100100, R.drawable.spiral_treefield_cutting_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.drawable.spiral_treefield_cutting_icon),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(26).setFeatures(FeaturesEnum.LINE));

    // Thirteen ids from 851851 to 870870 repeat this exact configuration: group 6, scene number
    // 27, MATRIX and five scenes. They are registered out of numeric order (864864 comes before
    // 858858, and 870870 before 866866), so a new id cannot be placed by searching for its sorted
    // position.
    add(new ProductInfo(851851, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(852852, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(853853, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(854854, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(857857, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(864864, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(858858, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(865865, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(870870, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(866866, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(867867, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(868868, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(869869, R.drawable.home_icon_cone0_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern),
            new SceneInfo(29, R.mipmap.home_select_picture_zuixing),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(6).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));

    // 859859 opens with scene id 31 on curtain_light_picture_icon. 105105 and 252252, which share
    // this cover image, open with 12 on the same image. Scene id and image are set independently.
    add(new ProductInfo(859859, R.drawable.icon_252, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_252)
    }).setGrupClassNumber(1));
    add(new ProductInfo(105105, R.drawable.icon_252, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_252)
    }).setGrupClassNumber(1));
    add(new ProductInfo(252252, R.drawable.icon_252, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_252)
    }).setGrupClassNumber(1));
    // 31031 also uses 31 rather than 12 for the picture-icon scene, and pairs scene 49 with a
    // mipmap rather than a drawable.
    add(new ProductInfo(31031, R.drawable.gif_031031_icon, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.mipmap.gif_031031_scene)
    }).setGrupClassNumber(1));
    // 231231 uses scene id 46 for curtain_light_picture_icon. It is the only entry in this method
    // with group 101.
    add(new ProductInfo(231231, R.drawable.icon_231, new SceneInfo[]{
            new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.scene_231)
    }).setGrupClassNumber(101));
    add(new ProductInfo(48048, R.drawable.fivepointedstar_048_icon, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.fivepointedstar_048_icon)
    }).setGrupClassNumber(1));
    add(new ProductInfo(32032, R.drawable.cn_unicorn_032_icon, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.cn_unicorn_032_icon)
    }).setGrupClassNumber(1));
    add(new ProductInfo(42042, R.drawable.littlebear_042_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.littlebear_042_icon),
    }).setGrupClassNumber(1));
    add(new ProductInfo(34034, R.drawable.littlebear_034_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.littlebear_034_icon)
    }).setGrupClassNumber(1));
    // 12012, 13013 and 16016 are configured identically: group 8, scene number 25, MATRIX and the
    // _pubu images for scenes 28 and 29.
    add(new ProductInfo(12012, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(29, R.mipmap.home_select_picture_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(8).setScene_Num(25).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(13013, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(29, R.mipmap.home_select_picture_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(8).setScene_Num(25).setFeatures(FeaturesEnum.MATRIX));
    // 15015 differs from its three falls neighbours. Scene 29 uses home_select_picture instead of
    // home_select_picture_pubu, and there is no setScene_Num or setFeatures call. Copying a
    // neighbour over it would change all three.
    add(new ProductInfo(15015, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(29, R.mipmap.home_select_picture),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(8));
    add(new ProductInfo(16016, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(13, R.mipmap.curtain_light_text_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(29, R.mipmap.home_select_picture_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(8).setScene_Num(25).setFeatures(FeaturesEnum.MATRIX));
    // 30030, 35035, 49049 and 101101 share one configuration: LINE, group 19, scene number 42, and
    // scenes 12, 28 and 30. These entries call setFeatures before setGrupClassNumber, the reverse
    // of the order used above.
    add(new ProductInfo(30030, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(19).setScene_Num(42));
    // 41041 and 104104 share group 28, while 103103 uses 29. All three use scene number 42. 104104
    // gives its image scene id 43, whereas 103103 gives the same image id 42.
    add(new ProductInfo(41041, R.drawable.moonfalls_9_1_25_or_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.moonfalls_9_1_25_or_icon)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(28).setScene_Num(42));
    add(new ProductInfo(103103, R.drawable.water_taper_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.water_taper_tree)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(29).setScene_Num(42));
    add(new ProductInfo(104104, R.drawable.water_taper_tree, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.water_taper_tree)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(28).setScene_Num(42));
    add(new ProductInfo(35035, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(19).setScene_Num(42));
    add(new ProductInfo(49049, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(19).setScene_Num(42));
    add(new ProductInfo(101101, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(19).setScene_Num(42));
    // 91091 pairs scene id 43 with the mipmap home_select_tree_pattern, which other entries pair
    // with 28.
    add(new ProductInfo(91091, R.drawable.cone_tree_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.mipmap.home_select_tree_pattern),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(27).setScene_Num(42));
    // 23023 sets MATRIX but never calls setGrupClassNumber or setScene_Num.
    add(new ProductInfo(23023, R.drawable.moonfalls_9_1_25_or_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.drawable.moonfalls_9_1_25_or_icon)
    }).setFeatures(FeaturesEnum.MATRIX));
    // 37037 has a single scene and no scene 12. The image it shows, scene_strawberry, is also used
    // by 110110 under scene id 7.
    add(new ProductInfo(37037, R.drawable.product_strawberry_light, new SceneInfo[]{
            new SceneInfo(43, R.drawable.scene_strawberry)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(23));
    add(new ProductInfo(38038, R.drawable.grid_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.grid_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(15));
    // The two-argument setGrupClassNumber with first value 30 appears with second values from 1 to
    // 37. Each (30, n) pair occurs only once in this method: 7 here, then 9, 14, 1, 31, 30, 8, 29,
    // 10, 2, 5, 12, 15, 11, 13, 4, 3 and 37.
    add(new ProductInfo(109109, R.drawable.straightcutting25_109_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(3, R.drawable.straightcutting25_109_scene),
            new SceneInfo(6, R.mipmap.scene04)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 7).setScene_Num(17));
    // Scenes are listed as 12, 7, 9, 2, 1, 3, not in numeric order. Scenes 7 and 9 reuse
    // scene_strawberry and scene_house.
    add(new ProductInfo(110110, R.drawable.icon_110, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(7, R.drawable.scene_strawberry),
            new SceneInfo(9, R.drawable.scene_house),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(3, R.mipmap.scene03)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 9).setScene_Num(17));
    // 120120 is a (30, n) entry with scene number 20. Most other (30, n) entries that set a scene
    // number use 17.
    add(new ProductInfo(120120, R.drawable.icon_120, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_120)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 14).setScene_Num(20));
    // 229229 pairs (30, 1) with scene number 55.
    add(new ProductInfo(229229, R.drawable.icon_229, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_229)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 1).setScene_Num(55));
    // 230230 and 255255 are the only entries with group 41, and both use scene number 77.
    add(new ProductInfo(230230, R.drawable.icon_230, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_230)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(41).setScene_Num(77));
    // The (103, n) pairs are 504 here, 503 for 232232 and 500 for 257257, each used once. 119119
    // and 232232 set scene number 57, while 257257 sets none.
    add(new ProductInfo(119119, R.drawable.icon_119, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_119),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(103, 504).setScene_Num(57));
    add(new ProductInfo(232232, R.drawable.icon_232, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_232),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(103, 503).setScene_Num(57));
    add(new ProductInfo(233233, R.drawable.icon_233, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_233)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 31).setScene_Num(57));
    // 228228 is the only entry that lists COLD_WARM without passing true to the ProductInfo
    // constructor and without COMPOSE. It uses group 108 and scene number 58, which no other entry
    // shares.
    add(new ProductInfo(228228, R.drawable.icon_228, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.scene_228)
    }).setFeatures(FeaturesEnum.LINE, FeaturesEnum.COLD_WARM).setGrupClassNumber(108).setScene_Num(58));
    // 238238 reuses the simulation cover and scene image of 19019 to 21021. It is LINE rather than
    // MATRIX, puts the image under scene 49 instead of 42, and uses the pair (30, 30).
    add(new ProductInfo(238238, R.drawable.product_christmas_simulation, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.mipmap.home_select_picture_simulation)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 30).setScene_Num(58));
    add(new ProductInfo(242242, R.drawable.icon_242, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_242)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 8).setScene_Num(17));
    // 246246 reuses the icon_242 images of 242242 and differs only in id and pair: (30, 29)
    // against (30, 8).
    add(new ProductInfo(246246, R.drawable.icon_242, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_242)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 29).setScene_Num(17));
    add(new ProductInfo(243243, R.drawable.icon_243, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_243)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 10).setScene_Num(17));
    add(new ProductInfo(244244, R.drawable.icon_244, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_244)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 2).setScene_Num(17));
    // 247247 uses scene 49 and no setScene_Num, unlike 242242 to 244244, which use 17.
    add(new ProductInfo(247247, R.drawable.icon_247, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.icon_247)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 5));
    // 255255 has one scene and no scene 12.
    add(new ProductInfo(255255, R.drawable.icon_255, new SceneInfo[]{
            new SceneInfo(49, R.drawable.icon_255)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(41).setScene_Num(77));
    // 251251 reuses the icon_252 images of 252252, 105105 and 859859. The cover image does not
    // identify the product.
    add(new ProductInfo(251251, R.drawable.icon_252, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_252)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 12));
    add(new ProductInfo(249249, R.drawable.icon_249, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_249)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 15));
    // 257257 reuses spiral_treefield_cutting_icon from 100100, but places it under scene 43
    // instead of 2.
    add(new ProductInfo(257257, R.drawable.spiral_treefield_cutting_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.spiral_treefield_cutting_icon),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(103, 500));
    add(new ProductInfo(250250, R.drawable.icon_250, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_250)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 11));
    add(new ProductInfo(256256, R.drawable.icon_256, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_256)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 13));
    add(new ProductInfo(258258, R.drawable.icon_258, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_258)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 4));
    add(new ProductInfo(259259, R.drawable.icon_259, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_259)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 3));

    // The add calls run in the order written. Entries above this line are added before the solar
    // energy group and entries below it after, so moving this call changes that relative order.
    addSolarEnergyGroup();

    // SceneInfo 32 takes three images here, not one. 820820 is the only COMPOSE entry whose list
    // has no scene 12.
    add(new ProductInfo(820820, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    // 304304 and 830830 leave out RGBW, which 820820 and 821821 to 829829 list. 304304 also uses
    // the pair (30, 37) instead of group 2.
    add(new ProductInfo(304304, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(30, 37));
    add(new ProductInfo(830830, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(2));
    // 821821 and 823823 to 829829 are identical apart from the id. 822822 below differs only by
    // its product_combination_light_822 cover.
    add(new ProductInfo(821821, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(822822, R.drawable.product_combination_light_822, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(823823, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(824824, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(825825, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(826826, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(827827, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(828828, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    add(new ProductInfo(829829, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    // Passing true to the ProductInfo constructor appears only in 216216, 215215, 212212 to
    // 214214, 220220 and 217217 to 219219. Scenes 33 and 34 appear only in these same entries.
    add(new ProductInfo(216216, R.drawable.product_cold_warm_light, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_oblelio_compose,
                    R.mipmap.home_select_gif_oblelio_compose_a,
                    R.mipmap.home_select_gif_oblelio_compose_b),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    add(new ProductInfo(215215, R.drawable.product_cold_warm_light, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_oblelio_compose,
                    R.mipmap.home_select_gif_oblelio_compose_a,
                    R.mipmap.home_select_gif_oblelio_compose_b),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    // 212212, 213213, 214214 and 220220 drop COMPOSE and scene 32. Scene 2 shows
    // home_select_gif_oblelio, the same image as scene 34.
    add(new ProductInfo(212212, R.drawable.product_solar_energy_s14_warmwhite, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.mipmap.home_select_gif_oblelio),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    add(new ProductInfo(220220, R.drawable.product_solar_energy_g40_warmwhite, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.mipmap.home_select_gif_oblelio),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    add(new ProductInfo(213213, R.drawable.product_solar_energy_s14_warmwhite, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.mipmap.home_select_gif_oblelio),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    add(new ProductInfo(214214, R.drawable.product_solar_energy_g40_warmwhite, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.mipmap.home_select_gif_oblelio),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COLD_WARM, FeaturesEnum.LINE).setGrupClassNumber(14).setScene_Num(17));
    // 217217 to 219219 keep the true flag and scenes 33 and 34, but list COMPOSE and LINE without
    // COLD_WARM or RGBW. They use group 2 with no scene number. 219219 differs only by its _219
    // cover.
    add(new ProductInfo(217217, R.drawable.product_solar_energy_s14_rgbw_compose, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(2));
    add(new ProductInfo(218218, R.drawable.product_solar_energy_s14_rgbw_compose, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(2));
    add(new ProductInfo(219219, R.drawable.product_solar_energy_s14_rgbw_compose_219, true, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
            new SceneInfo(33,
                    R.mipmap.home_select_timing),
            new SceneInfo(34,
                    R.mipmap.home_select_gif_oblelio)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(2));
    // 831831 calls setFeatures with no arguments, whereas 43043, 44044 and the final block of
    // entries skip the call entirely. It opens with scene 31 rather than 12.
    add(new ProductInfo(831831, R.drawable.product_ice_stick, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.drawable.home_select_gif_ice_stick)
    }).setFeatures().setGrupClassNumber(4));
    // 861861, 862862, 863863 and 871871 share group 13, scene number 31 and MATRIX. 863863 is
    // registered first.
    add(new ProductInfo(863863, R.drawable.cn_lronball_12_9_863_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.cn_lronball_12_9_863_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(13).setScene_Num(31));
    add(new ProductInfo(861861, R.drawable.cn_lronball_12_9_863_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.cn_lronball_12_9_863_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(13).setScene_Num(31));
    add(new ProductInfo(862862, R.drawable.cn_lronball_12_9_863_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.cn_lronball_12_9_863_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(13).setScene_Num(31));
    add(new ProductInfo(871871, R.drawable.cn_lronball_12_9_863_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.cn_lronball_12_9_863_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(13).setScene_Num(31));

    // 123123 and 245245 pair group 1 with scene number 80. 241241 pairs group 1 with 20, and the
    // next four entries set no scene number.
    add(new ProductInfo(123123, R.drawable.icon_123, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.icon_123)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1).setScene_Num(80));
    add(new ProductInfo(245245, R.drawable.icon_245, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.icon_245)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1).setScene_Num(80));
    add(new ProductInfo(241241, R.drawable.icon_241, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_241)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1).setScene_Num(20));
    add(new ProductInfo(240240, R.drawable.icon_240, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_240)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1));
    add(new ProductInfo(248248, R.drawable.icon_248, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_248)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1));
    add(new ProductInfo(253253, R.drawable.icon_253, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_253)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1));
    add(new ProductInfo(254254, R.drawable.icon_254, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_254)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1));
    // 122122 is the only entry with a four-digit scene id, 1008. Scene 6 shows scene04 and scene 4
    // shows scene07, the same pairing used by 22022. 109109 pairs scene 6 with scene04 as well.
    add(new ProductInfo(122122, R.drawable.product_line_lights, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(1008, R.drawable.icon_122),
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(3, R.mipmap.scene03),
            new SceneInfo(5, R.mipmap.scene05),
            new SceneInfo(6, R.mipmap.scene04),
            new SceneInfo(4, R.mipmap.scene07)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(1).setScene_Num(31));
    // 234234 and 235235 share one image, icon_234_235. 236236 joins them in group 106 with scene
    // number 20, but puts its image under scene 42 instead of 43.
    add(new ProductInfo(234234, R.drawable.icon_234_235, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_234_235)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(106).setScene_Num(20));
    add(new ProductInfo(235235, R.drawable.icon_234_235, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_234_235)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(106).setScene_Num(20));
    add(new ProductInfo(236236, R.drawable.icon_236, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_236)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(106).setScene_Num(20));

    // 22022 has the same scenes as 122122 except scenes 12 and 1008. It sets no features and no
    // scene number.
    add(new ProductInfo(22022, R.drawable.cn_in_ine_lamp_022, new SceneInfo[]{
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(3, R.mipmap.scene03),
            new SceneInfo(5, R.mipmap.scene05),
            new SceneInfo(6, R.mipmap.scene04),
            new SceneInfo(4, R.mipmap.scene07)
    }).setGrupClassNumber(1));
    // 27027 has a single scene 43 that shows scene02, the image used elsewhere for scene 2. It
    // shares group 16 with 237237 and 45045.
    add(new ProductInfo(27027, R.drawable.cn_in_ine_lamp_027, new SceneInfo[]{
            new SceneInfo(43, R.mipmap.scene02),
    }).setGrupClassNumber(16));
    add(new ProductInfo(237237, R.drawable.icon_237, new SceneInfo[]{
            new SceneInfo(42, R.drawable.icon_237),
    }).setGrupClassNumber(16));
    add(new ProductInfo(45045, R.drawable.firecracker_icon, new SceneInfo[]{
            new SceneInfo(43, R.drawable.firecracker_icon),
    }).setGrupClassNumber(16));
    // 46046 uses group 24, which no other entry here shares, and 47047 uses group 35.
    add(new ProductInfo(46046, R.drawable.firecracker_rgb_icon, new SceneInfo[]{
            new SceneInfo(43, R.drawable.firecracker_rgb_icon),
    }).setGrupClassNumber(24));
    add(new ProductInfo(47047, R.drawable.firecracker047_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.firecracker047_scene),
    }).setGrupClassNumber(35));
    add(new ProductInfo(223223, R.drawable.icon_223_deepsnowflake, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_223_deepsnowflake),
    }).setGrupClassNumber(1));
    add(new ProductInfo(222222, R.drawable.icon_222_deepcap, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_222_deepcap),
    }).setGrupClassNumber(1));
    // 221221 is the only call to the (int, boolean) form of setGrupClassNumber, and the only one
    // with group 50.
    add(new ProductInfo(221221, R.drawable.icon_221, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_221),
    }).setGrupClassNumber(50, false));
    add(new ProductInfo(121121, R.drawable.snowflake_121_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.snowflake_121_icon),
    }).setGrupClassNumber(1));

  }
}
