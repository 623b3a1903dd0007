/*
 * Holds the settings of the text item being edited in static fields, persists them to per-item
 * JSON files under LanleRioSender.saveDir + "/diy_text/", and turns them into a ModeConfigCmd sent
 * over BLE. saveItem writes the current fields into folder currentIndex, and saveProperties writes
 * the item count and the order of item folders into picture_save_property.txt. loadState either
 * rebuilds LanleRioSender.pictureList from those files or, when the index file is absent, seeds
 * six default items. loadItem copies one pictureList entry back into the static fields.
 * colorToDeviceValue and deviceValueToColor convert between ARGB colours and the one-byte colour
 * codes the device uses.
 */
package app.diy.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.ModeConfigCmd;
import app.diy.scene.LanleRioSender;
import app.file.FileOperations;
import app.ui.base.BaseApplication;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static state of the text item being edited. saveItem writes these fields to disk and loadItem
 * overwrites them from LanleRioSender.pictureList.
 */
public class DiyTextConfig {
    /**
     * -65536 is 0xFFFF0000, opaque red.
     */
    public static int textColor = -65536; // 默认颜色为红色
    /**
     * HSV of the colour picked in the picture colour dialog; starts as the default red.
     */
    public static float hue = 0.0f;         //色相
    public static float saturation = 1.0f;  //饱和度
    public static float brightness = 1.0f;  //亮度
    public static int allTextColor = -65536; // 默认颜色为红色
    public static int backgroundColor = -65536;
    public static boolean backgroundSwitch;
    public static ArrayList<Integer> singleTextColors = new ArrayList<>();
    /**
     * Three preset rows of three colours; sendToDevice and the seeding loop pick row gradientFlag
     * - 2.
     */
    public static int[][] gradientColors = new int[3][3];
    public static int direction = 0;
    public static int speed = 50;
    /**
     * 0 selects mode 0, 1 selects the single colour allTextColor, and 2 to 4 select gradient
     * preset rows 0 to 2.
     */
    public static int gradientFlag = 0;
    public static float sizeRatio = 0.3f;
    public static float minAlpha = 0.0f;
    public static float maxAlpha = 1.0f;
    public static String text = "";
    /**
     * Folder number of the item being edited; saveItem writes to diy_text/<currentIndex>/.
     */
    public static int currentIndex = -1;
    public static int totalNum = 0;
    /**
     * Item folder numbers in display order; loadState reads the items in this order into
     * pictureList.
     */
    public static ArrayList<Integer> sequence = new ArrayList<>();

    /**
     * Slot 0 holds the preview image that saveItem writes as 0.png.
     */
    public static Bitmap[] bitmaps = new Bitmap[1];

    /**
     * pageCount 0 appends currentIndex to sequence and pageCount 1 removes the element at position
     * currentIndex (List.remove(int)). Then totalNum and sequence are written as one JSON line.
     */
    public static void saveProperties() {

        JSONObject jsonObject = new JSONObject();
        //创建路径
        String savePath = LanleRioSender.saveDir + "/diy_text/";
        Log.d("保存问题", "DIY_text_state_add_edit：" + LanleRioSender.pageCount);
        // An empty sequence is left untouched unless pageCount 0 adds to it.
        // Any other pageCount leaves it unchanged.
        if (sequence.size() > 0 || LanleRioSender.pageCount == 0) {
            //如果是添加
            if (LanleRioSender.pageCount == 0) {
                Log.d("保存问题", "添加：" + currentIndex);
                sequence.add(currentIndex);
            }
            else if (LanleRioSender.pageCount == 1) {
                Log.d("保存问题", "删除：" + currentIndex);
                sequence.remove(currentIndex);
            }
        }


        // If building the JSON fails, jsonStr stays empty, the file is still truncated, and the
        // empty string is appended.
        String jsonStr = "";
        try {
            //存放数字
            jsonObject.put("Diy_all_num_text", totalNum);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < sequence.size(); i++) {
                jsonArray.put(i, sequence.get(i));
            }
            jsonObject.put("diy_Sequence_text", jsonArray);
            jsonStr = jsonObject.toString() + "\r\n";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 定义文件路径
        String filePath = savePath + "picture_save_property.txt";

        // The file is truncated to zero length first, so the appendLine call below leaves only the
        // new line in it.
        File file = new File(filePath);
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.setLength(0);//干掉文件的内容
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }

        FileOperations.appendLine(savePath, "picture_save_property.txt", jsonStr);
        Log.d("查看json", jsonStr);

    }

    //向设备发送 色值
    public static void sendToDevice() {

        // value1 carries the single colour and value2 to value4 carry the three gradient colours,
        // each as a device colour code.
        ModeConfigCmd modeConfigCmd = new ModeConfigCmd();

        if (gradientFlag == 0) {
            modeConfigCmd.mode = 0;
        } else if (gradientFlag == 1) {
            modeConfigCmd.mode = 1;

            int rgb = colorToDeviceValue(allTextColor);

            modeConfigCmd.value1 = rgb;

        } else {
            // gradientFlag must be 2 to 4 here; other values index outside the three preset rows.
            modeConfigCmd.mode = 2;

            int rgb1 = colorToDeviceValue(gradientColors[gradientFlag - 2][0]);
            int rgb2 = colorToDeviceValue(gradientColors[gradientFlag - 2][1]);
            int rgb3 = colorToDeviceValue(gradientColors[gradientFlag - 2][2]);

            modeConfigCmd.value2 = rgb1;
            modeConfigCmd.value3 = rgb2;
            modeConfigCmd.value4 = rgb3;
        }

        modeConfigCmd.type = direction;//流动量

        modeConfigCmd.level = speed;//速度

        // 0xFE is the code for black and is sent when the background is switched off.
        int backgroundColorValue = 0xFE;
        if (backgroundSwitch) {       //如果背景色开启
            backgroundColorValue = colorToDeviceValue(backgroundColor);
        }
        modeConfigCmd.brightness = backgroundColorValue;

        MyApp modelApp = (MyApp) BaseApplication.instance;
        BleModel bleModel = modelApp.getBleModel();
        // Sends to every address in bleModel.macList and passes null for both callbacks.
        bleModel.sendCommandWithCallback(bleModel.macList, modeConfigCmd, null, null);
    }

    /**
     * Pure black maps to 0xFE and the color_button2 resource colour maps to 0xFD. Any other colour
     * maps to its hue halved, e.g. hue 120 gives 60.
     */
    public static int colorToDeviceValue(int color) {
        if (color == Color.BLACK) {
            return 0xFE;
        }
        if (color == ((MyApp) BaseApplication.instance).getResources().getColor(R.color.color_button2)) {
            return 0xFD;
        }
        float[] hsv = {0, 0, 1};
        Color.colorToHSV(color, hsv);

        int rgb = mapRange((int) hsv[0], 0, 360, 0, 180);
        if (ProductInfoProvider.isObleLioCategory(LanleRioSender.selectedIndex)) {
            // For this category the code comes from saturation instead: 0.3 gives 300, and 0..600
            // maps to 250..0, giving 125.
            rgb = mapRange((int) (hsv[1] * 1000), 0, 600, 250, 0);
        } else {
            // The value check runs after the saturation check, so a colour that is both pale and
            // dark gets 0xFE.
            if (hsv[1] < 0.1f) {
                rgb = 0xFF;
            }
            if (hsv[2] < 0.1f) {
                rgb = 0xFE;
            }
        }
        return rgb;
    }

    /**
     * Inverse of colorToDeviceValue: 0xFE gives black, 0xFD gives the color_button2 resource
     * colour and 0xFF gives white. Any other code is doubled to a hue at full saturation and
     * value, e.g. 60 gives hue 120.
     */
    public static int deviceValueToColor(int deviceValue) {
        if (deviceValue == 0xFE) {
            return Color.BLACK;
        } else if (deviceValue == 0xFD) {
            return ((MyApp) BaseApplication.instance).getResources().getColor(R.color.color_button2);
        } else if (deviceValue == 0xFF) {
            return Color.WHITE;
        } else {
            int hue = deviceValue * 2;
            if (hue > 359) {
                hue = 359;
            }
            return Color.HSVToColor(new float[]{hue, 1.0f, 1.0f});
        }
    }


    //加载状态
    public static void loadState(Context context) {
        // jsonObject is never used below.
        JSONObject jsonObject = new JSONObject();
        //创建路径
        String savePath = LanleRioSender.saveDir + "/diy_text/picture_save_property.txt";
        //判断文件，文件名是否存在
        Boolean fileXists = FileOperations.fileExists(savePath);
        if (fileXists == true) {
            try {
                JSONObject rootMSG;
                File file = new File(savePath);
                String contentBuffer = FileOperations.readTxtFile(file);
                rootMSG = new JSONObject(contentBuffer);

                // A JSONException here leaves totalNum and sequence as far as they were read;
                // sequence is cleared only after totalNum is read.
                totalNum = rootMSG.getInt("Diy_all_num_text");
                JSONArray array = rootMSG.getJSONArray("diy_Sequence_text");
                sequence.clear();
                Log.d("查看数组", "array.length():" + array.length());
                for (int i = 0; i < array.length(); i++) {
                    Log.d("查看数组", "array.getInt:" + array.getInt(i));
                    sequence.add(array.getInt(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //清空画中画列表
            LanleRioSender.pictureList.clear();
            //按顺序读文件
            Log.d("测试文字显示", "diy_Sequence_text.size():" + sequence.size());
            // pictureList ends up with one DiyTextItem per sequence entry, in the same order.
            for (int i = 0; i < sequence.size(); i++) {
                LanleRioSender.pictureList.add(readTextItem(sequence.get(i)));
            }

            readTextItem(0);

        } else {

            // The resource array must hold at least six drawables, because the loop below reads
            // pictures[0..5].
            TypedArray resIDs = context.getResources().obtainTypedArray(R.array.diy_text_picture_init);
            //先清除文件夹
            String deletePath = LanleRioSender.saveDir + "/diy_text";
            // Removes every saved item, so the six defaults start from an empty folder.
            FileOperations.deletePath(deletePath);
            String[] defaultTexts = {"Hello Fairy", "Welcome", "Merry Christmas", "Happy New Year", "Good Luck", "Happy Birthday"};
            int length = resIDs.length();
            int[] pictures = new int[length];
            for (int i = 0; i < length; i++) {
                pictures[i] = resIDs.getResourceId(i, 0);
            }
            resIDs.recycle();

            totalNum = 0;
            //先清空图片列表
            LanleRioSender.pictureList.clear();
            sequence.clear();
            // Each default item i goes to folder i; sequence is appended here directly, not
            // through saveProperties.
            for (int i = 0; i < 6; i++) {

                sequence.add(i);

                bitmaps[0] = ((BitmapDrawable) context.getResources().getDrawable(pictures[i])).getBitmap();       //初始化默认画中画

                currentIndex = i;                  //当前的进度值  赋值为0~总个数 - 1
                totalNum++;                //1~x
                text = defaultTexts[i];
                speed = 90;
                direction = 3;
                backgroundColor = Color.BLACK;
                // The gradient presets cycle by index: items 0 and 3 get flag 2, items 1 and 4 get
                // flag 3, and items 2 and 5 get flag 4.
                int a = i % 3;
                if (a == 0) {
                    gradientFlag = 2;
                } else if (a == 1) {
                    gradientFlag = 3;
                } else {
                    gradientFlag = 4;
                }
                backgroundSwitch = false;

                text = defaultTexts[i];
                //初始化渐变颜色

                gradientColors[0][0] = Color.HSVToColor(new float[]{60, 1.0f, 1.0f});
                gradientColors[0][1] = Color.HSVToColor(new float[]{0, 1.0f, 1.0f});
                gradientColors[0][2] = Color.HSVToColor(new float[]{300, 1.0f, 1.0f});
                gradientColors[1][0] = Color.HSVToColor(new float[]{300, 1.0f, 1.0f});
                gradientColors[1][1] = Color.HSVToColor(new float[]{240, 1.0f, 1.0f});
                gradientColors[1][2] = Color.HSVToColor(new float[]{180, 1.0f, 1.0f});
                gradientColors[2][0] = Color.HSVToColor(new float[]{60, 1.0f, 1.0f});
                gradientColors[2][1] = Color.HSVToColor(new float[]{120, 1.0f, 1.0f});
                gradientColors[2][2] = Color.HSVToColor(new float[]{180, 1.0f, 1.0f});

                //默认单个颜色创建
                singleTextColors.clear();
                for (int j = 0; j < text.length(); j++) {
                    singleTextColors.add(Color.RED);
                }

                // pageCount 2 makes saveProperties neither add to nor remove from sequence, so the
                // entry added above is not added twice.
                LanleRioSender.pageCount = 2;
                saveItem();
                saveProperties();
            }
        }

    }

    /**
     * Integer linear rescale; the multiplication happens before the division. inMax must differ
     * from inMin, or the division throws ArithmeticException. Example: mapRange(120, 0, 360, 0,
     * 180) = 120 * 180 / 360 + 0 = 60.
     */
    public static int mapRange(int value, int inMin, int inMax, int outMin, int outMax) {
        return (value - inMin) * (outMax - outMin) / (inMax - inMin) + outMin;
    }

    /**
     * Parses diy_text/<droxID>/<droxID>.txt into a new item. On a JSONException, the fields read
     * before the failure keep their values, the rest keep DiyTextItem defaults, and the item is
     * still returned.
     */
    public static DiyTextItem readTextItem(int droxID) {
        DiyTextItem textItem = new DiyTextItem();

        //创建路径
        String savePath = LanleRioSender.saveDir + "/diy_text/" + droxID + "/" + droxID + ".txt";    //找到文件路径

        File file = new File(savePath);
        String contentBuffer = FileOperations.readTxtFile(file);


        JSONObject rootMSG;

        try {
            rootMSG = new JSONObject(contentBuffer);

            //取出数据，存进textItem
            if (true) {
                int diy_num_at_present_text = rootMSG.getInt("diy_num_at_present_text");    //标记
            }
            textItem.speed = rootMSG.getInt("diy_text_speed");
            textItem.direction = rootMSG.getInt("diy_text_direction");
            textItem.text = rootMSG.getString("diy_text_data");
            textItem.backgroundColor = rootMSG.getInt("background_color");
            textItem.gradientFlag = rootMSG.getInt("GradualChange_color_flag");
            textItem.backgroundSwitch = rootMSG.getBoolean("background_color_switch");
            // Files without this key keep DiyTextItem's default red.
            if (rootMSG.has("all_text_color")) {
                Log.d("DIY文字", "1");
                textItem.allTextColor = rootMSG.getInt("all_text_color");
            } else {
                Log.d("DIY文字", "2");
            }
            {
                //二维数组
                JSONArray jsonArray = rootMSG.getJSONArray("GradualChange_color");
                // The stored array must be at most 3 by 3, the size of textItem.gradientColors.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray array = jsonArray.getJSONArray(i);
                    for (int j = 0; j < array.length(); j++) {
                        textItem.gradientColors[i][j] = array.getInt(j);
                    }
                }

                jsonArray = rootMSG.getJSONArray("single_text_color");
                for (int i = 0; i < jsonArray.length(); i++) {
                    textItem.singleColors.add(jsonArray.getInt(i));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return textItem;
    }


    //保存数据
    public static void saveItem() {
        JSONObject jsonObject = new JSONObject();
        //创建路径
        String savePath = LanleRioSender.saveDir + "/diy_text/" + currentIndex + "/";
        // Deleting the folder first means appendLine creates a file holding only this item's line.
        FileOperations.deletePath(LanleRioSender.saveDir + "/diy_text/" + currentIndex);    //清空再建文件夹

        try {
            //存放历史
            jsonObject.put("Diy_name", "未命名");
            jsonObject.put("Diy_path", savePath);
            //数字标识
            jsonObject.put("diy_num_at_present_text", currentIndex);
            jsonObject.put("diy_text_speed", speed);
            jsonObject.put("diy_text_direction", direction);
            jsonObject.put("diy_text_data", text);

            jsonObject.put("background_color", backgroundColor);     //背景颜色

            jsonObject.put("bright", 1);//亮度 1~?

            //渐变功能
            jsonObject.put("GradualChange_color_flag", gradientFlag);  //使用的颜色配置数组的下标
            jsonObject.put("background_color_switch", backgroundSwitch);

            jsonObject.put("all_text_color", allTextColor);


            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < singleTextColors.size(); i++) {        //逐个进行保存
                jsonArray.put(i, singleTextColors.get(i));
            }
            jsonObject.put("single_text_color", jsonArray);

            JSONArray gradientArray = new JSONArray();
            for (int i = 0; i < 3; i++) {       //3 3 二维数组
                JSONArray presetArray = new JSONArray();
                for (int j = 0; j < 3; j++) {
                    presetArray.put(j, gradientColors[i][j]);
                }
                gradientArray.put(i, presetArray);
            }
            jsonObject.put("GradualChange_color", gradientArray);

            String jsonStr = jsonObject.toString() + "\r\n";
            // The bitmap is saved only after the JSON is built; a JSONException skips both writes.
            FileOperations.appendLine(savePath, currentIndex + ".txt", jsonStr);
            // 保存
            FileOperations.saveBitmap(bitmaps[0], savePath + 0 + ".png");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("查看个数", "Diy_Global_Parameter_picture.diy_num_at_present" + DiyGlobalPictureConfig.diy_num_at_present);
    }

    /**
     * Overwrites the static fields from pictureList entry index. textColor, hue, saturation,
     * brightness and bitmaps are not changed.
     */
    public static void loadItem(int index) {
        //加载值给本地

        DiyTextConfig.text = LanleRioSender.pictureList.get(index).text;
        DiyTextConfig.direction = LanleRioSender.pictureList.get(index).direction;
        DiyTextConfig.speed = LanleRioSender.pictureList.get(index).speed;
        DiyTextConfig.backgroundColor = LanleRioSender.pictureList.get(index).backgroundColor;
        DiyTextConfig.gradientFlag = LanleRioSender.pictureList.get(index).gradientFlag;
        // Assigns the item's array itself rather than a copy, so edits to
        // DiyTextConfig.gradientColors also change the pictureList entry.
        DiyTextConfig.gradientColors = LanleRioSender.pictureList.get(index).gradientColors;
        DiyTextConfig.allTextColor = LanleRioSender.pictureList.get(index).allTextColor;
        DiyTextConfig.singleTextColors.clear();
        // singleTextColors keeps its own list object; only its contents are replaced.
        DiyTextConfig.singleTextColors.addAll(LanleRioSender.pictureList.get(index).singleColors);
        DiyTextConfig.backgroundSwitch = LanleRioSender.pictureList.get(index).backgroundSwitch;
    }
}
