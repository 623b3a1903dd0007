/*
 * Holds static state shared by the picture screens (save directory, selection, sending flag, image
 * views, properties, picture list and counters), sends scene mode commands to all devices in the
 * BLE model's MAC list, and turns a picture's JSON dot grid into a flat array of RGB triples. Both
 * senders build a ModeCommand carrying speed from DiyGlobalPictureConfig and brightness from
 * SceneSeekBarFragment.sProgress.
 */
package app.diy.scene;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.diy_picture_property_1;

import app.ble.command2.ModeCommand;
import app.ui.base.BaseApplication;
import app.scene.listeners2.SceneSeekBarFragment;
import app.diy.text.DiyTextItem;
import pictures.catalog.PictureLibrary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanleRioSender {

    public static Boolean isSending = Boolean.valueOf(false);
    public static int selectedIndex;
    public static String saveDir;
    /**
     * Whether the picture property file existed when DiyGlobalPictureConfig last read it.
     */
    public static boolean propertyFileExists;
    public static ArrayList<ImageView> imageViews = new ArrayList();
    public static ArrayList<diy_picture_property_1> properties = new ArrayList();
    public static ArrayList<DiyTextItem> pictureList = new ArrayList();
    public static int frameCount = 0;
    public static int pageCount = 0;
    public static int cmdIndex = 0;

    /**
     * Uses the library category and cmdIndex, each plus one, with the global speed and direction;
     * category 0 and cmdIndex 0 give type 1, arg1 1.
     */
    public static void sendCurrentScene() {
        ModeCommand modeCommand = new ModeCommand();
        modeCommand.type = PictureLibrary.category + 1;
        modeCommand.arg1 = cmdIndex + 1;
        modeCommand.arg2 = DiyGlobalPictureConfig.diy_picture_speed;
        modeCommand.arg3 = DiyGlobalPictureConfig.diy_picture_direction;
        modeCommand.arg4 = SceneSeekBarFragment.sProgress;
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, modeCommand, null, null);
    }

    public static void sendScene(int type, int index, int direction) {
        ModeCommand modeCommand = new ModeCommand();
        modeCommand.type = type + 1;
        // Only types below 15 get a one-based index: type 3, index 0 becomes type 4, arg1 1, while
        // type 15, index 5 becomes type 16, arg1 5.
        modeCommand.arg1 = type < 15 ? index + 1 : index;
        modeCommand.arg2 = DiyGlobalPictureConfig.diy_picture_speed;
        modeCommand.arg3 = direction;
        modeCommand.arg4 = SceneSeekBarFragment.sProgress;
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, modeCommand, null, null);
    }


    /**
     * Returns one [r, g, b] row per pixel, filled in reading order across dotList rows. A
     * JSONException returns the array as built so far: 400 zero rows if parsing fails early,
     * otherwise a partly filled array.
     */
    public static int[][] parseDotList(String json) {
        int[][] colors = new int[400][3];
        int width = 1;
        try {
            JSONObject root = new JSONObject(json);
            // The "form" value is itself a JSON string, parsed in a second step; without it width
            // and height stay 1, so the result holds a single pixel.
            String formString = root.optString("form", null);
            int height = 1;
            if (!TextUtils.isEmpty(formString)) {
                JSONObject form = new JSONObject(formString);
                // A form without these keys gives 0, and then a zero-length array.
                height = form.optInt("heightPixel", 0);
                width = form.optInt("widthPixel", 0);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder message = new StringBuilder("analyzeJSON2解析的结果：");
                message.append("heightPixel:" + height + " widthPixel:" + width);
                stringBuilder.append(message.toString());
                Log.d("测试jSON", stringBuilder.toString());
            }
            int pixelCount = height * width;
            // Sized as height times width before any dot is read; with width 2 and height 2 the
            // four dots fill rows 0..3.
            colors = new int[pixelCount][3];
            StringBuilder lengthMessage = new StringBuilder("colour.length：");
            lengthMessage.append(colors.length);
            Log.d("测试jSON", lengthMessage.toString());
            JSONArray dotList = root.getJSONArray("dotList");
            // num runs across all rows without resetting, so row breaks in dotList do not affect
            // placement; more dots than height times width raise ArrayIndexOutOfBoundsException,
            // which the JSONException catch does not cover.
            int num = 0;
            for (int rowIndex = 0; rowIndex < dotList.length(); rowIndex++) {
                JSONArray row = dotList.getJSONArray(rowIndex);
                StringBuilder rowMessage = new StringBuilder("row_object.length()：");
                rowMessage.append(row.length());
                Log.d("测试jSON", rowMessage.toString());
                StringBuilder listMessage = new StringBuilder("json_dotList.length()：");
                listMessage.append(dotList.length());
                Log.d("测试jSON", listMessage.toString());
                int column = 0;
                while (column < row.length()) {
                    JSONArray dot = row.getJSONArray(column);
                    StringBuilder numMessage = new StringBuilder("num：");
                    numMessage.append(num);
                    Log.d("测试jSON", numMessage.toString());
                    for (int channel = 0; channel < 3; channel++) {
                        int value = dot.getInt(channel);
                        colors[num][channel] = value;
                    }
                    column++;
                    num++;
                }
            }
            StringBuilder endMessage = new StringBuilder("json_dotList.length()：");
            endMessage.append(dotList.length());
            Log.d("测试jSON", endMessage.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return colors;
    }


}
