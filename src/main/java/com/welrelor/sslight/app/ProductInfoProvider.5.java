package com.welrelor.sslight.app;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

/**
 * Product table for this provider. Each entry is one expression: a ProductInfo built from a
 * product number, a main drawable and a SceneInfo array, with setFeatures and setGrupClassNumber
 * chained on it. The value returned at the end of the chain is what add receives.
 */
public class ProductInfoProvider implements IProductInfoProvider {

    // Registers the curtain-light products with their scenes and group class numbers.
    public void AddCurtain() {
        // This is the only entry that calls add with a second argument, 11400843; every other
        // product uses the one-argument form. Keep that argument with this product if the entry is
        // moved or copied. Its scene list is the plain run 12 to 27 in ascending order, 16
        // entries, the same list used by 36036, 666666, 667667 and 40040.
        add(new ProductInfo(
                843843,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(11), 11400843);
        // Shares group class number 21 and an identical scene list with 666666; the two entries
        // differ only in product number.
        add(new ProductInfo(
                36036,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(21));

        // Copy of the 36036 entry under another product number. A change to one scene list does
        // not carry over to the other, so edit both when they must stay alike.
        add(new ProductInfo(
                666666,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(21));

        // Same scenes as 36036, but group class number 66, which no other product here uses.
        add(new ProductInfo(
                667667,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(66));

        // First list whose scene numbers are not ascending: 38 leads, and 36, 37 and 40 sit
        // between 13 and 14. The array is passed in this written order, so moving an entry changes
        // the order any reader of the array sees. Twenty scenes in all, and group class number 18
        // is used by this product alone.
        add(new ProductInfo(
                29029,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon), //拍照
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality), //本地
                new SceneInfo(37, R.mipmap.diy_gif_list), //自己制作
                new SceneInfo(40, R.mipmap.collect_icon), //收藏的GIF
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(18));

        // Same 20 scenes in the same order as 29029, but group class number 40, which it shares
        // with 700700 and 701701.
        add(new ProductInfo(
                703703,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(37, R.mipmap.diy_gif_list),
                new SceneInfo(40, R.mipmap.collect_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(40));

        // Uses cn_lronball_12_9_863_icon as the main drawable instead of curtain_light_main_icon.
        // Otherwise identical to 703703, including group class number 40.
        add(new ProductInfo(
                700700,
                R.drawable.cn_lronball_12_9_863_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(37, R.mipmap.diy_gif_list),
                new SceneInfo(40, R.mipmap.collect_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(40));

        // Identical to 700700 apart from the product number.
        add(new ProductInfo(
                701701,
                R.drawable.cn_lronball_12_9_863_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(37, R.mipmap.diy_gif_list),
                new SceneInfo(40, R.mipmap.collect_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(40));

        // First of four products with group class number 33. Their scene lists differ: this one
        // and 844844 carry all 20 scenes, while 225225 and 850850 drop 12, 37 and 40 and add 48.
        // The group class number therefore does not fix the scene list.
        add(new ProductInfo(
                151151,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(37, R.mipmap.diy_gif_list),
                new SceneInfo(40, R.mipmap.collect_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(33));

        // Same as 151151 apart from the product number.
        add(new ProductInfo(
                844844,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(37, R.mipmap.diy_gif_list),
                new SceneInfo(40, R.mipmap.collect_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(33));

        // Scene 48 reuses the diy_gif_list icon that scene 37 has in other products, so the icon
        // is set per entry and not derived from the scene number. Scenes 12, 36, 37 and 40 are
        // absent, leaving 17 entries.
        add(new ProductInfo(
                225225,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(48, R.mipmap.diy_gif_list),
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(33));

        // Like 225225 with scene 36 added after 13, giving 18 entries.
        add(new ProductInfo(
                850850,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(48, R.mipmap.diy_gif_list),
                new SceneInfo(38, R.mipmap.picture_photograph_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(36, R.mipmap.gif_locality),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(33));

        // Same plain 12 to 27 list as 36036, under group class number 20. It shares that number
        // with 39039 even though that product has only three scenes.
        add(new ProductInfo(
                40040,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.curtain_light_christmas_icon),
                new SceneInfo(15, R.mipmap.curtain_light_allhallows_icon),
                new SceneInfo(16, R.mipmap.curtain_light_easter_icon),
                new SceneInfo(17, R.mipmap.curtain_light_valentines_icon),
                new SceneInfo(18, R.mipmap.curtain_light_thanksgiving_icon),
                new SceneInfo(19, R.mipmap.curtain_light_fourleafclover_icon),
                new SceneInfo(20, R.mipmap.curtain_light_nationalflag_icon),
                new SceneInfo(21, R.mipmap.curtain_light_carnival_icon),
                new SceneInfo(22, R.mipmap.curtain_light_ramadan_icon),
                new SceneInfo(23, R.mipmap.curtain_light_parent_icon),
                new SceneInfo(24, R.mipmap.curtain_light_animal_icon),
                new SceneInfo(25, R.mipmap.curtain_light_science_icon),
                new SceneInfo(26, R.mipmap.curtain_light_fireworks_icon),
                new SceneInfo(27, R.mipmap.curtain_light_shop_icon)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(20));

        // Scene 14 here maps to home_select_gif_lamp, not the christmas icon it has in every other
        // product, so one scene number can carry a different icon from product to product. Only
        // three scenes; 15 to 27 are absent.
        add(new ProductInfo(
                39039,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.home_select_gif_lamp)})//GIF
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(20));

        // Scene numbers 43 and 29 appear in no other product. Scene 43 uses the same
        // home_select_gif_lamp icon that scene 14 has in 39039. Group class number 10 is unique to
        // this entry.
        add(new ProductInfo(
                855855,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.mipmap.home_select_gif_lamp),
                new SceneInfo(29, R.mipmap.home_select_picture)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(10));
    }
}
