/*
 * Keeps the pixel-picture editor's settings and drawing buffers in static fields shared by every
 * caller, and sets the LED grid size and preset picture list for a numeric device code.
 * Set_DIY_LED_num, Set_x_num_y_num, Set_pixel_art_x_y and Set_Line_X_Y all write the same x_num
 * and y_num, so whichever ran last decides the grid size. The first two setters then call the
 * joint module's connection handler, and Set_DIY_LED_num also copies the new size into its scene
 * flags. The rest loads saved pictures from storage: read_save_property fills Diy_all_num and
 * diy_Sequence, and Read_parsing_json turns diy_Sequence into per-picture property objects, so it
 * gives nothing until the first has filled the list. parseJson and repairConfuse build a
 * DiyDataBean from a picture folder's data.txt, and estimate_Whether_is_empty checks whether the
 * buffers hold anything other than black.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.data.model.DiyDataBean;

import app.ui.base.BaseApplication;
import app.module.ModuleRegistry;
import app.device.config.DeviceConfig;
import app.device.config.connection.ConnectionListener;
import app.device.config.connection.ConnectionState;
import app.device.config.flags.SceneFlags;
import app.lanlerio.send.DeviceInfo;
import app.diy.scene.LanleRioSender;
import pictures.catalog.PictureLibrary;
import app.file.FileOperations;
import app.gif.listeners.DiyManager;
import app.mural.MuralUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and is never instantiated here, so every screen that touches these
 * fields reads and changes the same single copy.
 */
public class DiyGlobalPictureConfig {
    public static int x_num=20;                               // 前端x轴LED灯珠个数
    public static int y_num=20;                               // 前端y轴LED灯珠个数
    public static int x_num_offset=0;                         // 前端x轴偏移量
    public static int y_num_offset=0;                         // 前端y轴偏移量
    /**
     * Row 0 holds the static picture and rows 1 to 4 hold the pages of a dynamic picture, as
     * estimate_Whether_is_empty reads them. Each row has 1600 cells, which equals the largest grid
     * any case below sets (40 by 40), so smaller grids use only the front part of a row.
     */
    public static int [][] diy_picture_data=new int[5][1600];
    public static boolean translation_enabled=false;         // 平移框是否启动
    public static float ratio_show=1;
    public static int  diy_picture_direction=0;               // 默认静态方向:  静态
    public static int  diy_picture_speed=50;                  // 速度：默认50
    /**
     * Holds one bitmap per page, the same five slots as the rows of diy_picture_data.
     */
    public static Bitmap bmp_cs[]=new Bitmap[5];              // 分页
    public static int static_dynamic_state=0;                 // 静态0、动态1
    /**
     * estimate_Whether_is_empty reads rows 1 to dynamic_picture_num, so with five rows this must
     * stay between 0 and 4 or that loop runs past the array.
     */
    public static int dynamic_picture_num=0;                  // 分页数量
    public static int dynamic_picture_select=0;               // 选择分页
    public static int picture_edit_state=1;                   // 0图片可修改、1图片不可修改
    public static float round_radius=20;                      // 圆角半径矩形
    public static boolean isSupportDiy=false;                 // 判断设备是否支持diy
    public static String deviceModel;                         // 设备型号
    public static int CmdS_D0_type=0;

    public static int tool_select=0;                          // 画笔是0/橡皮擦是1，默认画笔0
    public static final int tool_pen=0;                       // 画笔
    public static final int tool_eraser=1;                    // 橡皮擦
    /**
     * Android colour ints are ARGB, so 0xffff0000 is fully opaque red, the same value as
     * Color.RED.
     */
    public static int colour_select=0xffff0000;               // 画笔颜色
    public static boolean trash_can_select=false;             // 垃圾桶选择

    public static final int picture_edit_state_enabled=0;      // 0图片可修改
    public static final int picture_edit_disability=1;         // 1图片不可修改

    public static final int  static_state=0;                  // 静态0
    public static final int  dynamic_state=1;                 // 动态1
    public static final int  diy_picture_direction_static=0;           // 默认静态方向:  静态
    public static final int  diy_picture_direction_up=1;               // 往上
    public static final int  diy_picture_direction_down=2;             // 往下
    public static final int  diy_picture_direction_left=3;             // 往左
    public static final int  diy_picture_direction_right=4;            // 往右
    public static final int  diy_picture_direction_flash=5;            // 闪烁
    public static final int  diy_picture_direction_breath=6;           // 呼吸
    public static final int type_diy_picture_edit=0;
    public static final int type_diy_picture_static=1;                // 单张静态和动态
    public static final int type_diy_picture_dynamic_run=2;           // 动态
    public static final int type_new_diy_picture_static=3;            // 新静态图
    public static final int type_save_diy_picture_static=4;           // 保存diy新静态图
    public static final int type_setRgbMode=5;                        // 设置RGB模式下的颜色
    public static final int type_setHMode=6;                          // 设置H模式下的颜色
    public static final int type_new_diy_picture_dynamic=7;           // 新的动态图
    public static int Colour_Mode=0;                                  // 颜色模式，H模式和RGB模式，默认H模式
    public static final int Colour_Mode_H =0;                         // H模式
    public static final int Colour_Mode_RGB =1;                       // RGB模式
    public static int Diy_all_num=0;                                  // 动画总数
    /**
     * Filled only by read_save_property from the saved property file. Each entry is a folder
     * number under diy_picture/ that Read_parsing_json opens.
     */
    public static ArrayList<Integer> diy_Sequence =new ArrayList<>();                        // 存放序号
    public static int diy_num_at_present=0;                                                    // 当前是第几个
    public static int Diy_serial_number=0;                                                     // Diy动态图保存时的排序序号
    public static final int dynamic_picture_state_new=0;                                       // Diy动态图的新建状态
    public static final int dynamic_picture_state_edit=1;                                      // Diy动态图的编辑状态
    public static final int dynamic_picture_state_save=2;                                      // Diy动态图的保存状态
    public static final int dynamic_picture_state_delete=3;                                    // Diy动态图的删除状态
    public static ArrayList<sub_box_state> start_diy_picture_state = new ArrayList<>();        // Diy动态总子框的状态。

    public static String Diy_name="未命名";                                                      // Diy保存动画时取命名
    public static boolean refresh_flag =true;


    /**
     * Sets x_num and y_num for a device code and, for many codes, also the thumbnail byte size and
     * the preset picture list with its asset folder. Codes that only set the size leave
     * PictureLibrary and the DiyManager thumb fields as an earlier call left them. After the
     * switch, the joint module's scene flags and connection handler are updated from the new size.
     */
    public static void  Set_DIY_LED_num(int num)
    {
        switch (num)
        {
            case 29029:
                x_num = 30;
                y_num = 30;
                // The thumbnail fields follow the grid size. The byte count is three per cell, so
                // a 30 by 30 grid gives 30*30*3 = 2700.
                DiyManager.thumbWidth= x_num;
                DiyManager.thumbHeight= y_num;
                DiyManager.thumbBytes= DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                // The list is cleared but no items are added, so this code shows no presets, only
                // the folder set on the next line.
                PictureLibrary.items.clear();
                PictureLibrary.folder = "picture_843843/";
                break;
            case 102102:
                x_num = 8;
                y_num = 20;
                break;
            case 12012:
            case 13013:
                x_num = 9;
                y_num = 24;
                // Clearing first matters because addItem appends to the list, so calling this
                // method twice for the same code would otherwise list every preset twice.
                PictureLibrary.items.clear();
                PictureLibrary.addItem("heart_shaped_water", 1,-1);
                PictureLibrary.addItem("rose", 1,-1);
                PictureLibrary.addItem("Red_blue_white", 1,-1);
                PictureLibrary.addItem("strawberry", 1,-1);
                PictureLibrary.addItem("Red_blue_white_oblique_angles", 1,-1);
                PictureLibrary.addItem("boot", 1,-1);
                PictureLibrary.addItem("White_water", 1,-1);
                PictureLibrary.addItem("Red_green_blue_water", 1,-1);
                PictureLibrary.addItem("Red_blue_water", 1,-1);
                PictureLibrary.addItem("Red_green_blue_cyan_purple_water", 1,-1);
                PictureLibrary.addItem("White_falls", 1,-1);
                PictureLibrary.addItem("White_Red_raindrop", 1,-1);
                PictureLibrary.addItem("Red_2green_3blue", 1,-1);
                PictureLibrary.addItem("White_raindrop_gradient", 1,-1);
                PictureLibrary.addItem("tetris", 1,-1);
                PictureLibrary.addItem("green_Red_Red_blue_blue_green", 1,-1);
                PictureLibrary.addItem("White_wavy", 1,-1);
                PictureLibrary.folder = "picture_013013/";
                break;
            case 16016:
                x_num = 9;
                y_num = 36;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("heart_shaped_water", 1,26);
                PictureLibrary.addItem("rose", 1,27);
                PictureLibrary.addItem("Red_blue_white", 1,28);
                PictureLibrary.addItem("strawberry", 1,29);
                PictureLibrary.addItem("Red_blue_white_oblique_angles", 1,30);
                PictureLibrary.addItem("boot", 1,31);
                PictureLibrary.addItem("White_water", 1,32);
                PictureLibrary.addItem("Red_green_blue_water", 1,33);
                PictureLibrary.addItem("Red_blue_water", 1,34);
                PictureLibrary.addItem("Red_green_blue_cyan_purple_water", 1,35);
                PictureLibrary.addItem("White_falls", 1,36);
                PictureLibrary.addItem("White_Red_raindrop", 1,37);
                PictureLibrary.addItem("Red_2green_3blue", 1,38);
                PictureLibrary.addItem("White_raindrop_gradient", 1,39);
                PictureLibrary.addItem("tetris", 1,40);
                PictureLibrary.addItem("green_Red_Red_blue_blue_green", 1,41);
                PictureLibrary.addItem("White_wavy", 1,42);
                PictureLibrary.folder = "picture_016016/";
                break;
            case 36036:
                x_num = 20;
                y_num = 27;
                DiyManager.thumbWidth= x_num;
                DiyManager.thumbHeight= y_num;
                DiyManager.thumbBytes= DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                // This case sets the thumbnail size to 20 by 27 but takes the same loadPreset843
                // list that code 843843 uses with its 20 by 20 grid.
                PictureLibrary.loadPreset843();
                break;
            case 40040:
                x_num = 20;
                y_num = 10;
                DiyManager.thumbWidth= x_num;
                DiyManager.thumbHeight= y_num;
                DiyManager.thumbBytes= DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                PictureLibrary.items.clear();
                PictureLibrary.folder = "picture_843843/";
                break;
            // Unlike the other preset lists, the second argument here varies from item to item (1,
            // 2, 3, 4, 6 or 15), and item names carry a subfolder prefix under the same folder.
            case 39039:
                x_num = 12;
                y_num = 11;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas/socks", 1,1);
                PictureLibrary.addItem("christmas/christmas_tree", 1,2);
                PictureLibrary.addItem("christmas/candle", 4,3);
                PictureLibrary.addItem("easter/aggs", 4,4);
                PictureLibrary.addItem("science/semi_circle", 2,5);
                PictureLibrary.addItem("science/vertical_gradient", 2,6);
                PictureLibrary.addItem("science/colorful_fall", 2,7);
                PictureLibrary.addItem("science/white_flash", 2,8);
                PictureLibrary.addItem("science/random_colorful", 3,9);
                PictureLibrary.addItem("science/colorful_repetition", 3,10);
                PictureLibrary.addItem("science/rect", 4,11);
                PictureLibrary.addItem("science/diamond", 3,12);
                PictureLibrary.addItem("science/circular", 3,13);
                PictureLibrary.addItem("science/diamond_2", 3,14);
                PictureLibrary.addItem("science/multi_column", 3,15);
                PictureLibrary.addItem("science/triangle", 3,16);
                PictureLibrary.addItem("science/staggered_upanddown", 3,17);
                PictureLibrary.addItem("science/four_intervals", 2,18);
                PictureLibrary.addItem("science/count_down", 2,19);
                PictureLibrary.addItem("fireworks/count_down", 6,20);
                PictureLibrary.addItem("fireworks/fireworks", 2,21);
                PictureLibrary.addItem("fireworks/fireworks_1", 2,22);
                PictureLibrary.addItem("fireworks/fireworks_2", 15,23);
                PictureLibrary.addItem("fireworks/salute", 4,24);
                PictureLibrary.addItem("fireworks/flame", 6,25);
                PictureLibrary.addItem("fireworks/rgb3", 2,26);
                PictureLibrary.addItem("fireworks/color8", 2,27);
                PictureLibrary.addItem("shops/smallball", 2,28);
                PictureLibrary.addItem("shops/gluttonous_snake", 2,29);
                PictureLibrary.folder = "picture_843843/";
                break;
            case 15015:
                x_num = 10;
                y_num = 30;
                break;
            case 33033:
                x_num = 10;
                y_num = 18;
                break;
            // A one-column grid, the same shape Set_Line_X_Y gives to unlisted line devices.
            case 30030:
                x_num = 1;
                y_num = 25;
                break;
            case 19019:
                x_num = 25;
                y_num = 18;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas_trees",1,-1);
                PictureLibrary.folder = "picture_019019/";
                break;
            // Codes 851851, 866866 and 867867 share loadPreset851 but each gets its own grid
            // height.
            case 851851:
                x_num = 15;
                y_num = 14;
                PictureLibrary.loadPreset851();
                break;
            case 861861:
                x_num = 20;
                y_num = 18;
                break;
            case 862862:
                x_num = 20;
                y_num = 12;
                break;
            case 863863:
                x_num = 12;
                y_num = 9;
                break;
            case 866866:
                x_num = 15;
                y_num = 11;
                PictureLibrary.loadPreset851();
                break;
            case 867867:
                x_num = 15;
                y_num = 12;
                PictureLibrary.loadPreset851();
                break;
            case 151151:
                x_num = 20;
                y_num = 27;
                DiyManager.thumbWidth= x_num;
                DiyManager.thumbHeight= y_num;
                DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                PictureLibrary.items.clear();
                PictureLibrary.folder = "picture_843843/";
                break;
            case 843843:
                x_num = 20;
                y_num = 20;
                DiyManager.thumbWidth= x_num;
                DiyManager.thumbHeight= y_num;
                DiyManager.thumbBytes= DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                PictureLibrary.loadPreset843();
                break;
            // This is the largest grid in the switch, 40 by 40 = 1600 cells, which exactly fills
            // one row of diy_picture_data.
            case 28028:
                x_num = 40;
                y_num = 40;
                PictureLibrary.items.clear();
                PictureLibrary.folder = "picture_843843/";
                break;
            case 846846:
                x_num = 20;
                y_num = 22;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas_trees", 1,28);
                PictureLibrary.addItem("Christmas_hat_walking_stick_boot", 1,29);
                PictureLibrary.addItem("Christmas_hat", 1,30);
                PictureLibrary.addItem("Crutches_stars_rainbows", 1,31);
                PictureLibrary.addItem("Two_stars", 1,32);
                PictureLibrary.addItem("dollar", 1,33);
                PictureLibrary.addItem("Santa_Claus", 1,34);
                PictureLibrary.addItem("rose", 1,35);
                PictureLibrary.addItem("Milu_deer", 2,36);
                PictureLibrary.folder = "picture_846846/";
                break;
            case 855855:
                x_num = 10;
                y_num = 30;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("rose", 1,35);
                PictureLibrary.addItem("heart", 1,36);
                PictureLibrary.addItem("moon", 1,37);
                PictureLibrary.folder = "picture_855855/";
                break;
            case 852852:
                x_num = 15;
                y_num = 17;
                PictureLibrary.loadPreset852();
                break;
            case 868868:
                x_num = 15;
                y_num = 16;
                PictureLibrary.loadPreset852();
                break;
            case 854854:
                x_num = 18;
                y_num = 19;
                PictureLibrary.loadPreset854();
                break;
            case 864864:
                x_num = 15;
                y_num = 23;
                PictureLibrary.loadPreset857();
                break;
            case 857857:
                x_num = 15;
                y_num = 19;
                PictureLibrary.loadPreset857();
                break;
            case 853853:
                x_num = 15;
                y_num = 20;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("strawberry", 1,28);
                PictureLibrary.addItem("rose", 1,29);
                PictureLibrary.addItem("Christmas_hat_walking_stick_boot", 1,30);
                PictureLibrary.addItem("candle", 1,31);
                PictureLibrary.addItem("christmas_trees", 1,32);
                PictureLibrary.addItem("Christmas_heart", 1,33);
                PictureLibrary.addItem("Turn_add_cap", 1,34);
                PictureLibrary.addItem("Christmas_hat", 1,35);
                PictureLibrary.addItem("Red_white_raindrops", 1,36);
                PictureLibrary.addItem("dollar", 1,37);
                PictureLibrary.folder = "picture_853853/";
                break;
            case 858858:
                x_num = 19;
                y_num = 26;
                PictureLibrary.loadPreset858();
                break;
            case 865865:
                x_num = 18;
                y_num = 26;
                PictureLibrary.loadPreset858();
                break;
            case 869869:
                x_num = 18;
                y_num = 18;
                PictureLibrary.loadPreset854();
                break;
            case 870870:
                x_num = 15;
                y_num = 13;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas_trees", 1,28);
                PictureLibrary.addItem("Christmas_hat_walking_stick_boot", 1,29);
                PictureLibrary.addItem("Christmas_hat", 1,30);
                PictureLibrary.addItem("Crutches_stars_rainbows", 1,31);
                PictureLibrary.addItem("christmas_boot", 1,32);
                PictureLibrary.addItem("rose", 1,33);
                PictureLibrary.addItem("snowman", 1,34);
                PictureLibrary.addItem("Milu_deer", 1,35);
                PictureLibrary.addItem("dollar", 1,36);
                PictureLibrary.addItem("candle", 1,37);
                PictureLibrary.addItem("christmas_trees_1", 1,38);
                PictureLibrary.folder = "picture_870870/";
                break;
            case 871871:
                x_num = 20;
                y_num = 15;
                break;
            case 841841:
                x_num = 19;
                y_num = 16;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas_trees", 1,28);
                PictureLibrary.addItem("Christmas_hat_walking_stick_boot", 1,29);
                PictureLibrary.addItem("Christmas_hat", 1,30);
                PictureLibrary.addItem("Crutches_stars_rainbows", 1,31);
                PictureLibrary.addItem("boot", 1,32);
                PictureLibrary.addItem("rose", 1,33);
                PictureLibrary.addItem("snowman", 1,34);
                PictureLibrary.addItem("Milu_deer", 1,35);
                PictureLibrary.addItem("dollar", 1,36);
                PictureLibrary.addItem("candle", 1,37);
                PictureLibrary.addItem("christmas_trees_1", 1,38);
                PictureLibrary.folder = "picture_841841/";
                break;
            case 840840:
                x_num = 18;
                y_num = 13;
                PictureLibrary.items.clear();
                PictureLibrary.addItem("christmas_trees", 1,28);
                PictureLibrary.addItem("Christmas_hat_walking_stick_boot", 1,29);
                PictureLibrary.addItem("Christmas_hat", 1,30);
                PictureLibrary.addItem("Crutches_stars_rainbows", 1,31);
                PictureLibrary.addItem("boot", 1,32);
                PictureLibrary.addItem("rose", 1,33);
                PictureLibrary.addItem("snowman", 1,34);
                PictureLibrary.addItem("Milu_deer", 1,35);
                PictureLibrary.addItem("dollar", 1,36);
                PictureLibrary.addItem("candle", 1,37);
                PictureLibrary.addItem("christmas_trees_1", 1,38);
                PictureLibrary.folder = "picture_840840/";
                break;
            // An unlisted code changes the size only when the stored device info matches both
            // checks below. In any other case x_num and y_num keep whatever an earlier call set,
            // and the library is left unchanged.
            default:
            {
                // 未知型号：若设备信息表明是线条灯，则按线条设置
                DeviceInfo deviceInfo = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
                if (deviceInfo.deviceType == 0 && deviceInfo.diyType == 1)
                {
                    // The line length becomes the grid height. For example, ledCount 60 gives a 1
                    // by 60 grid.
                    Set_Line_X_Y(deviceInfo.ledCount);
                }
                break;
            }

        }
        // Each link of the settings.joint chain is checked for null, so this part does nothing
        // when the joint module is not set up, and the size change above still takes effect.
        ModuleRegistry registry = MuralUtils.settings;
        if (registry != null)
        {
            DeviceConfig config = registry.joint;
            if (config != null)
            {
                SceneFlags gridSize = config.flags;
                // The grid size is copied only while the flags are visible. A hidden flags object
                // keeps its old x and y until a later call finds it visible.
                if (gridSize != null && gridSize.visible)
                {
                    gridSize.x = x_num;
                    gridSize.y = y_num;
                }
                ConnectionState connectionState = config.connectionState;
                if (connectionState != null)
                {
                    ConnectionListener handler = connectionState.handler;
                    if (handler != null)
                    {
                        // Called after the size is stored, so whatever the handler does can read
                        // the new x_num and y_num.
                        handler.onConnected();
                    }
                }
            }
        }
    }

    /**
     * Sets only the grid size for a device code. It does not touch the preset list or thumbnail
     * fields and never writes the scene flags. Some codes get sizes that differ from
     * Set_DIY_LED_num: 12012 gives 9 by 30 here and 9 by 24 there, so the later of the two calls
     * decides.
     */
    public  static void Set_x_num_y_num(int product_id)
    {
        switch (product_id)
        {
            case 29029:
                x_num = 30;
                y_num = 30;
                break;
            case 36036:
            case 151151:
                x_num = 20;
                y_num = 27;
                break;
            case 40040:
                x_num = 20;
                y_num = 10;
                break;
            case 39039:
                x_num = 12;
                y_num = 11;
                break;
            case 12012:
                x_num = 9;
                y_num = 30;
                break;
            case 843843:
                x_num = 20;
                y_num = 20;
                break;
            case 866866:
                x_num = 15;
                y_num = 11;
                break;
            case 867867:
                x_num = 15;
                y_num = 12;
                break;
            case 28028:
                x_num =40 ;
                y_num = 40;
                break;
            case 864864:
                x_num = 15;
                y_num = 23;
                break;
            case 869869:
                x_num=18;
                y_num=18;
                break;
            case 868868:
                x_num=15;
                y_num=16;
                break;
            // An unlisted code keeps the previous size but still goes on to notify the handler
            // below.
            default: break;
        }
        // The whole settings.joint.connectionState.handler chain is reached without null checks. A
        // null link throws, the catch swallows it, and the log tag shows which way it went: "1"
        // means the handler ran, "2" means it threw.
        try {
            MuralUtils.settings.joint.connectionState.handler.onConnected();
            Log.d("uiMainParameterConfig","1");
        }catch (Exception e)
        {
            Log.d("uiMainParameterConfig","2");
        }
    }

    /**
     * Makes a single-column grid of num cells. No check is made, so zero or a negative count is
     * stored as it is.
     */
    public  static void Set_Line_X_Y(int num)
    {
        x_num=1;
        y_num = num;
    }
    /**
     * Grid size for the pixel-art view, which for several codes differs from Set_DIY_LED_num. For
     * example, 867867 gives 15 by 14 here against 15 by 12 there, and 36036 gives 20 by 20 against
     * 20 by 27. It writes the same shared fields, so it overrides the editor size until one of the
     * other setters runs again, and it notifies no one.
     */
    public  static void Set_pixel_art_x_y(int num)
    {
        switch (num)
        {
            case 867867:
                x_num =15;
                y_num = 14;
                break;
            case 866866:
                x_num =15;
                y_num = 14;
                break;
            case 868868:
                x_num =15;
                y_num = 17;
                break;
            case 12012:
                x_num =9;
                y_num = 24;
                break;
            case 864864:
                x_num =15;
                y_num = 19;
                break;
            case 869869:
                x_num =18;
                y_num = 19;
                break;
            case 865865:
                x_num =19;
                y_num = 26;
                break;
            case 36036:
            case 39039:
                x_num =20;
                y_num = 20;
                break;
            default: break;
        }
    }
    /**
     * Reads data.txt from the given folder. The compact keyed format handled by repairConfuse is
     * tried first, and Gson is used only when that yields no matrix rows. An empty or null path
     * returns null before any file is opened.
     */
    public static DiyDataBean parseJson(String fileDirPath)
    {
        Log.d("DIY预设问题","fileDirPath:"+fileDirPath);
        if(TextUtils.isEmpty(fileDirPath))
            return null;

        File file=new File(fileDirPath,"data.txt");
        String diy_files=  FileOperations.readTxtFile(file);
        Log.d("DIY预设问题","json:"+diy_files);
        // repairConfuse returns null both when the text is not in that format and when its matrix
        // is empty, so either case falls through to the Gson parse of the same text.
        DiyDataBean  formatFile=repairConfuse(diy_files);

        if(formatFile != null)
            return formatFile;

        // Gson maps the text onto DiyDataBean's own field names, which is the other layout
        // data.txt may hold.
        formatFile = GsonUtils.getGson().fromJson(diy_files,DiyDataBean.class);
        if(formatFile != null)
            return formatFile;


        return null;
    }

    /**
     * Rebuilds LanleRioSender.properties from one property file per entry of diy_Sequence, in list
     * order. It relies on read_save_property having filled diy_Sequence already, and an empty list
     * leaves properties empty.
     */
    public  static void Read_parsing_json()
    {
        JSONObject jsonObject = new JSONObject();
        diy_picture_property_1 diy_picture_property=new diy_picture_property_1();
        String path = LanleRioSender.saveDir + "/diy_picture/";
        File file=new File(path);
        String diy_files=  FileOperations.readTxtFile(file);
        int num=diy_Sequence.size();
        // The list is cleared before reading, so entries never pile up across calls. On a parse
        // failure it holds only the pictures read before the failure.
        LanleRioSender.properties.clear();
        try {
            for(int i=0;i<num;i++) {
                int folder_num=diy_Sequence.get(i);
                // Each picture lives in a folder named by its number, with a text file of the same
                // name inside. Sequence entry 3, for example, reads saveDir/diy_picture/3/3.txt.
                file=new File(LanleRioSender.saveDir + "/diy_picture/"+folder_num+"/"+folder_num+".txt");
                diy_picture_property=new diy_picture_property_1();
                diy_files=  FileOperations.readTxtFile(file);
                // A file that is missing a key or is not a JSON object throws JSONException. That
                // ends the whole loop, not just this entry.
                jsonObject = new JSONObject(diy_files);
                diy_picture_property.Diy_name = jsonObject.getString("Diy_name");
                diy_picture_property.Diy_path = jsonObject.getString("Diy_name");
                diy_picture_property.diy_type=  jsonObject.getInt("diy_type");
                diy_picture_property.diy_picture_speed = jsonObject.getInt("diy_picture_speed");
                diy_picture_property.diy_picture_direction = jsonObject.getInt("diy_picture_direction");
                diy_picture_property.dynamic_picture_num = jsonObject.getInt("dynamic_picture_num");
                LanleRioSender.properties.add(diy_picture_property);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the picture count and folder order from picture_save_property.txt under
     * saveDir/diy_picture/.
     */
    public static void read_save_property()
    {
        JSONObject jsonObject = new JSONObject();
        String path = LanleRioSender.saveDir + "/diy_picture/picture_save_property.txt";
        // The assignment inside the condition stores the existence result in
        // LanleRioSender.propertyFileExists. When the file is absent, Diy_all_num and
        // diy_Sequence keep their previous values.
        if(LanleRioSender.propertyFileExists =  FileOperations.fileExists(path))
        {
            File file=new File(path);
            String diy_files=  FileOperations.readTxtFile(file);
            try {
                jsonObject = new JSONObject(diy_files);
                // Diy_all_num is stored before the array is read. If "diy_Sequence" is then
                // missing, the new count sits beside the old list, because the clear below is
                // never reached.
                Diy_all_num = jsonObject.getInt("Diy_all_num");
                JSONArray jsonArray =jsonObject.getJSONArray("diy_Sequence");
                // The list is cleared only once the array has parsed, so a bad file keeps the
                // previous order instead of an empty one.
                diy_Sequence.clear();
                int num=jsonArray.length();
                for(int i=0;i<num;i++) { // 遍历JSONArray
                    diy_Sequence.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
   // 清空背景表格数据，全部置为黑色
    public static void empty_colour_array_2(int[][] lanleRioData)
    {
        // Works on rows of any length, including ragged ones. A zero-row array is left as it is.
        for(int i=0;i<lanleRioData.length;i++)
        {
            for(int the_number=0;the_number<lanleRioData[i].length;the_number++)
            {
                lanleRioData[i][the_number]=Color.BLACK;
            }
        }
    }

    /**
     * Resets only the count. diy_Sequence and LanleRioSender.properties are left as they are.
     */
    public static void clear_data()
    {
        Diy_all_num=0;
    }

    /** 判断画面是否有数据，有数据返回true*/
    public static boolean estimate_Whether_is_empty()
    {
        // In static mode (static_dynamic_state 0) only row 0 is checked. Otherwise rows 1 to
        // dynamic_picture_num are checked, one per page. Every cell is compared with Color.BLACK,
        // so a picture drawn only in black counts as empty.
        boolean result=false;
        if(DiyGlobalPictureConfig.static_dynamic_state == 0)  // 静态的
        {
            Log.d("保存功能","1");
            for(int i=0; i<DiyGlobalPictureConfig.diy_picture_data[0].length; i++)
            {
                if(DiyGlobalPictureConfig.diy_picture_data[0][i]!= Color.BLACK)
                {
                    result=true;
                    Log.d("保存功能","静态有数据");
                    break;
                }
            }
        }
        else
        {
            // With dynamic_picture_num 0 this loop never runs and the result stays false. Row 0 is
            // never read in dynamic mode, even if it holds data.
            for(int j=0; j< DiyGlobalPictureConfig.dynamic_picture_num ; j++) {
                for (int i = 0; i < DiyGlobalPictureConfig.diy_picture_data[j + 1].length; i++)
                {
                    if (DiyGlobalPictureConfig.diy_picture_data[j + 1][i] != Color.BLACK)
                    {
                        result = true;
                        Log.d("保存功能","动态有数据");
                        // This break leaves only the inner loop, so later pages are still scanned.
                        // The result is already true and cannot go back to false.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parses the compact layout: key "c" is an array of integer arrays, one per matrix row, and
     * keys "a" and "b" hold speed and direction. It returns the bean only when at least one row
     * was read, and null otherwise.
     */
    public static DiyDataBean repairConfuse(String files)
    {
        DiyDataBean diyDataBean=new DiyDataBean();
        try {
            JSONObject jsonObject = new JSONObject(files);
            JSONArray jsonArray= jsonObject.getJSONArray("c"); // c 矩阵数据
            int num=jsonArray.length();
            ArrayList<int []> dataList=new ArrayList<>();
            for(int i=0;i<num;i++) { // 遍历JSONArray
                // Rows may differ in length, because each int array is sized from its own JSON
                // array.
                int [] memberlist=new int[jsonArray.getJSONArray(i).length()];
                for(int j=0;j<memberlist.length;j++)
                {
                    memberlist[j]=jsonArray.getJSONArray(i).getInt(j);
                }
                dataList.add(memberlist);
            }

            // The rows are stored before "a" and "b" are read. When either key is missing, the
            // bean still has its rows and keeps whatever speed and direction DiyDataBean starts
            // with.
            diyDataBean.setDataList(dataList);

            int speed=jsonObject.getInt("a");   //  a 速度
            int direction=jsonObject.getInt("b");  // b 方向
            diyDataBean.setDirection(direction);
            diyDataBean.setSpeed(speed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(diyDataBean.getDataList()==null)
            return null;

        // An empty "c" array gives null, so parseJson tries its Gson parse rather than returning a
        // picture with no rows.
        if(diyDataBean.getDataList().size()>0)
            return diyDataBean;
        else
            return null;
    }
}
