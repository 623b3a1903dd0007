package com.welrelor.sslight.app;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup tables for light products. The int constants come in two families: "Group" category
 * numbers (small values) and product PIDs (six digits or more). Both are plain ints, so the
 * compiler cannot stop a value from one family being passed where the other is expected.
 */
public class ProductInfoProvider implements IProductInfoProvider {

  /**
   * Group numbers are not declared in numeric order; 10 to 13 appear further down. The compiler
   * accepts duplicate values, so check every existing Group constant before adding a new one.
   */
  public static final int Group_Number_Ordinary = 1; //普通灯
  public static final int Group_Number_Combination = 2;//组合灯
  public static final int Group_Number_Warm_White = 3;//暖白灯
  public static final int Group_Number_Ice_BarLamp = 4;//冰条灯
  public static final int Group_Number_TheSimulationTree = 5;//仿真树灯
  public static final int Group_Number_ConicalTree = 6;//圆锥树灯
  public static final int Group_Number_SpiralTree = 7; //螺旋树灯
  public static final int Group_Number_fallsTree = 8;
  public static final int Group_Number_TreeTopStar = 9;//树顶星灯
  public static final int Group_Number_SolarHeatingCooling = 14;// 太阳能灯
  public static final int Group_Number_NetLight = 15;// 网灯
  public static final int Group_Number_In_ine_Lamp_pwm = 16;//INE灯
  public static final int Group_Number_CurtainLamp_40_40 = 17;//窗帘灯40*40
  public static final int Group_Number_CurtainLamp_30_30 = 18;//窗帘灯30*30
  public static final int Group_Number_FoldingTreeArt = 12;// 折叠树
  public static final int Group_Number_Falls_or = 19; //瀑布灯
  public static final int Group_Number_CurtainLamp_10_30 = 10;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_20 = 11;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_27 = 21;//窗帘灯
  public static final int Group_Number_CurtainLamp_20_10 = 20;
  public static final int Group_CN_In_ine_Lamp_pwm_RGB = 24;
  public static final int Group_Number_CurtainLamp_20_27_ESP32 = 33;//ESP32灯
  public static final int Group_Number_National = 34;//国家灯
  public static final int Group_Number_FirecrackerLight = 35;//烟花灯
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

  public static final int Group_Number_101 = 101;

  public static final int Group_Number_FallsTwoLine_102 = 102;
  public static final int Group_Number_103 = 103;
  public static final int Group_Number_104 = 104;
  public static final int Group_Number_105 = 105;
  public static final int Group_Number_106 = 106;
  public static final int Group_Number_107 = 107;
  public static final int Group_Number_108 = 108;

  public static final int Group_Number_copperWireTwoLine_41 = 41;

  /**
   * Compile-time constant: changing it needs a rebuild and cannot be toggled at runtime. Being
   * private, it only affects code in this class.
   */
  private static final boolean TemporaryShieldingPID = false;//临时屏蔽
  /**
   * 999999 is below New_PID_GreaterThan (1000000), so the default PID counts under the old
   * numbering.
   */
  public static final int CN_NULL_PID = 999999; //默认PID

  // PIDs at or above this value use the new numbering
  public static final int New_PID_GreaterThan = 1000000;

  /**
   * Most PIDs repeat a three-digit code twice, e.g. 37037 for CN_strawberry_037 and 86086 for
   * CN_Mural_44LED_086. All of these stay below 1000000, so they sit in the old numbering range.
   */
  public static final int CN_strawberry_037 = 37037;
  public static final int CN_StraightCutting25_109 = 109109;
  public static final int CN_VineLamp_8_20 = 102102;
  public static final int CN_Cone_Tree_12_or = 91091;


  /**
   * Private PIDs can only be referenced inside this class; make one public before using it from
   * other code.
   */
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

  public static final int CN_WARM_WHITE_G40 = 900900;
  private static final int CN_WARM_WHITE_S14 = 901901;
  public static final int CN_SOLAR_ENERGY_WARM_WHITE_S14 = 911911;
  public static final int CN_SOLAR_ENERGY_WARM_WHITE_G40 = 910910;
  public static final int CN_Folded_tree_MelneLin = 702702;
  public static final int CN_spherical_MelneLin = 700700;
  public static final int CN_coneTree_star_MelneLin = 701701;
  public static final int CN_The_Curtain_Light_MelneLin = 703703;
  public static final int CN_Waterfall_MelneLin = 704704;
  public static final int CN_IceLolly_MelneLin = 705705;

  public static final int CN_In_ine_Lamp_pwm_237 = 237237;

  /**
   * 11400843 is at or above New_PID_GreaterThan (1000000), so this PID falls under the new
   * numbering. It is the only value in this list that does, while CN_The_Curtain_Light_20_20
   * (843843) stays under the old one.
   */
  public static final int CN_The_Curtain_Light_20_20_NEW = 11400843;
  public static final int CN_Z_FOLD = 860860;

  public static final int CN_IronBall_20_18_861 = 861861;
  public static final int CN_IronBall_20_12_862 = 862862;
  public static final int CN_IronBall_12_9_863 = 863863;
  public static final int CN_Cone_TREE_BALL_15_11 = 866866;
  public static final int CN_Cone_TREE_BALL_15_12 = 867867;
  public static final int CN_Cone_TREE_BALL_15_16 = 868868;
  public static final int CN_Cone_TREE_BALL_18_18 = 869869;
  public static final int CN_Cone_TREE_15_17 = 852852;
  public static final int CN_Cone_TREE_15_20 = 853853;

  public static final int CN_CHRISTMAS_TREE_19_16 = 841841;
  public static final int CN_CHRISTMAS_TREE_18_13 = 840840;
  public static final int CN_CHRISTMAS_TREE_14_8 = 21021;
  public static final int CN_CHRISTMAS_TREE_25_18 = 19019;
  public static final int CN_CHRISTMAS_TREE_19_10 = 20020;
  public static final int CN_CHRISTMAS_TREE_20_22 = 846846;


  public static final int CN_8Star_236 = 236236;

  public static final int CN_The_Curtain_Light_40_40 = 28028;
  public static final int CN_The_Curtain_Light_30_30 = 29029;
  public static final int CN_The_Curtain_Light_12_11 = 39039;
  public static final int CN_The_Curtain_Light_20_10 = 40040;
  public static final int CN_The_Curtain_Light_80_27_Joint = 844844;

  public static final int CN_The_Curtain_Light_20_27 = 36036;
  public static final int CN_GarlandLamp_25 = 43043;//裙摆灯

  public static final int CN_Mural_44LED_086 = 86086;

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
   * Cold/warm and compose PIDs share the 2xx2xx range with the developer and two-line PIDs, so a
   * new value must be checked against all of them, not only this block.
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

  public static final int CN_The_Curtain_Light_BLE900 = 666666;//蓝牙灯
  public static final int CN_The_Curtain_Light_BLE256 = 667667;//蓝牙灯

  public static final int CN_TwoLine_258 = 258258;//二线灯

  public static final int  CN_Developer_toyIO_140 = 140140;
  public static final int  CN_Developer_toyIO_117 = 117117;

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

    /**
     * Blank final: every constructor must assign it exactly once, or the class does not compile.
     */
    private final Context context;

    /**
     * Blank final like context: every constructor must set it. Only the reference is fixed; the
     * ProductInfo object itself can still change.
     */
    private final ProductInfo DEFAULT_PRODUCT_INFO;
    /**
     * Must also be assigned in every constructor.
     */
    private final DeviceStore deviceStore;

    /**
     * A plain HashMap with no synchronization, and the field is not final, so the whole map can be
     * replaced. Looking up with an int autoboxes it to Integer, and a missing PID returns null.
     */
    private Map<Integer, ProductInfo> productInfoMap = new HashMap<>();

    /**
     * A mutable Map.Entry with public fields. Anyone holding the instance can change key and value
     * directly, without going through put or setValue.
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
         * Replaces key and value together, so one instance can be reused for a different PID
         * without allocating a new entry.
         */
        public void put(Integer key, ProductInfo productInfo) {
            this.key = key;
            this.value = productInfo;
        }

        /**
         * Returns the value just stored, not the one it replaced.
         */
        @Override
        public ProductInfo setValue(ProductInfo productInfo) {
            value = productInfo;
            return value;
        }
    }

    /**
     * Starts as null; code reading it must handle the case where no entry has been set yet.
     */
    private MyEntiry productEntry = null;

    /**
     * Final, so it must be assigned in every constructor. Only the reference is fixed by the
     * keyword; the final modifier alone does not stop the map's contents from changing.
     */
    private final Map<String, CompatProductInfo> compatProductInfoMapUnmodifiable;

    /**
     * Immutable pair of a category number and a device model string. Both are set once in the
     * constructor, and either one can be null because nothing here checks them.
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
     * Built inline as a static ArrayList, so one list is shared by every instance of this class.
     * Anything added to it is seen by all instances for the lifetime of the class loader.
     */
    private static final List<IGifMp4SceneNumber> GIF_SCENE_NUMBER_CHRISTMAS_TREE = new ArrayList<>();
    /**
     * These blank static finals must each be assigned exactly once in a static initializer, or the
     * class does not compile. Only the references are final, so whatever list is assigned can
     * still be modified unless it is an unmodifiable one.
     */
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
    /**
     * Public, so code outside this class reads these combination-light lists directly. Renaming
     * them or changing their contents affects those callers too.
     */
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_AB;
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_A;
    public static final List<IGifMp4SceneNumber> GIF_SCENE_COMBINATION_LIGHT_B;
}
