/*
 * Keeps an in-memory catalogue that maps numeric product codes to ProductInfo records (main image,
 * offered scenes, feature flags, group class number) and answers lookups for the rest of the app.
 * The constructor fills a HashMap through the Add* registration methods and builds a read-only map
 * from legacy device model strings to category numbers. A lookup by MAC address finds the device
 * in the DeviceStore and passes its category number through provide(Integer) to get(). get() keeps
 * the last answer in a one-entry cache and, for numbers above 1000000, derives a per-device copy
 * from a registered base code, while misses fall back to DEFAULT_PRODUCT_INFO. Static helpers sort
 * codes into families, pick screen classes and scene lists, and the provideGifSceneNumbers
 * overloads choose animation lists by scene number and category.
 */
package com.welrelor.sslight.app;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_066;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_068;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_069;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_111;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_112;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_113;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_114;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_115;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_116;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_117;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_140;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_201;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_202;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_203;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_210;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IHistoryConnectDevice;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ble.model.ScanDevice;
import com.welrelor.sslight.data.model.SceneInfo;
import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ble.debug.DiyParams;
import app.ixmerio.SceneFragment;
import timber.log.Timber;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import app.util.LogUtils;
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
import app.ble.command2.LightMode2;


/**
 * Instance state is the product map, the cached last lookup, the compat map and the default
 * record. The classification helpers further down are static and, when they need a record, reach
 * the app-wide provider through MyApp instead of an instance of this class. The methods here
 * compare against literal numbers such as 843843 rather than the constants declared below, so
 * renumbering a product means changing every literal as well as its constant.
 */
public class ProductInfoProvider implements IProductInfoProvider {

  /**
   * Group class numbers. The same values appear as setGrupClassNumber arguments in the
   * registrations and as case labels in getSupportedSceneList_Group and
   * getSupportedSceneList_inParallel. For example, 7 (Group_Number_SpiralTree) is the group given
   * to 847847, 848848 and 849849, and case 7 in both scene-list methods offers the spiral GIF
   * image plus the star image. The values are not declared in numeric order: 10, 11, 12 and 13
   * appear further down.
   */
  public static final int Group_Number_Ordinary = 1; //普通灯
  public static final int Group_Number_Combination = 2;//组合灯
  public static final int Group_Number_Warm_White = 3;//暖白灯
  public static final int Group_Number_Ice_BarLamp = 4;//冰条灯
  public static final int Group_Number_TheSimulationTree = 5;//仿真树灯
  public static final int Group_Number_ConicalTree = 6;//圆锥树灯
  public static final int Group_Number_SpiralTree = 7; //螺旋树灯
  /**
   * Group 8 is set on the falls records 12012, 13013, 15015 and 16016, and
   * getSupportedSceneList_inParallel gives types 8 and 19 the same list, scene 43 with the falls
   * GIF image followed by star scene 30.
   */
  public static final int Group_Number_fallsTree = 8;
  public static final int Group_Number_TreeTopStar = 9;//树顶星灯
  public static final int Group_Number_SolarHeatingCooling = 14;// 太阳能灯
  public static final int Group_Number_NetLight = 15;// 网灯
  public static final int Group_Number_In_ine_Lamp_pwm = 16;//INE灯
  public static final int Group_Number_CurtainLamp_40_40 = 17;//窗帘灯40*40
  public static final int Group_Number_CurtainLamp_30_30 = 18;//窗帘灯30*30
  public static final int Group_Number_FoldingTreeArt = 12;// 折叠树
  public static final int Group_Number_Falls_or = 19; //瀑布灯
  /**
   * Curtain groups as used by the registrations in AddCurtain: 10 goes to 855855, 11 to 843843, 18
   * to 29029, 20 to 40040 and 39039, and 21 to 36036 and 666666. getSupportedSceneList_Group
   * returns the same sixteen-scene list, 12 through 27, for groups 11, 20 and 21.
   */
  public static final int Group_Number_CurtainLamp_10_30 = 10;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_20 = 11;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_27 = 21;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_10 = 20;
  public static final int Group_CN_In_ine_Lamp_pwm_RGB = 24;
  /**
   * Group 33 is the group set on 151151, 844844, 225225 and 850850 in AddCurtain.
   */
  public static final int Group_Number_CurtainLamp_20_27_ESP32 = 33;//ESP32灯
  public static final int Group_Number_National = 34;//国家灯
  public static final int Group_Number_FirecrackerLight = 35;//烟花灯
  /**
   * Group 50 is set only on 221221, through the two-argument setGrupClassNumber(50, false), and
   * both scene-list methods give it one scene 42 with the icon_221 image.
   */
  public static final int Group_Number_gift_50 = 50;//礼品灯
  public static final int Group_Number_WroughtIronBall = 13;// 锻铁球
  public static final int Group_CN_fallsTree_mesh_29 = 29;

  public static final int  Group_Number_TetrahedralTree_37= 37;// 4面体灯树



  public static final int Group_CN_strawberryFieldCutting = 26;// 草莓地裁剪灯

  public static final int Group_CN_strawberry_037 = 23;// strawberry
  public static final int Group_CN_Timbo_022 = 22;

  public static final int Group_CN_aBall_Taper_Tree_27 = 27;// 大球灯
  public static final int Group_CN_CoconutPalm_31 = 31;// 椰树灯
  public static final int Group_CN_fallsTree_moon= 28;
  public static final int Group_CN_StraightCutting25_30 = 30;// 裁剪灯

  public static final int Group_Number_66 = 66;

  /**
   * Groups above 100 in the registrations: 101 goes to 231231, 103 to 119119, 232232 and 257257,
   * 105 to 112112, 106 to 234234, 235235 and 236236, and 108 to 228228.
   * getSupportedSceneList_inParallel has a case for each of 103 to 108.
   */
  public static final int Group_Number_101 = 101;

  public static final int Group_Number_FallsTwoLine_102 = 102;
  public static final int Group_Number_103 = 103;
  public static final int Group_Number_104 = 104;
  public static final int Group_Number_105 = 105;
  public static final int Group_Number_106 = 106;
  public static final int Group_Number_107 = 107;
  public static final int Group_Number_108 = 108;

  /**
   * Group 41 is set on 230230 and 255255, both with scene count 77;
   * getSupportedSceneList_inParallel case 41 offers scene 49 with the icon_230 image.
   */
  public static final int Group_Number_copperWireTwoLine_41 = 41;

  private static final boolean TemporaryShieldingPID = false;//临时屏蔽
  public static final int CN_NULL_PID = 999999; //默认PID

  // PIDs at or above this value use the new numbering
  public static final int New_PID_GreaterThan = 1000000;

  /**
   * Product codes. Most repeat a model number d as d * 1001: 37 gives 37037, 843 gives 843843, and
   * shorter ones such as 5005 follow the same rule with d = 5. categoryNumber_alter depends on
   * this shape when it rebuilds a base code from the low three digits of a long code, so a new
   * short code that breaks the pattern cannot serve as the base of long-form codes.
   */
  public static final int CN_strawberry_037 = 37037;
  public static final int CN_StraightCutting25_109 = 109109;
  public static final int CN_VineLamp_8_20 = 102102;
  public static final int CN_Cone_Tree_12_or = 91091;


  private static final int CN_STRAWBERRY_LIGHT = 8008;//草莓灯
  private static final int CN_SNOWFLAKE_LIGHT = 11011;//雪花灯
  public static final int CN_CHRISTMAS_TREE = 10010;//圣诞树

  public static final int CN_MoonFalls_9_1_35_or_041 = 41041;
  public static final int CN_Falls_9_1_20_or = 101101;//9路瀑布灯20米
  public static final int CN_RoundBallFalls_9_1_33_or = 35035;
  public static final int CN_The_Curtain_Light_20_20 = 843843;//窗帘灯20*20
  public static final int CN_ICE_STICK = 831831;//冰条灯

  private static final int CN_STARS_LIGHT = 9009;//星星灯
  private static final int CN_photoAlbum = 7007;//图片相册

  public static final int CN_ExplodingStar_235 = 235235;//爆炸星
  public static final int CN_TwoLine_259 = 259259;//二线
  public static final int CN_Spiral_TREE_128_10 = 849849;//螺旋树

  public static final int CN_COMBINATION_LIGHT = 820820;

  private static final int CN_G40_RGB_LIGHT = 5005;
  private static final int CN_G40_RGB_LIGHT_Solar_Energy = 205205;
  private static final int CN_STRAWBERRY_Energy = 208208;
  private static final int CN_STARS_LIGHT_Energy = 209209;
  public static final int CN_S14_RGB_LIGHT = 6006;
  private static final int CN_S14_RGB_LIGHT_Solar_Energy = 206206;

  private static final int CN_In_ine_Lamp = 22022;
  public static final int CN_In_ine_Lamp_pwm_027 = 27027;

  private static final int CN_TV = 3003;//电视
  public static final int CN_The_Curtain_Light_900X4_Splice = 850850;
  public static final int Group_Number_40 = 40;
  public static final int Group_Number_39 = 39;

  /**
   * Non-solar warm-white codes; 900900 and 901901, together with 107107, are the three codes
   * isWarmWhiteCategory accepts, and all three are registered with empty scene arrays and group 3.
   */
  public static final int CN_WARM_WHITE_G40 = 900900;
  private static final int CN_WARM_WHITE_S14 = 901901;
  public static final int CN_SOLAR_ENERGY_WARM_WHITE_S14 = 911911;
  /**
   * Solar warm-white pair; addSolarEnergyGroup registers both with group 3 and an empty scene
   * array, and isWarmWhiteCategory_SolarEnergy tests exactly these two.
   */
  public static final int CN_SOLAR_ENERGY_WARM_WHITE_G40 = 910910;
  public static final int CN_Folded_tree_MelneLin = 702702;
  public static final int CN_spherical_MelneLin = 700700;
  public static final int CN_coneTree_star_MelneLin = 701701;
  public static final int CN_The_Curtain_Light_MelneLin = 703703;
  public static final int CN_Waterfall_MelneLin = 704704;
  public static final int CN_IceLolly_MelneLin = 705705;

  public static final int CN_In_ine_Lamp_pwm_237 = 237237;

  /**
   * Long-form code made of group 11, middle digits 400 and model 843. get() turns it into a copy
   * of 843843 with setLed_Num(400) and, when that record allows it, group 11; AddCurtain also
   * registers the copy up front through the varargs add.
   */
  public static final int CN_The_Curtain_Light_20_20_NEW = 11400843;
  public static final int CN_Z_FOLD = 860860;

  /**
   * Iron-ball codes. 861861, 862862, 863863 and 871871 are registered in AddOtherProducts with the
   * same icon, MATRIX, group 13 and scene count 31, and provideGifSceneNumbers(int) case 13
   * returns the seven-GIF list built by CN_IronBall_12_9_863_scene_init.
   */
  public static final int CN_IronBall_20_18_861 = 861861;
  public static final int CN_IronBall_20_12_862 = 862862;
  public static final int CN_IronBall_12_9_863 = 863863;
  public static final int CN_Cone_TREE_BALL_15_11 = 866866;
  public static final int CN_Cone_TREE_BALL_15_12 = 867867;
  public static final int CN_Cone_TREE_BALL_15_16 = 868868;
  public static final int CN_Cone_TREE_BALL_18_18 = 869869;
  public static final int CN_Cone_TREE_15_17 = 852852;
  public static final int CN_Cone_TREE_15_20 = 853853;

  /**
   * Christmas-tree codes. 840840, 841841 and 846846 carry group 6 with MATRIX, while 19019, 20020
   * and 21021 carry group 5; under scene 4 the three-argument provideGifSceneNumbers sends those
   * last three to getChristmasSimulationGifMp4List.
   */
  public static final int CN_CHRISTMAS_TREE_19_16 = 841841;
  public static final int CN_CHRISTMAS_TREE_18_13 = 840840;
  public static final int CN_CHRISTMAS_TREE_14_8 = 21021;
  public static final int CN_CHRISTMAS_TREE_25_18 = 19019;
  public static final int CN_CHRISTMAS_TREE_19_10 = 20020;
  public static final int CN_CHRISTMAS_TREE_20_22 = 846846;


  public static final int CN_8Star_236 = 236236;

  /**
   * Curtain sizes. isCurtain_light_xx_xx accepts 29029, 28028, 843843, 40040, 36036, 151151 and
   * 850850, and isCurtain_light_xx_xx_sd accepts only 29029, 28028 and 151151.
   */
  public static final int CN_The_Curtain_Light_40_40 = 28028;
  public static final int CN_The_Curtain_Light_30_30 = 29029;
  public static final int CN_The_Curtain_Light_12_11 = 39039;
  public static final int CN_The_Curtain_Light_20_10 = 40040;
  public static final int CN_The_Curtain_Light_80_27_Joint = 844844;

  public static final int CN_The_Curtain_Light_20_27 = 36036;
  public static final int CN_GarlandLamp_25 = 43043;//裙摆灯

  public static final int CN_Mural_44LED_086 = 86086;

  /**
   * Developer IO codes; is_Developer_DIY_toyIO accepts 66066, 67067, 68068 and 69069 together with
   * 997997 and 117117.
   */
  public static final int CN_Developer_toyIO_067 = 67067;//开发者_IO口 67
  public static final int CN_Developer_toyIO_068 = 68068;//开发者_IO口 68
  public static final int CN_Developer_toyIO_069 = 69069;//开发者_IO口 69
  public static final int CN_TOP_Star = 859859;

  public static final int CN_Mural_12LED_054 = 54054;

  public static final int CN_Spiral_TREE_14_1_100 = 100100;

  public static final int CN_In_firecracker_045 = 45045;//烟花灯 45
  public static final int CN_The_Curtain_Light_10_30 = 855855;//窗帘灯10*30

  public static final int CN_ixveMex_990 = 990990;//点阵屏 990
  public static final int CN_In_firecracker_046 = 46046;//烟花灯 46

  public static final int CN_IronBall_20_15_871 = 871871;//锻铁球 871

  public static final int CN_Grid_15_10 = 38038;
  public static final int CN_CopperWire122 = 122122;

  public static final int CN_TOP_Star_105 = 105105;//树顶星 105
  public static final int CN_TwoLine_TOP_Star_251 = 251251;
  public static final int CN_TOP_Star_252 = 252252;
  public static final int CN_In_firecracker_047 = 47047;//烟花灯 47
  public static final int CN_Cone_TREE_15_23 = 864864;
  public static final int CN_Spiral_TREE_65_10 = 847847;//螺旋树
  public static final int CN_Spiral_TREE_93_10 = 848848;//螺旋树

  /**
   * Mural codes. Mural_Scene routes 62062 to FixedMuralFragment, and the 62062 registration in
   * AddFrescoLamp shows its image under scene 42 instead of 43.
   */
  public static final int CN_Mural_Fountain_062 = 62062;//喷泉灯
  public static final int CN_Mural_15LED_051 = 51051;
  public static final int CN_Mural_117LED_090 = 90090;

  public static final int CN_Mural_40LED_071 = 71071;
  public static final int CN_Mural_16LED_055 = 55055;
  public static final int CN_Mural_17LED_053 = 53053;

  public static final int CN_Mural_14LED_056 = 56056;
  public static final int CN_Mural_19LED_057 = 57057;
  public static final int CN_Mural_26LED_063 = 63063;
  public static final int CN_Mural_16LED_088 = 88088;
  public static final int CN_Mural_48LED_076 = 76076;
  public static final int CN_Mural_30LED_112_Spider = 112112;//蜘蛛
  public static final int CN_Mural_50LED_111_Spider = 111111;//蜘蛛

  public static final int CN_Mural_66LED_061 = 61061;
  public static final int CN_Mural_50LED_115_Spider = 115115;//蜘蛛
  public static final int CN_Mural_50LED_116_Spider = 116116;//蜘蛛

  public static final int CN_Mural_8LED_059 = 59059;
  public static final int CN_FivePointedStar = 48048;
  public static final int CN_Mural_24LED_222_DeepCap = 222222;

  public static final int CN_Mural_xx_LED_221_GiftBox = 221221;

  public static final int CN_Mural_67LED_223_DeepSnowflake = 223223;//雪花灯

  /**
   * Codes registered with the COLD_WARM feature (212212, 213213, 214214, 220220, and with COMPOSE
   * also 215215 and 216216), so isObleLioCategory is true for them; 217217, 218218 and 219219
   * carry COMPOSE without COLD_WARM.
   */
  public static final int CN_OBLELIO_S14_15 = 212212;//S14冷暖
  public static final int CN_OBLELIO_S14_25 = 213213;//S14冷暖
  public static final int CN_OBLELIO_G40_15 = 220220;//G40冷暖
  public static final int CN_OBLELIO_G40_25 = 214214;//G40冷暖
  public static final int CN_COMPOSE_S14_15_84 = 217217;//S14 15*84组合灯
  public static final int CN_COMPOSE_OBLELIO_S14_99 = 215215;//S14冷暖
  public static final int CN_COMPOSE_OBLELIO_S14_46 = 216216;//S14冷暖
  public static final int CN_COMPOSE_S14_10_36 = 218218;//S14 10*36组合灯
  public static final int CN_COMPOSE_S14_25_72 = 219219;//S14 25*72组合灯

  public static final int CN_Mural_80LED_079 = 79079;
  public static final int CN_Mural_50LED_074 = 74074;
  public static final int CN_Mural_54LED_080 = 80080;
  public static final int CN_Mural_54LED_075 = 75075;
  public static final int CN_Mural_50LED_077 = 77077;
  public static final int CN_Mural_44LED_084 = 84084;
  public static final int CN_Mural_14LED_065 = 65065;
  public static final int CN_Mural_12LED_050 = 50050;
  public static final int CN_Mural_60LED_072 = 72072;
  public static final int CN_Mural_29LED_073 = 73073;
  public static final int CN_Mural_38LED_087 = 87087;
  public static final int CN_Mural_49LED_081 = 81081;
  public static final int CN_Mural_142LED_082 = 82082;
  public static final int CN_Mural_43LED_085 = 85085;
  public static final int CN_Mural_14LED_064 = 64064;
  public static final int CN_Mural_40LED_089 = 89089;
  public static final int CN_Mural_79LED_083 = 83083;
  public static final int CN_12LED_121_Snowflake = 121121;

  /**
   * The four 99x developer codes (995995 to 998998) are registered in AddFrescoLamp with empty
   * scene arrays and LINE, and is_Developer_DIYorToyIO accepts exactly these four.
   */
  public static final int CN_Developer_DIY = 998998;//DIY 998
  public static final int CN_Developer_DIY_matrix = 996996;//DIYMatrix 996

  public static final int CN_Developer_DIY_StraightCutting = 995995;
  public static final int CN_Developer_toyIO_066 = 66066;

  public static final int CN_Grid_22_11 = 23023;

  private static final int CN_25StraightPlugLamp_Energy = 118118;
  public static final int CN_StraightCutting25_110 = 110110;
  public static final int CN_VineLamp_10_18 = 33033;

  public static final int CN_Cone_TREE_15_13 = 870870;
  public static final int CN_TwoLine_256 = 256256;//二线灯
  public static final int treeTwoLine_255 = 255255;
  public static final int CN_Grid_16_17 = 24024;

  public static final int CN_TwoLine_257 = 257257;//二线灯
  public static final int CN_Falls_9_30_270 = 12012;

  /**
   * BLE curtain codes; AddCurtain gives 666666 the same sixteen scenes and group 21 as 36036, and
   * 667667 the same scenes with group 66.
   */
  public static final int CN_The_Curtain_Light_BLE900 = 666666;//蓝牙灯
  public static final int CN_The_Curtain_Light_BLE256 = 667667;//蓝牙灯

  public static final int CN_TwoLine_258 = 258258;//二线灯

  public static final int  CN_Developer_toyIO_140 = 140140;
  public static final int  CN_Developer_toyIO_117 = 117117;

    /**
     * Combination codes 820820 to 830830 are registered with COMPOSE and group 2, so
     * isComposeCategory is true for each of them.
     */
    public static final int  CN_COMPOSE_10_36 = 825825;//组合灯10*36
    public static final int  CN_COMPOSE_STAR_7_18 = 829829;//组合星灯串7*18

  public static final int  CN_Mural_36LED_060 = 60060;

  public static final int  CN_Ribbon_031 = 31031;

  public static final int CN_123_BigSnowflake = 123123;
  public static final int CN_240_Abysm = 240240;
  public static final int CN_241_Abysm = 241241;
  public static final int CN_245_Octagram = 245245;
  public static final int CN_248_Octagram = 248248;
  public static final int CN_253 = 253253;
  public static final int CN_254 = 254254;
  public static final int CN_COMPOSE_11_40 = 824824;
  public static final int CN_COMPOSE_15_84 = 821821;
  public static final int CN_COMPOSE_17_48_65 = 830830;
  public static final int CN_COMPOSE_25_72 = 822822;
  public static final int CN_COMPOSE_29_175 = 828828;
  public static final int CN_COMPOSE_33_64 = 823823;
  public static final int CN_COMPOSE_7_18 = 826826;
  public static final int CN_COMPOSE_8_42 = 827827;
  public static final int CN_Cone_TREE_15_14 = 851851;
  public static final int CN_Cone_TREE_15_19 = 857857;
  public static final int CN_Cone_TREE_18_19 = 854854;
  public static final int CN_Cone_TREE_18_26 = 865865;
  public static final int CN_Cone_TREE_19_26 = 858858;
  public static final int CN_Developer_113 = 113113;
  public static final int CN_Developer_114 = 114114;
  public static final int CN_Developer_201 = 201201;
  public static final int CN_Developer_202 = 202202;
  public static final int CN_Developer_203 = 203203;
  public static final int CN_Developer_210 = 210210;
  public static final int CN_Developer_226 = 226226;
  public static final int CN_Developer_227 = 227227;
  public static final int CN_Developer_DIY_toyIO = 997997;
  public static final int CN_ExplodingStar_234 = 234234;
  public static final int CN_Falls_236 = 15015;
  public static final int CN_Falls_9_1_25_or = 30030;
  public static final int CN_Falls_9_1_46_or = 49049;
  public static final int CN_Falls_9_24_216 = 13013;
  public static final int CN_Falls_9_36 = 16016;
  public static final int CN_Garland_50 = 44044;
  public static final int CN_LittleBear_034 = 34034;
  public static final int CN_LittleBear_042 = 42042;
  public static final int CN_Mural_36LED_078 = 78078;
  public static final int CN_Mural_38LED_052 = 52052;
  public static final int CN_Mural_40LED_070 = 70070;
  public static final int CN_Ribbon_231 = 231231;
  public static final int CN_The_Curtain_Light_20_27_ESP32 = 151151;
  public static final int CN_The_Curtain_Light_xx_xx_Public = 225225;
  public static final int CN_TwoLine_249 = 249249;
  public static final int CN_TwoLine_250 = 250250;
  /**
   * Registered in AddOtherProducts with COMPOSE and LINE but group 30 and second value 37, so
   * unlike the other combination records it does not sit in group 2.
   */
  public static final int CN_TwoLines_COMPOSE_21_6_15 = 304304;
  public static final int CN_WARM_WHITE_Strawberry = 107107;
  public static final int CN_taper_Tree_6_36_or = 103103;
  public static final int CN_taper_Tree_8_58_or = 104104;
  public static final int CN_unicorn_032 = 32032;
  public static final int OBLELIOTwoLine_228 = 228228;
  public static final int ConicalTreeTwoLine_232 = 232232;
  private static final int Copper_Wire_Energy = 200200;
  public static final int CurtainTwoLine_233 = 233233;
  public static final int FallsTwoLine_119 = 119119;
  public static final int TreetopStarTwoLines = 120120;
  public static final int copperWireTwoLine_230 = 230230;
  public static final int icicleTwoLine_229 = 229229;
  public static final int treeTwoLine_238 = 238238;
  public static final int treeTwoLine_242 = 242242;
  public static final int treeTwoLine_243 = 243243;
  public static final int treeTwoLine_244 = 244244;
  public static final int treeTwoLine_246 = 246246;
  public static final int treeTwoLine_247 = 247247;

    private final Context context;

    /**
     * Fallback record built in the constructor with a null category number. add() skips records
     * without a category number, so it never sits in productInfoMap; provide() returns it whenever
     * get() yields null, and addSolarEnergyGroup reuses its image and scene list for several
     * records.
     */
    private final ProductInfo DEFAULT_PRODUCT_INFO;
    /**
     * Source for provide(String). provideFeatures reads the application-wide store from MyApp
     * instead of this field.
     */
    private final DeviceStore deviceStore;

    /**
     * Keyed by category number; a later put for the same number replaces the earlier record, so
     * the order of registration calls decides which record is kept. get() also writes derived
     * long-form entries into this map at lookup time, so its contents grow after construction.
     */
    private Map<Integer, ProductInfo> productInfoMap = new HashMap<>();

    /**
     * Mutable key/value holder used as the one-entry cache of the last get() result; the value may
     * be null when the last code asked for was unknown.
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
            return value;
        }

        /**
         * Replaces key and value in place, unlike the constructor which builds a new holder.
         */
        public void put(Integer key, ProductInfo productInfo) {
            this.key = key;
            this.value = productInfo;
        }

        @Override
        public ProductInfo setValue(ProductInfo productInfo) {
            value = productInfo;
            return value;
        }
    }

    /**
     * Null until the first lookup of a non-null code through get(). It holds the last code asked
     * for even when that code resolved to null, so repeating an unknown code returns null straight
     * from the cache. ProductInfoProviderAdd clears it; the private add methods do not.
     */
    private MyEntiry productEntry = null;

    /**
     * Model string to compat record; filled once in the constructor and exposed only through
     * provideCompatProductInfo.
     */
    private final Map<String, CompatProductInfo> compatProductInfoMapUnmodifiable;

    /**
     * Immutable pairing of a legacy device model string with the category number used to look up
     * its ProductInfo.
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
            return categoryNumber;
        }
        @Override
        public String getDeviceModel() {
            return deviceModel;
        }
    }

    /**
     * Shared animation lists, static so every provider instance sees the same contents.
     * provideGifSceneNumbers returns new ArrayList copies of them, so a caller that edits the
     * returned list does not change these fields.
     */
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_TV = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_G40_RGB = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_G40_RGB = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_S14_RGB = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_S14_RGB = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HOUSE_S14_RGB = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_INSIDE = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CAR_OUTSIDE = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_STARS = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_SNOWFLAKE = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_Default = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_FENCE_DEFAULT = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_HANG_DEFAULT = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_PHOTO_ALBUM_DEFAULT = new ArrayList<>();
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_LANDSCAPE_TREE_DEFAULT = new ArrayList<>();
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_AB = new ArrayList<>();
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_A = new ArrayList<>();
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_B = new ArrayList<>();


    static {
        // One asset GIF tied to scene number 1; GIF_SCENE_Default below receives an identical
        // entry.
        GIF_SCENE_NUMBER_CHRISTMAS_TREE.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
    }

    /**
     * 默认
     */
    static {
        GIF_SCENE_Default.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
    }

    /**
     * Scene 4 (TV) plays videos (MP4_SceneActivity, Scene7Activity read the raw ids): its scene
     * numbers are those of Scene4Activity's pages; the tree holds one placeholder video.
     */
    static {
        // Adds four entries in the order 1, 5, 15, 19, each a separate object pointing at the same
        // raw video, so the list has four items that differ only in scene number.
        for (int sceneNumber : new int[]{1, 5, 15, 19}) {
            GIF_SCENE_NUMBER_TV.add(new GifMp4SceneNumberImpl(R.raw.placeholdermapmp4, sceneNumber));
        }
    }

    /**
     * Builds a new seven-entry list on each call; each entry pairs a GIF in the gif_863863 asset
     * folder with the scene number written in its file name (6, 9, 12, 21, 22, 23, 28).
     * provideGifSceneNumbers(int) case 13 copies this list.
     */
    private List<IGifMp4SceneNumber> CN_IronBall_12_9_863_scene_init(){
        List<IGifMp4SceneNumber> list_IronBall_12_9 = new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_6.gif", 6));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_9.gif", 9));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_12.gif", 12));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_21.gif", 21));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_22.gif", 22));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_23.gif", 23));
        list_IronBall_12_9.add(new GifMp4SceneNumberImpl("gif_863863/gif_863_28.gif", 28));
        return list_IronBall_12_9;
    }

    /**
     * Returns a new empty list on each call; the three-argument provideGifSceneNumbers uses it for
     * scene 6 regardless of category.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> GetGIF_SCENE_ID_DONUT(){
        return new ArrayList<>();
    }

    public static boolean isObleLioCategory(Integer categoryNumber) {
        // A null code, a null record or a record without a feature list counts as not cold-warm.
        // The record comes from the app-wide provider held by MyApp, so the method works
        // statically; if that provider is an instance of this class, an unknown code resolves to
        // DEFAULT_PRODUCT_INFO and the lookup also replaces that provider's one-entry cache.
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(FeaturesEnum.COLD_WARM);
        }
        return false;
    }

    public static boolean isComposeCategory(Integer categoryNumber) {
        // Same lookup path as isObleLioCategory but tests COMPOSE. Among the registrations in this
        // class, COMPOSE is set on 820820 to 830830, 304304 and 215215 to 219219.
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(FeaturesEnum.COMPOSE);
        }
        return false;
    }

    /**
     * Same checks as isObleLioCategory, but for any feature passed in.
     */
    public static boolean isFeatureCategory(Integer categoryNumber, FeaturesEnum feature) {
        // With this class as the app-wide provider, passing FeaturesEnum.MATRIX returns true for
        // 38038, whose registration sets MATRIX, and false for a null code without any lookup.
        if (categoryNumber == null) {
            return false;
        }
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(categoryNumber);
        if (productInfo != null && productInfo.getFeaturesList() != null) {
            return productInfo.getFeaturesList().contains(feature);
        }
        return false;
    }

    /**
     * Splits a long-form code into three parts carried in a DiyParams: step gets the base code
     * (low three digits d rebuilt as d * 1001), max gets the middle three digits and min
     * everything above the sixth digit. For 11400843: d = 843, step = 843 + 843000 = 843843, max =
     * 400843 / 1000 = 400, min = 11400843 / 1000000 = 11. The arithmetic unboxes the argument, so
     * null throws NullPointerException.
     */
    public DiyParams categoryNumber_alter(Integer categoryNumber) {
        DiyParams f = new DiyParams();
        Log.d("灯串串联","categoryNumber:"+categoryNumber);
        Integer setPID_Old = categoryNumber % 1000 + ((categoryNumber % 1000) * 1000);
        Log.d("灯串串联","setPID_Old:"+setPID_Old);
        f.step = setPID_Old;
        Integer setLED_Num = ((categoryNumber % 1000000) / 1000);
        Log.d("灯串串联","setLED_Num:"+setLED_Num);
        f.max = setLED_Num;
        Integer setGroup_Num = categoryNumber / 1000000;
        Log.d("灯串串联","setGroup_Num:"+setGroup_Num);
        f.min = setGroup_Num;

        return f;
    }

    /**
     * Resolves a code in three ways: a hit on the one-entry cache returns the cached record, which
     * may be null; a code above 1000000 is rebuilt from its base; any other code is a direct map
     * read. A null code returns null before the cache is touched. The test is strictly greater
     * than, so 1000000 itself takes the direct read.
     */
    public ProductInfo get(Integer categoryNumber) {

        ProductInfo productInfo;
        if (categoryNumber == null) {
            return null;
        }


        // Keys are compared with equals, so two boxed Integers of the same value match even when
        // they are distinct objects.
        if (this.productEntry != null && this.productEntry.getKey().equals(categoryNumber)) {
            return this.productEntry.getValue();
        } else {
            if (categoryNumber > 1000000) {
                Log.d("PID群组切换","categoryNumber:"+categoryNumber);
                DiyParams f = categoryNumber_alter(categoryNumber);
                // Re-registers the base record and stores a fresh clone under the full code, with
                // the base code as its category class number. If the base is missing, the map read
                // gives null, add ignores it, and the read below returns whatever was stored under
                // the full code, if anything; for example 3050999 has base 999999, which is not
                // registered. The clone is rebuilt on every cache miss, so changes made to an
                // earlier copy for the same full code are replaced.
                add(productInfoMap.get(f.step),categoryNumber);
                productInfo = this.productInfoMap.get(categoryNumber);  //取最新的PID对象
                Log.d("PID群组切换", "New_PID_Property_this.getPID_Old():" + f.step);
                if (productInfo != null) {
                    // Only records that report isENGroupClassNumber take the group from the code,
                    // while the middle digits always go to setLed_Num. For 11400843 the copy of
                    // 843843 gets LED number 400 and, when allowed, group 11.
                    if(productInfo.isENGroupClassNumber())
                         productInfo.setGrupClassNumber(f.min);   //附加PID中的 “节目对应分组号”

                    productInfo.setLed_Num(f.max);
                }
            } else {
                productInfo = this.productInfoMap.get(categoryNumber);
            }

            // Caches the result even when it is null, so the next call for the same code returns
            // straight away without re-cloning.
            this.productEntry = new MyEntiry(categoryNumber, productInfo);
            return this.productEntry.value;
        }
    }

    /**
     * Prefers the live scan record, then the stored history record, then the default. A scan
     * record flagged as compat is only logged and falls through to the history lookup, so its own
     * category number is not used on this path. No path returns null from the lookup, because
     * provide(Integer) also substitutes DEFAULT_PRODUCT_INFO.
     */
    @Override
    public ProductInfo provide(String macAddress) {
        ScanDevice scanDevice = this.deviceStore.getScanDevice(macAddress);
        if (scanDevice != null) {
            Integer categoryNumber;
            if (scanDevice.isCompatDevice()) {
                Object[] objArr = new Object[2];
                objArr[0] = scanDevice;
                objArr[1] = Boolean.valueOf(scanDevice.isCompatDevice());
                Timber.d("provide %s,compatDevice=%s",objArr);
            } else {
                // An empty Optional becomes null, which provide(Integer) turns into
                // DEFAULT_PRODUCT_INFO.
                categoryNumber = scanDevice.getCategoryNumber().orElse(null);

                Log.d("灯串串联","getMacAddress:"+ scanDevice.getMacAddress());
                Log.d("灯串串联","categoryNumber:"+categoryNumber);

                // Only a non-null number passes through GifUtils.resolveVersion before the lookup.
                if(categoryNumber != null)
                    categoryNumber = GifUtils.resolveVersion(categoryNumber);

                return provide(categoryNumber);
            }
        }
        // Reached for compat scan devices and for addresses with no scan record at all.
        IHistoryConnectDevice historyConnectDevice = this.deviceStore.getHistoryConnectDevice(macAddress);
        if (historyConnectDevice != null) {
            return provide(historyConnectDevice.getCategoryNumber().orElse(null));
        }
        return this.DEFAULT_PRODUCT_INFO;
    }

    /**
     * Builds the feature list in a fixed order: solar energy first if the product record reports
     * it, then DIY followed by device-in-series when the device is flagged for DIY. An address
     * that fails BluetoothAdapter.checkBluetoothAddress, which expects the upper-case
     * colon-separated form such as 00:11:22:AA:BB:CC, returns an empty list before any lookup.
     */
    @Override
    public List<FeatureType> provideFeatures(BleModel model) {
        String address = model.getAddress();
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return new ArrayList();
        }

        ProductInfo productInfo = provide(address);
        productInfo.getCategoryNumber();
        List<FeatureInfo> test = new ArrayList();
        String mac = model.macData.getValue();

        // 太阳能产品
        if (productInfo.isSolarEnergyType()) {
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_SOLAR_ENERGY));
        }
        int defaultInt = MyApp.DEFAULT_INT;
        // Reads the application-wide DeviceStore from MyApp rather than this.deviceStore. The
        // history record's DIY flag wins, and the scan record is consulted only when no history
        // record exists; with neither, no DIY features are added.
        DeviceStore deviceStore = ((MyApp) BaseApplication.instance).deviceStore;
        IHistoryConnectDevice historyConnectDevice =  deviceStore.getHistoryConnectDevice(address);
        boolean diy_feature = false;
        if(historyConnectDevice != null)
            diy_feature = historyConnectDevice.isDiyFeature();
        else{
            IScanDevice scanDevice = deviceStore.getScanDevice(address);
            if(scanDevice != null)
                diy_feature = scanDevice.isDiyFeature();
        }
        // DIY and device-in-series are added together, so a caller never sees one without the
        // other from this method.
        if(diy_feature) {
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_DIY));
            test.add(new FeatureInfo(FeatureType.FEATURE_TYPE_DEVICE_IN_SERIES));
        }

        // Copies only the type out of each FeatureInfo, keeping the order in which they were added
        // above.
        ArrayList<FeatureType> list = new ArrayList();
        Iterator<FeatureInfo> it = test.iterator();


        while (it.hasNext()) {


            list.add(it.next().getFeatureType());
        }
        return list;
    }

    /**
     * Order matters: the compat map and DEFAULT_PRODUCT_INFO are built before the Add* calls
     * because addSolarEnergyGroup, reached from AddOtherProducts, reads DEFAULT_PRODUCT_INFO's
     * image and scene list. A later put for the same number would replace an earlier one, so
     * moving a registration call can change which record a code resolves to.
     */
    public ProductInfoProvider(Context context, DeviceStore deviceStore) {
        this.context = context;
        this.deviceStore = deviceStore;
        // LinkedHashMap keeps model strings in insertion order; a model string given twice would
        // keep the category of its last call.
        Map<String, CompatProductInfo> unmodifiable = new LinkedHashMap();
        String[] lineLightCodes = new String[6];
        lineLightCodes[0] = "BSL1";
        lineLightCodes[1] = "BSL2";
        lineLightCodes[2] = "BSL17";
        lineLightCodes[3] = "BSL23";
        lineLightCodes[4] = "BWSL6";
        lineLightCodes[5] = "BWSL5";
        // Category 0 is an ordinary registered code here, not a marker for a missing value: get(0)
        // reads the line-light record added below.
        Integer lineLightsCategory = 0;
        addCompatProductInfoToMapGroup(unmodifiable, lineLightCodes, lineLightsCategory);
        // Every category used in this compat map (0, 1001, 3003, 4004, 5005, 7007, 8008 and 9009)
        // has a registration in this class, so a compat lookup followed by provide(Integer) finds
        // a specific record rather than the default.
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL5", "BWSL11", "BWSL12"}, 5005);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL4", "BWSL9", "BWSL10"}, 8008);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL8"}, 3003);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BWSL1", "BWSL2"}, 1001);
        // Combined strings such as "BSL7/BSL9" are keys in their own right next to "BSL7" and
        // "BSL9", because provideCompatProductInfo matches whole strings; all six entries map to
        // 9009.
        String[] pairedModelCodes = new String[6];
        pairedModelCodes[0] = "BSL7/BSL9";
        pairedModelCodes[1] = "BSL7";
        pairedModelCodes[2] = "BSL9";
        pairedModelCodes[3] = "BSL12/BSL13";
        pairedModelCodes[4] = "BSL12";
        pairedModelCodes[5] = "BSL13";
        addCompatProductInfoToMapGroup(unmodifiable, pairedModelCodes, 9009);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL10", "BWSL13", "BWSL14"}, 4004);
        addCompatProductInfoToMapGroup(unmodifiable, new String[]{"BSL15"}, 7007);

        // Read-only view over the LinkedHashMap built above; nothing else keeps a reference to the
        // underlying map, and provideCompatProductInfo returns null for any model string not
        // listed.
        this.compatProductInfoMapUnmodifiable = Collections.unmodifiableMap(unmodifiable);
        // Scene ids 1, 2, 3, 5, 6, 4 in that order; id 6 uses the scene04 image and id 4 uses
        // scene07. The category number passed here is null.
        DEFAULT_PRODUCT_INFO = new ProductInfo(null, R.drawable.ic_device, new SceneInfo[]{new SceneInfo(1, R.mipmap.scene01), new SceneInfo(2, R.mipmap.scene02), new SceneInfo(3, R.mipmap.scene03), new SceneInfo(5, R.mipmap.scene05), new SceneInfo(6, R.mipmap.scene04), new SceneInfo(4, R.mipmap.scene07)}).setGrupClassNumber(1);
        add(DEFAULT_PRODUCT_INFO);
        // Category 0, the target of the six line-light model strings above, with the same scene
        // list as the default record.
        add(new ProductInfo(lineLightsCategory, R.drawable.product_line_lights, new SceneInfo[]{new SceneInfo(1, R.mipmap.scene01), new SceneInfo(2, R.mipmap.scene02), new SceneInfo(3, R.mipmap.scene03), new SceneInfo(5, R.mipmap.scene05), new SceneInfo(6, R.mipmap.scene04), new SceneInfo(4, R.mipmap.scene07)}).setGrupClassNumber(1));

        // The Add* methods are public, so calling one again later re-puts its records as new
        // objects; these calls do not clear productEntry.
        AddFrescoLamp();

        AddCurtain();

        // Registers 1001, 2002, 3003, 4004, 5005, 6006, 7007, 8008, 9009 and 11011 among others,
        // which covers every compat category above except 0.
        AddGeneralPurposeProduct();

        AddOtherProducts();

        AddAnotherHomeProduct();
    }

    /**
     * 半成型 对应UI 跳转对象
     */
    public static Class HalfDIYClassSelect( Integer categoryNumber) {
        // Maps a code to the screen class to open: the fifteen codes listed each get their own
        // HalfDIY_Preinstall class and any other code gets SceneFragment. The switch unboxes the
        // argument, so null throws NullPointerException.
        Class<?> ui_to;

        switch (categoryNumber) {
            case 66066:
                ui_to = HalfDIY_Preinstall_066.class;
                break;
            case 68068:
                ui_to = HalfDIY_Preinstall_068.class;
                break;
            case 69069:
                ui_to = HalfDIY_Preinstall_069.class;
                break;
            case 111111:
                ui_to = HalfDIY_Preinstall_111.class;
                break;
            case 112112:
                ui_to = HalfDIY_Preinstall_112.class;
                break;
            case 113113:
                ui_to = HalfDIY_Preinstall_113.class;
                break;
            case 114114:
                ui_to = HalfDIY_Preinstall_114.class;
                break;
            case 115115:
                ui_to = HalfDIY_Preinstall_115.class;
                break;
            case 116116:
                ui_to = HalfDIY_Preinstall_116.class;
                break;
            case 117117:
                ui_to = HalfDIY_Preinstall_117.class;
                break;
            case 140140:
                ui_to = HalfDIY_Preinstall_140.class;
                break;
            case 201201:
                ui_to = HalfDIY_Preinstall_201.class;
                break;
            case 202202:
                ui_to = HalfDIY_Preinstall_202.class;
                break;
            case 203203:
                ui_to = HalfDIY_Preinstall_203.class;
                break;
            case 210210:
                ui_to = HalfDIY_Preinstall_210.class;
                break;
            default:
                ui_to = SceneFragment.class;
                break;
        }

        return ui_to;
    }

    /**
     * Routes the same 32 codes that isMural accepts, each to its own fragment class, and any other
     * code to SceneFragment. 50050, 62062, 63063, 64064, 65065, 70070, 90090 and 111111 use
     * differently named fragments instead of a MuralNNNFragment class. Null throws on unboxing.
     */
    public static Class Mural_Scene(Integer id) {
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
        return SceneFragment.class;
    }

    /**
     * Ignores null records and records without a category number; otherwise replaces whatever was
     * stored under that number. Unlike ProductInfoProviderAdd it leaves productEntry alone.
     */
    private void add(ProductInfo productInfo) {
        if (productInfo != null && productInfo.getCategoryNumber() != null) {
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
        // The base record is stored first, then each extra number is stored as the object returned
        // by clone(). A CloneNotSupportedException skips that one number and continues with the
        // rest, and a null base adds nothing at all.
        if (defaultProductInfo != null) {
            add(defaultProductInfo);
            //注意由于使用clone的方法，需要注意产品显示信息的改动差异，否则会出现页面多个形象相同
            for (Integer subscript : keyValueArray) {
                try {
                    ProductInfo productUnit = defaultProductInfo.clone();
                    productUnit.setCategoryNumber(subscript);
                    // The base number becomes the copy's category class number; the copy
                    // registered under 11400843 points back to 843843.
                    productUnit.setCategoryClassNumber(defaultProductInfo.getCategoryNumber());
                    add(productUnit);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //兼容产品添加--------------------
    private void addCompatProductInfoToMap(
            Map<String, CompatProductInfo> map,
            String deviceModel, Integer categoryNumber) {
        // One entry per model string; an existing key is replaced.
        map.put(deviceModel, new CompatProductInfo(categoryNumber, deviceModel));
    }

    private void addCompatProductInfoToMapGroup(
            Map<String, CompatProductInfo> map,
            String[] deviceModelSet, Integer categoryNumber) {
        // Applies the same category to every model string in the array, in array order.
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
        // Every record in this group is built with the four-argument constructor and true as the
        // third argument, unlike most registrations elsewhere. Most lists here end with scenes 33
        // (home_select_timing) and 34 (home_select_gif_oblelio), both shown on the solar records
        // 205205 to 209209.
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
        // 204204 reuses the default record's image and scene list, so it shows the same six scenes
        // as DEFAULT_PRODUCT_INFO.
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
        // 118118 matches 205205 in image and scenes and differs only by the two-argument
        // setGrupClassNumber(1, 7).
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

        // 211211 also borrows the default record's image and scene list, with group 1.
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
        // Returns a new empty list on each call; provideGifSceneNumbers(int) uses it for scenes 8
        // and 19, and the three-argument overload uses it for the eight falls codes under scene
        // 28.
        return new ArrayList<>();
    }


    private List<IProductInfoProvider.IGifMp4SceneNumber> get032__unicornMp4List() {
        // One placeholder video for scene 1 in a new list per call; the 034 and 042 helpers below
        // build the same one-entry list.
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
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
        return new ArrayList<>();
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> get831831GifMp4List() {
        return new ArrayList<>();
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> get855855GifMp4List() {
        return new ArrayList<>();
    }



    private List<IProductInfoProvider.IGifMp4SceneNumber> getChristmasSimulationGifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();

        return gifMp4SceneNumberList;
    }


    /**
     * One asset GIF for scene 1 in a new list per call; used by scene 12 in
     * provideGifSceneNumbers(int) and by code 860860 under scene 2.
     */
    private List<IProductInfoProvider.IGifMp4SceneNumber> get860860GifMp4List() {
        List<IProductInfoProvider.IGifMp4SceneNumber> gifMp4SceneNumberList = new ArrayList<>();
        gifMp4SceneNumberList.add(new GifMp4SceneNumberImpl("placeholdermapgif.gif", 1));
        return gifMp4SceneNumberList;
    }



    private List<IProductInfoProvider.IGifMp4SceneNumber> getObleLioLineGifMp4List() {
        return new ArrayList<>();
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
     * Immutable pairing of one animation source with a scene number. The asset constructor sets
     * mp4RawId to null and the raw constructor sets assetsFileName to null, so consumers can tell
     * the two kinds apart by which getter returns non-null.
     */
    public static class GifMp4SceneNumberImpl implements IProductInfoProvider.IGifMp4SceneNumber {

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
            return mp4RawId;
        }

        @Override
        public int getSceneNumber() {
            return sceneNumber;
        }
    }

    /**
     * 按组编号返回该组支持的情景列表，未知组返回空列表
     */
    public static ArrayList<SceneInfo> getSupportedSceneList_Group(int group_id) {
        // Builds a new list on each call, in insertion order. Case values match group numbers used
        // in the registrations: 7 is the spiral-tree group, 18 the group of 29029, 26 the group of
        // 100100 and 35 the group of 47047. Groups 11, 20 and 21 get identical sixteen-scene
        // lists.
        ArrayList<SceneInfo> supportedSceneInfoList = new ArrayList<>();
        LogUtils.log("group_id:", group_id, "线灯串联");
        switch (group_id) {
            case 1: { //

                // Group 1 differs from DEFAULT_PRODUCT_INFO's list: it adds scenes 12, 9 and 7 and
                // leaves out 5 and 4, giving 12, 2, 1, 9, 3, 7, 6.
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
                supportedSceneInfoList.add(new SceneInfo(43,R.mipmap.scene02));
                break;
            }
            case 7: {
                supportedSceneInfoList.add(new SceneInfo(12, R.mipmap.curtain_light_picture_icon));


                supportedSceneInfoList.add(new SceneInfo(2, R.mipmap.home_select_gif_luoxuan));
                supportedSceneInfoList.add(new SceneInfo(30, R.mipmap.home_select_star));
                break;
            }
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

                // Group 18 adds scenes 38, 36 and 40 ahead of the holiday scenes 14 to 27; the
                // 29029 registration also has scene 37, which this list lacks.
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
            // Same sixteen scenes, 12 to 27, as groups 11 and 21.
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
            // Only 221221 uses group 50; its list is scene 42 with icon_221 and no scene 12.
            case 50: {
                supportedSceneInfoList.add(new SceneInfo(42, R.drawable.icon_221));
                break;
            }
        }
        return supportedSceneInfoList;
    }
    /**
     * 返回支持的场景list，不支持的类型返回空list
     */
    public static ArrayList<SceneInfo> getSupportedSceneList_inParallel(int matrixType) {
        // Each known type ends with one final entry, assigned in its case and appended after the
        // switch, so a known type never yields an empty list, while the default returns the empty
        // list before that append. Example: type 7 yields scene 1 with the spiral image then scene
        // 30 with the star image; type 2 yields only scene 32.
        ArrayList<SceneInfo> sceneList = new ArrayList<SceneInfo>();
        SceneInfo fullColorScene = null;
        LogUtils.log("group_id:", matrixType, "线灯串联");
        switch (matrixType) {
            case 1: {
                sceneList.add(new SceneInfo(2, R.mipmap.scene02));
                sceneList.add(new SceneInfo(1, R.mipmap.scene01));
                sceneList.add(new SceneInfo(9, R.drawable.scene_house));
                sceneList.add(new SceneInfo(3, R.mipmap.scene03));
                sceneList.add(new SceneInfo(7, R.drawable.scene_ball));
                // Type 1 gives 2, 1, 9, 3, 7 and then 6, without the scene 12 that group 1 has in
                // getSupportedSceneList_Group.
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
            // Types 6 and 27 share one list: tree-pattern scene 43, then star scene 30. 91091 is
            // registered with group 27.
            case 6:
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
            // Type 11 ends with scene 27, so its list equals group 11 in
            // getSupportedSceneList_Group: scenes 12 through 27.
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
            // Type 18 matches group 18 of getSupportedSceneList_Group except for the leading scene
            // 38.
            case 18:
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
            // Type 30 mirrors the scenes of 109109 (1, 2, straight-cutting scene 3, then 6)
            // without its scene 12.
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
            // Type 41 uses scene 49 with icon_230, the main image of 230230, one of the two
            // group-41 records.
            case 41: {
                fullColorScene = new SceneInfo(49, R.drawable.icon_230);
                break;
            }
            case 50: {
                fullColorScene = new SceneInfo(42, R.drawable.icon_221);
                break;
            }
            // Type 103 gives scene 43 with icon_119, then star scene 30; 119119, 232232 and 257257
            // carry group 103.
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
            // Types without a case here, including 3, 15, 17, 20, 21 and 24, return the empty
            // list.
            default:
                return sceneList;
        }
        sceneList.add(fullColorScene);

        return sceneList;
    }


    /**
     * True for every code isMural rejects; the int argument is boxed before the call, so it is
     * never null there.
     */
    public static boolean isAddMore(int pid) {
        return !isMural(pid);
    }

    private List<IProductInfoProvider.IGifMp4SceneNumber> getTopStarSimulationGifMp4List() {
        return new ArrayList<IProductInfoProvider.IGifMp4SceneNumber>();
    }


    /**
     * Returns false for any code, null included.
     */
    public static boolean is_NO_Music(Integer pid) {
        return false;
    }

    /**
     * Eleven codes. The comparisons unbox pid, so a null argument throws NullPointerException;
     * unlike isTvCategory there is no null guard.
     */
    public static boolean is_Developer_DIY(Integer pid) {
        if (pid == 998998 || pid == 113113 || pid == 114114 || pid == 115115 || pid == 116116
                || pid == 112112 || pid == 201201 || pid == 202202 || pid == 203203 || pid == 210210|| pid ==69069) {
            return true;
        }
        return false;
    }

    public static boolean is_Developer_DIY_toyIO(Integer pid) {
        // Non-short-circuit | binds tighter than ||, and between plain comparisons it gives the
        // same true/false result as ||. A null pid throws on unboxing.
        if (pid == 997997 || pid == 66066 || pid == 67067 |pid ==68068|pid ==69069||pid==117117) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the four 99x developer codes 995995, 996996, 997997 and 998998; null throws on
     * unboxing.
     */
    public static boolean is_Developer_DIYorToyIO(Integer pid) {
        if (pid == 997997
                || pid == 998998 ||pid==996996|| pid == 995995) {
            return true;
        }
        return false;
    }

    /**
     * Eleven of the fifteen codes HalfDIYClassSelect routes to their own screen; 112112, 201201,
     * 202202 and 210210 are not listed here. Null throws on unboxing.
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
     * Null-safe; true for 3003, 7007 and 10010 only.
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

    /**
     * Null-safe; true for the two firecracker codes 45045 and 46046 only.
     */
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

    /**
     * Only 843843; its long form 11400843 returns false because no splitting is done here.
     */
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
     * Logs every call before testing; only 38038 passes, the record registered with group 15 and
     * grid scene 49.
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
        // Same 32 codes that Mural_Scene routes. 73073, 74074, 79079, 83083 and 85085 are
        // registered in AddFrescoLamp but are not listed here, so isAddMore is true for them.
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
     * Only 37037, registered with the strawberry image and group 23.
     */
    public static boolean is7Colour(int pid) {
        if (pid == 37037) {
            return true;
        }
        return false;
    }


    /**
     * Seven exact codes; long-form codes such as 11400843 are not matched.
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
     * Subset of isCurtain_light_xx_xx: 29029, 28028 and 151151.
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

    /**
     * Null-safe; the three codes all sit in group 3 with no scenes.
     */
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

    /**
     * Null-safe; both codes are registered in addSolarEnergyGroup.
     */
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
     * Single-code tests; both 29029 and 28028 also pass isCurtain_light_xx_xx_sd.
     */
    public static boolean isCurtain_light_30_30(Integer pid) {
        if (pid == null) return false;
        if (pid == 29029
        ) {
            return true;
        }
        return false;
    }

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
        // Runs last in the constructor, so this record would replace any earlier one under 990990.
        ProductInfo MserisTest = new ProductInfo
                (990990, R.drawable.matrix_screen_990_icon, new SceneInfo[0])
                .setFeatures(FeaturesEnum.ixveMex);
        add(MserisTest);
    }

    // Registers the curtain-light products with their scenes and group class numbers.
    public void AddCurtain() {
        // 843843 goes through the varargs add, which stores it plus a clone under 11400843 whose
        // category class number is 843843. Group 11 matches case 11 of
        // getSupportedSceneList_Group, which offers the same sixteen scenes, 12 to 27.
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
        // Same scene list as 843843 but group 21; 666666 below uses the same list and group.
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

        // Same sixteen scenes with group 66, the only registration in this class that uses that
        // group.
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

        // Adds scenes 38, 36, 37 and 40 to the curtain list and uses group 18;
        // isCurtain_light_30_30 and isCurtain_light_xx_xx_sd both accept 29029.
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

        // 703703, 700700 and 701701 share the 29029 scene list with group 40; the last two use the
        // iron-ball icon as main image.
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

        // 151151 and 844844 use the same extended list as 29029 with group 33.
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

        // Starts with scene 48 and has no scene 12; 850850 below has the same layout plus scene
        // 36.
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

        // Sixteen scenes 12 to 27 with group 20, matching group 20 of getSupportedSceneList_Group.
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

        // Only three scenes, and scene 14 here uses the lamp GIF image instead of the Christmas
        // icon that the other curtains show for 14.
        add(new ProductInfo(
                39039,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(13, R.mipmap.curtain_light_text_icon),
                new SceneInfo(14, R.mipmap.home_select_gif_lamp)})//GIF
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(20));

        // Scene 43 with the lamp GIF image and 29 with the picture image; group 10 matches type 10
        // of getSupportedSceneList_inParallel, which offers scene 43 with the same image.
        add(new ProductInfo(
                855855,
                R.drawable.curtain_light_main_icon,
                new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.mipmap.home_select_gif_lamp),
                new SceneInfo(29, R.mipmap.home_select_picture)})
                .setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(10));
    }

    /**
     * 初始化幻彩灯
     */
    public void AddFrescoLamp() {
        //幻彩灯模式
        add(new ProductInfo(50050, R.drawable.mural_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mural_icon),
        }).setFeatures());
        // Codes 50050 to 61061 offer scene 44 plus scene 43 with their own image, and the
        // three-argument provideGifSceneNumbers resolves scene 43 for them through Mural_Scene_01
        // and Mural_Scene_02. From 62062 on, the mural's own image sits under scene 42.
        add(new ProductInfo(51051, R.drawable.mural_051_icon, new SceneInfo[]{
                new SceneInfo(44, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(43, R.drawable.mural_051_icon),
        }).setFeatures());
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
        // 73073, 74074, 79079, 83083 and 85085 lead with scene 12 instead of 44; every record from
        // here to the end of this method sets LINE.
        add(new ProductInfo(73073, R.drawable.mura073_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura073_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(74074, R.drawable.mura074_icon, new SceneInfo[]{
                new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura074_icon),
        }).setFeatures(FeaturesEnum.LINE));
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
        // The only mural here with a third scene, 45, using the motor image.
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
        // 111111, 115115 and 116116 lead with scene 46 and add scene 47 with the developer icon;
        // 111111 is the last code in isMural and Mural_Scene.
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
        // Group 105 and scene count 20; type 105 of getSupportedSceneList_inParallel shows the
        // same mura111 image.
        add(new ProductInfo(112112, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(105).setScene_Num(20));
        // From 66066 to 227227 the records use scene 46 plus scene 42; this run includes the codes
        // HalfDIYClassSelect routes to their own screens.
        add(new ProductInfo(66066, R.drawable.mura066_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura066_sceneicon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(67067, R.drawable.mura111_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura111_icon),
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(68068, R.drawable.mura068_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura068_icon),
        }).setFeatures(FeaturesEnum.LINE));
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
        // Group 37; type 37 of getSupportedSceneList_inParallel shows the same mura113 image.
        add(new ProductInfo(226226, R.drawable.mura113_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura113_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(37));
        // Group 39; type 39 of getSupportedSceneList_inParallel shows the same mura114 image.
        add(new ProductInfo(114114, R.drawable.mura114_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura114_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(39));
        // 201201 and 202202 both carry group 31; type 31 of getSupportedSceneList_inParallel shows
        // the mura201 image.
        add(new ProductInfo(201201, R.drawable.mura201_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura201_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(31));
        add(new ProductInfo(202202, R.drawable.mura202_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura202_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(31));
        add(new ProductInfo(203203, R.drawable.mura203_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura203_icon),
        }).setFeatures(FeaturesEnum.LINE));
        // 210210 and 227227 both carry group 34; type 34 of getSupportedSceneList_inParallel shows
        // the mura210 image.
        add(new ProductInfo(210210, R.drawable.mura210_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura210_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(34));
        add(new ProductInfo(227227, R.drawable.mura227_icon, new SceneInfo[]{
                new SceneInfo(46, R.mipmap.curtain_light_picture_icon),
                new SceneInfo(42, R.drawable.mura227_icon),
        }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(34));
        // The four 99x developer codes have no scenes and only LINE; is_Developer_DIYorToyIO
        // accepts exactly these four.
        add(new ProductInfo(998998, R.drawable.developer_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(997997, R.drawable.developer_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(996996, R.drawable.matrix_diy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        add(new ProductInfo(995995, R.drawable.sc_developerdiy_icon, new SceneInfo[]{
        }).setFeatures(FeaturesEnum.LINE));
        // Group 12 and scene count 27. Type 12 of getSupportedSceneList_inParallel offers the same
        // z-fold image under scene 43, and provideGifSceneNumbers returns get860860GifMp4List's
        // single GIF both for scene 12 and for code 860860 under scene 2.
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
        // 900900 and 901901, together with 107107 below, are the codes isWarmWhiteCategory
        // accepts; all three have no scenes and group 3.
        add(new ProductInfo(901901, R.drawable.product_warmwhite_s14, new SceneInfo[]{
        }).setGrupClassNumber(3));
        add(new ProductInfo(107107, R.drawable.strawberry_107_icon, new SceneInfo[]{
        }).setGrupClassNumber(3));
        // Offers scene 41 alongside the tree pattern; under scene 2 the three-argument
        // provideGifSceneNumbers returns a copy of GIF_SCENE_NUMBER_CHRISTMAS_TREE for 10010, and
        // isTvCategory accepts it.
        add(new ProductInfo(10010, R.drawable.product_christmas_tree, new SceneInfo[]{
                new SceneInfo(2, R.mipmap.home_select_tree_pattern),
                new SceneInfo(41, R.mipmap.scene_loop_collect),
        }));
        add(new ProductInfo(800800, R.drawable.product_christmas_series, new SceneInfo[]{
                new SceneInfo(2, R.mipmap.scene02),
                new SceneInfo(3, R.mipmap.scene03),
                new SceneInfo(5, R.mipmap.scene05),
                new SceneInfo(6, R.mipmap.scene04),
                new SceneInfo(7, R.drawable.scene_christmas_series),
        }));
    }

  // Registers the remaining products; the solar energy group is added partway through.
  public void AddOtherProducts() {
    // 840840, 841841 and 846846 share one scene list with group 6, scene count 27 and MATRIX; the
    // cone trees from 851851 follow the same pattern with the zuixing picture image under scene
    // 29.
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

    // 19019, 20020 and 21021 pair scene 12 with scene 42 and carry group 5; type 5 of
    // getSupportedSceneList_inParallel offers scene 42 with the same simulation image.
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

    // 33033 and 102102 carry group 22; type 22 of getSupportedSceneList_inParallel offers scene 43
    // with the tree-pattern image.
    add(new ProductInfo(33033, R.drawable.vinelamp_33033, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern)
    }).setGrupClassNumber(22).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    add(new ProductInfo(102102, R.drawable.vinelamp_33033, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_tree_pattern)
    }).setGrupClassNumber(22).setScene_Num(27).setFeatures(FeaturesEnum.MATRIX));
    // Scene 6 here shows the product's own garland image, not the scene04 image the default list
    // uses for 6.
    add(new ProductInfo(43043, R.drawable.garlandlamp_043_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(6, R.drawable.garlandlamp_043_icon)
    }).setGrupClassNumber(1));
    add(new ProductInfo(44044, R.drawable.garland_044_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.garland_044_icon)
    }).setGrupClassNumber(1));

    // 847847, 848848 and 849849 carry group 7 with LINE and the spiral GIF and star scenes.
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
    // Group 26; both scene-list methods have a case 26 built from this record's spiral-cutting
    // image and the star scene.
    add(new ProductInfo(100100, R.drawable.spiral_treefield_cutting_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.drawable.spiral_treefield_cutting_icon),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setGrupClassNumber(26).setFeatures(FeaturesEnum.LINE));

    // The twelve cone-tree records from 851851 to 869869 are identical apart from their code:
    // group 6, scene count 27, MATRIX.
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

    // Leads with scene 31 rather than 12; under scene 4, code 859859 gets
    // getTopStarSimulationGifMp4List.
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
    // Scene 31 and scene 49 with group 1; 48048 and 32032 below also lead with scene 31.
    add(new ProductInfo(31031, R.drawable.gif_031031_icon, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.mipmap.gif_031031_scene)
    }).setGrupClassNumber(1));
    // The only record with group 101; it leads with scene 46 like the developer murals.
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
    // 12012, 13013 and 16016 carry group 8, scene count 25 and MATRIX; 15015 has group 8 but
    // neither of the other two calls.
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
    // 30030, 35035, 49049 and 101101 carry group 19, LINE and scene count 42; under scene 28 they
    // map to get016016GifMp4List together with 12012, 13013, 16016 and 41041.
    add(new ProductInfo(30030, R.drawable.home_icon_falls, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.mipmap.home_select_gif_pubu),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(19).setScene_Num(42));
    // 41041 and 104104 carry group 28; type 28 of getSupportedSceneList_inParallel offers scene 43
    // with this record's moonfalls image.
    add(new ProductInfo(41041, R.drawable.moonfalls_9_1_25_or_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.moonfalls_9_1_25_or_icon)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(28).setScene_Num(42));
    // Group 29; type 29 of getSupportedSceneList_inParallel offers scene 42 with the same
    // water_taper_tree image.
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
    // Group 27, which getSupportedSceneList_inParallel handles together with type 6.
    add(new ProductInfo(91091, R.drawable.cone_tree_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.mipmap.home_select_tree_pattern),
            new SceneInfo(30, R.mipmap.home_select_star)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(27).setScene_Num(42));
    add(new ProductInfo(23023, R.drawable.moonfalls_9_1_25_or_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(28, R.drawable.moonfalls_9_1_25_or_icon)
    }).setFeatures(FeaturesEnum.MATRIX));
    // Group 23; is7Colour accepts only this code, and type 23 of getSupportedSceneList_inParallel
    // offers scene 43 with the same strawberry scene image.
    add(new ProductInfo(37037, R.drawable.product_strawberry_light, new SceneInfo[]{
            new SceneInfo(43, R.drawable.scene_strawberry)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(23));
    // Group 15 and MATRIX; isGrid accepts only this code, and group 15 of
    // getSupportedSceneList_Group gives scenes 12 and 49 with the grid image.
    add(new ProductInfo(38038, R.drawable.grid_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.grid_icon)
    }).setFeatures(FeaturesEnum.MATRIX).setGrupClassNumber(15));
    // First of the group-30 records, each passing a second number to setGrupClassNumber: 7 here, 9
    // for 110110, 14 for 120120 and so on. Within group 30 no two records in this class share a
    // second value.
    add(new ProductInfo(109109, R.drawable.straightcutting25_109_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(3, R.drawable.straightcutting25_109_scene),
            new SceneInfo(6, R.mipmap.scene04)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 7).setScene_Num(17));
    add(new ProductInfo(110110, R.drawable.icon_110, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(7, R.drawable.scene_strawberry),
            new SceneInfo(9, R.drawable.scene_house),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(3, R.mipmap.scene03)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 9).setScene_Num(17));
    add(new ProductInfo(120120, R.drawable.icon_120, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_120)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 14).setScene_Num(20));
    // Group 30 with second value 1 and scene count 55.
    add(new ProductInfo(229229, R.drawable.icon_229, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_229)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 1).setScene_Num(55));
    // Group 41 with scene count 77, the same pair used by 255255 below.
    add(new ProductInfo(230230, R.drawable.icon_230, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_230)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(41).setScene_Num(77));
    // Group 103 with second value 504; 232232 uses 503 and 257257 uses 500.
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
    // The only record outside group 14 that carries COLD_WARM, so isObleLioCategory is true for
    // it; group 108 matches type 108 of getSupportedSceneList_inParallel, scene 43 with the
    // scene_228 image.
    add(new ProductInfo(228228, R.drawable.icon_228, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.scene_228)
    }).setFeatures(FeaturesEnum.LINE, FeaturesEnum.COLD_WARM).setGrupClassNumber(108).setScene_Num(58));
    add(new ProductInfo(238238, R.drawable.product_christmas_simulation, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.mipmap.home_select_picture_simulation)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 30).setScene_Num(58));
    add(new ProductInfo(242242, R.drawable.icon_242, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_242)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 8).setScene_Num(17));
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
    add(new ProductInfo(247247, R.drawable.icon_247, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(49, R.drawable.icon_247)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 5));
    // A single scene, 49, with no scene 12.
    add(new ProductInfo(255255, R.drawable.icon_255, new SceneInfo[]{
            new SceneInfo(49, R.drawable.icon_255)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(41).setScene_Num(77));
    add(new ProductInfo(251251, R.drawable.icon_252, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_252)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 12));
    add(new ProductInfo(249249, R.drawable.icon_249, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.icon_249)
    }).setFeatures(FeaturesEnum.LINE).setGrupClassNumber(30, 15));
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

    // Runs after DEFAULT_PRODUCT_INFO exists, which it needs because several solar records borrow
    // its image and scene list.
    addSolarEnergyGroup();

    // Scene 32 takes three images (combined, A, B), matching the MODE_A, MODE_B and other split in
    // case 32 of the three-argument provideGifSceneNumbers. 820820 is the only combination record
    // without scene 12.
    add(new ProductInfo(820820, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b)
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE, FeaturesEnum.RGBW).setGrupClassNumber(2));
    // COMPOSE and LINE without RGBW, and group 30 with second value 37 instead of group 2.
    add(new ProductInfo(304304, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(30, 37));
    // COMPOSE and LINE without RGBW, unlike 821821 to 829829.
    add(new ProductInfo(830830, R.drawable.product_combination_light, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(32,
                    R.mipmap.home_select_gif_rbg_compose,
                    R.mipmap.home_select_gif_rbg_compose_a,
                    R.mipmap.home_select_gif_rbg_compose_b),
    }).setFeatures(FeaturesEnum.COMPOSE, FeaturesEnum.LINE).setGrupClassNumber(2));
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
    // 216216 and 215215 carry COMPOSE plus COLD_WARM, so isObleLioCategory and isComposeCategory
    // are both true and scene 32 takes the getObleLioCombinationLight* path. Their scene 32 images
    // are the oblelio set, and group 14 matches type 14 of getSupportedSceneList_inParallel.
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
    // 217217, 218218 and 219219 carry COMPOSE without COLD_WARM, so scene 32 returns copies of the
    // GIF_SCENE_COMBINATION_LIGHT_* lists, while scenes 33 and 34 are still offered.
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
    // setFeatures() with no arguments and group 4; provideGifSceneNumbers returns
    // get831831GifMp4List for code 831831 under scene 2 and for scene 4 in the one-argument
    // overload.
    add(new ProductInfo(831831, R.drawable.product_ice_stick, new SceneInfo[]{
            new SceneInfo(31, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(2, R.drawable.home_select_gif_ice_stick)
    }).setFeatures().setGrupClassNumber(4));
    // The four iron-ball records share MATRIX, group 13 and scene count 31; type 13 of
    // getSupportedSceneList_inParallel uses the same icon.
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

    // 123123 and 245245 share LINE, group 1 and scene count 80; 241241 uses 20.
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
    // The default scene list plus scene 12 and a scene id 1008 with icon_122.
    // provideGifSceneNumbers returns an empty list for 1008, as for any scene number it does not
    // list.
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
    // 234234, 235235 and 236236 carry group 106 with scene count 20; type 106 of
    // getSupportedSceneList_inParallel uses the icon_234_235 image.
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

    // Same six scenes as DEFAULT_PRODUCT_INFO, with group 1.
    add(new ProductInfo(22022, R.drawable.cn_in_ine_lamp_022, new SceneInfo[]{
            new SceneInfo(1, R.mipmap.scene01),
            new SceneInfo(2, R.mipmap.scene02),
            new SceneInfo(3, R.mipmap.scene03),
            new SceneInfo(5, R.mipmap.scene05),
            new SceneInfo(6, R.mipmap.scene04),
            new SceneInfo(4, R.mipmap.scene07)
    }).setGrupClassNumber(1));
    // Group 16, also set on 237237 and 45045; under scene 43 code 27027 is tested before the mural
    // sets.
    add(new ProductInfo(27027, R.drawable.cn_in_ine_lamp_027, new SceneInfo[]{
            new SceneInfo(43, R.mipmap.scene02),
    }).setGrupClassNumber(16));
    add(new ProductInfo(237237, R.drawable.icon_237, new SceneInfo[]{
            new SceneInfo(42, R.drawable.icon_237),
    }).setGrupClassNumber(16));
    // 45045 carries group 16 and 46046 group 24; isCN_Single_Gif_onlyScene accepts exactly this
    // pair.
    add(new ProductInfo(45045, R.drawable.firecracker_icon, new SceneInfo[]{
            new SceneInfo(43, R.drawable.firecracker_icon),
    }).setGrupClassNumber(16));
    add(new ProductInfo(46046, R.drawable.firecracker_rgb_icon, new SceneInfo[]{
            new SceneInfo(43, R.drawable.firecracker_rgb_icon),
    }).setGrupClassNumber(24));
    // Group 35; both scene-list methods offer scene 42 with the same firecracker047 image for it.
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
    // Group 50 set through the two-argument setGrupClassNumber(50, false).
    add(new ProductInfo(221221, R.drawable.icon_221, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(42, R.drawable.icon_221),
    }).setGrupClassNumber(50, false));
    add(new ProductInfo(121121, R.drawable.snowflake_121_icon, new SceneInfo[]{
            new SceneInfo(12, R.mipmap.curtain_light_picture_icon),
            new SceneInfo(43, R.drawable.snowflake_121_icon),
    }).setGrupClassNumber(1));

  }

    /**
     * Four codes. Comparing an int literal with the Integer unboxes it, so null throws; the caller
     * checks for null first.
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

    /**
     * Seven codes, none shared with Mural_Scene_01, so under scene 43 at most one of the two mural
     * branches applies.
     */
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

    /**
     * Public counterpart of add(ProductInfo) for records built outside this class; it replaces any
     * record under the same number. A record stored under a long-form code is overwritten on
     * lookup by a clone of its base, whenever that base is registered.
     */
    public void ProductInfoProviderAdd(ProductInfo productInfo){
        if (productInfo != null && productInfo.getCategoryNumber() != null) {
            productInfoMap.put(productInfo.getCategoryNumber(), productInfo);
            productEntry = null; // the last lookup may have cached this number as unknown
        }
    }

    /**
     * Plain map read with no cache, no long-code splitting and no default; unknown codes, and
     * long-form codes never looked up or registered, give null.
     */
    public ProductInfo getProductInfo(int CategoryNumber){
        return productInfoMap.get(CategoryNumber);
    }

    /**
     * A null code, an unknown code or any code get() cannot resolve yields DEFAULT_PRODUCT_INFO
     * instead of null.
     */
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
/**
 * Exact, case-sensitive match on the whole string: "BWSL12" gives category 5005, while "bwsl12" or
 * a trailing space gives null.
 */
@Override
    public ICompatProductInfo provideCompatProductInfo(String deviceModel) {
        return compatProductInfoMapUnmodifiable.get(deviceModel);
    }

    /**
     * Chooses by scene number alone. The default label sits on the case 3 body, so unknown numbers
     * and 3 both return a new empty list. Examples: 13 returns the seven iron-ball GIFs; 6 and 22
     * return a copy of the one-entry Christmas-tree list.
     */
    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(int sceneNumber) {
        switch (sceneNumber) {
            default:
            case 3: {
                return new ArrayList<>();
            }
            case 1:
            case 7:
            case 26: {
                // Scenes 1, 7 and 26 get a copy of the shared list, so caller changes do not reach
                // the static field.
                return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
            }
            // Returned without copying because the helper already builds a new list per call;
            // scene 19 wraps the same helper in a copy.
            case 8: {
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
            // A copy of a list that the helper builds fresh anyway, holding seven entries.
            case 13: {
                return new ArrayList<>(CN_IronBall_12_9_863_scene_init());
            }
        }
    }

    /**
     * Delegates with LightMode2.MODE_NULL, which matches neither MODE_A nor MODE_B, so scene 32
     * returns an AB list.
     */
    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(Integer categoryNumber, int sceneNumber) {
        return this.provideGifSceneNumbers(
                categoryNumber,
                sceneNumber,
                LightMode2.MODE_NULL
        );
    }

    // Picks the scene list for a light type; some categories get their own list.
    @Override
    public List<IGifMp4SceneNumber> provideGifSceneNumbers(Integer categoryNumber, int sceneNumber, LightMode2 lightMode) {
        // Each case tests category codes in a fixed order and returns on the first match, with a
        // per-scene fallback; a null category always takes that fallback. Scene numbers without a
        // case return a new empty list.
        switch (sceneNumber) {
            default: {
                return new ArrayList<>();
            }
            // 27027 is tested before the two mural sets; a null code skips all three tests and
            // gets an empty list.
            case 43:{
                if (categoryNumber != null){
                    if (27027 == categoryNumber) {
                        return new ArrayList<>(get027027GifMp4List());
                    }
                    if (Mural_Scene_01(categoryNumber)){
                        return new ArrayList<>(GIF_SCENE_NUMBER_HANG_DEFAULT);
                    }
                    if (Mural_Scene_02(categoryNumber)){
                        return new ArrayList<>(GIF_SCENE_NUMBER_CHRISTMAS_TREE_DEFAULT);
                    }
                }
                return new ArrayList<>();
            }

            // Cold-warm codes such as 215215 and 216216 take the oblelio lists; other codes take
            // copies of the shared combination lists. MODE_A and MODE_B each select one half, and
            // any other mode, including MODE_NULL from the two-argument overload, gets the AB
            // list.
            case 32: {
                // 组合灯详细功能
                if (categoryNumber != null && this.isObleLioCategory(categoryNumber)) {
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
            // Same empty-list source that code 27027 gets under scene 43, here for every category.
            case 35: {
                return new ArrayList<>(get027027GifMp4List());
            }

            // Tested in pairs: 5005 with 205205, 6006 with 206206, 8008 with 208208; each code and
            // its 20x counterpart get the same list, and anything else gets the fence default.
            case 3: {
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
            // Null returns the hang default, the same list as any unmatched code; only the S14
            // pair and the strawberry pair get other lists.
            case 7: {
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
            // Only the strawberry pair, 8008 and 208208, gets the one-entry default list; every
            // other code gets the landscape-tree default.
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
            // 9009 and 209209 share the stars list, 11011 alone gets the snowflake list, and
            // everything else gets the photo-album default.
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
            // The three Christmas-simulation codes and 859859 return fresh helper lists; every
            // other code, null included, gets a copy of the four-video TV list with scene numbers
            // 1, 5, 15 and 19.
            case 4: {
                if (categoryNumber == null) {
                    return new ArrayList<>(GIF_SCENE_NUMBER_TV);
                }
                if (19019 == categoryNumber) {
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
            // The G40 house list is the default; the S14 pair and the strawberry pair override it.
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
            // Returns a new empty list for every category.
            case 6: {
                return GetGIF_SCENE_ID_DONUT();
            }
            // Tests run in the order 8008/208208, 10010, 831831, 860860, then the cold-warm check,
            // which is the only one that goes through the app-wide provider.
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

            // Scenes 10 and 11 return the same list for every category, null included.
            case 10: {

                return new ArrayList<>(GIF_SCENE_NUMBER_CAR_INSIDE);
            }
            case 11: {

                return new ArrayList<>(GIF_SCENE_NUMBER_CAR_OUTSIDE);
            }
            // Only 42042, 32032 and 34034 get a list, each holding one placeholder video for scene
            // 1; every other code gets an empty list.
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
                return new ArrayList<>();
            }
            // The eight falls codes share get016016GifMp4List and 855855 has its own helper; any
            // other code, null included, gets a copy of the Christmas-tree list.
            case 28: {
                if (categoryNumber != null) {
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
