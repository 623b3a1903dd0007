/*
 * Holds the shared editing state for the part DIY screens and turns DIY data into Bluetooth
 * commands, local save folders and upload files. The command methods read either the global
 * Parts_List.Parts_List_Class and AssemblyUnitDiyProperty_Config or a passed AssemblyUnitDiyClass.
 * They build int arrays indexed by part id, LED index or frame id, and hand them to the app's
 * BleModel for the addresses in macList. Large colour buffers go through SendDataAutoMTU_B5
 * (static image) or SendDataAutoMTU_B9 (per-frame data), which split them into packets sized from
 * MtuNegotiator.MTU_PAYLOAD. Send_Diy_list_click runs the full sequence for one stored DIY:
 * layout, per-part LED selection and mode, then static and dynamic pixel data. The file methods
 * keep each DIY in its own folder as data.txt JSON plus logo images, and the upload and download
 * methods wrap those as JSON files in the cache directory for amazonUploadUtil.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.AssemblyUnitDiy.upload.UploadUI;
import com.welrelor.sslight.AssemblyUnitDiy.upload.amazonUploadUtil;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.GsonUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.ArrayDataCmd;
import app.ble.command2.ChannelCommand;
import app.ble.command2.ChannelLevelCmd;
import app.ble.command2.ColorListCmd;
import app.ble.command2.IntArrayCmd;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.SetColorListCmd;
import app.ble.command2.SixValueCmd;
import app.ble.command2.ZoneSelectLedCmd;
import app.diy.scene.LanleRioSender;
import app.file.FileOperations;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every field and method is static, so the state below is shared by all screens that use this
 * class for the life of the process.
 */
public class DiyGlobalPartsConfig {
    /**
     * Screen type codes; each has a distinct value from 0 to 5, so a type can be matched with ==.
     */
    public static final int type_diy_picture_edit = 0;
    public static final int type_diy_picture_static = 1;
    public static final int type_diy_picture_dynamic_run = 2;
    public static final int type_new_diy_picture_static = 3;
    public static final int type_save_diy_picture_static = 4;
    public static final int type_new_diy_picture_dynamic = 5;

    public static final int tool_pen = 0;//画笔
    public static final int tool_eraser = 1;//橡皮擦
    /**
     * Property of the part currently being edited; Send_Ble_ZoneModeSelect(),
     * Send_Sketchpad_Data_All(int[]) and Send_Sketchpad_Data_All_Dynamic(int,int[]) read its
     * PartsId, mode, localityNum and DynamicData, so it must be filled before those are called.
     */
    public static AssemblyUnitDiyProperty AssemblyUnitDiyProperty_Config = new AssemblyUnitDiyProperty();//部件属性配置类
    public static int colour_select = 0xFFFF0000;//当前选中的颜色
    public static int tool_select = tool_pen;//当前选中的工具
    public static boolean trash_can_select = false;
    public static boolean refresh_flag = true;//是否刷新
    public static boolean translation_enabled = false;//是否允许平移
    public static float ratio_show = 1;//显示缩放比例
    public static int CmdS_D0_type = 0;
    public static int old_LED_NUM = 0;//LED_NUM的配置
    public static int old_LED_X = 0;//LED_X的配置
    public static int old_LED_Y = 0;//LED_Y的配置
    /**
     * Built once when the class loads, from the external storage root and the package name; every
     * save, read, duplicate check and delete that takes no root argument works under this folder.
     */
    public static String Save_DIY_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/media/" + ((MyApp) BaseApplication.instance).getPackageName()+"/Parts_DIY";

    /**
     * 判断矩阵是否存在 (当前部件列表)
     * @return
     */
    public static boolean judgeMatrix(){
        // A matrix counts as present only when the current list has a matrix property and both
        // XLed and YLed are non-zero; a null property or either count at 0 gives false.
        if(Parts_List.Parts_List_Class.devMatrixProperty_this == null){//矩阵不存在
            return false;
        }
        if(Parts_List.Parts_List_Class.devMatrixProperty_this.XLed == 0 || Parts_List.Parts_List_Class.devMatrixProperty_this.YLed == 0){//矩阵不存在
            return false;
        }
        return true;
    }

    /**
     * 判断矩阵是否存在 (DIY列表的部件)
     * @return
     */
    public static boolean judgeMatrix(AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        // Same test for a given DIY; Send_Diy_list_click uses it to choose between the X/Y layout
        // command and the plain LED-count command.
        if(AssemblyUnitDiyClass_this.devMatrixProperty_this == null){//矩阵不存在
            return false;
        }
        if(AssemblyUnitDiyClass_this.devMatrixProperty_this.XLed == 0 || AssemblyUnitDiyClass_this.devMatrixProperty_this.YLed == 0){//矩阵不存在
            return false;
        }
        return true;
    }

    /**
     * 配置玩具IO
     * @param IODeployProperty_Class
     */
    public static void ToyIOControlConfig(ArrayList<IODeployProperty> IODeployProperty_Class){
        // 28 slots = five IO entries of five values each plus a last entry of three.
        int[] data = new int[28];
        int index=0;
        // The list must hold at least six entries; any beyond index 5 are ignored. Entries 0 to 4
        // go out as type, PowerOnOff, Speed, Mode, bright, while entry 5 has no type or bright and
        // sends PowerOnOff, Mode, Speed in that order.
        for (int i = 0; i < 6; i++) {
            if(i == 5){//固定颜色
                data[index++]=IODeployProperty_Class.get(i).PowerOnOff;
                data[index++]=IODeployProperty_Class.get(i).Mode;
                data[index++]=IODeployProperty_Class.get(i).Speed;
            }else{
                data[index++]= IODeployProperty_Class.get(i).type;
                data[index++]= IODeployProperty_Class.get(i).PowerOnOff;
                data[index++]= IODeployProperty_Class.get(i).Speed;
                data[index++]= IODeployProperty_Class.get(i).Mode;
                data[index++]= IODeployProperty_Class.get(i).bright;
            }
        }
        IntArrayCmd mIntArrayCmd = new IntArrayCmd(data);
        // BleModel is fetched from the application on each call, so the send goes to whatever
        // addresses macList holds at that moment.
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Callbacks are null, so the outcome of the send is not observed here.
        mBleModel.sendCommandWithCallback(mBleModel.macList, mIntArrayCmd, null, null);

    }

    /**
     * 配置玩具IO (当前部件列表中的IO，index处替换为指定配置)
     * @param index
     * @param IODeployProperty_Class
     */
    public static void ToyIOControlConfig(int index,IODeployProperty IODeployProperty_Class){
        // Builds the same 28-value layout as the list overload. Slot index takes the given
        // property, and every other slot comes from the IO list of the current
        // Parts_List.Parts_List_Class. An index outside 0 to 5 sends the stored list unchanged.
        int[] data = new int[28];
        int dataIndex=0;
        for (int i = 0; i < 6; i++) {
            if(index == i){
                if(i == 5){//固定颜色
                    data[dataIndex++]=IODeployProperty_Class.PowerOnOff;
                    data[dataIndex++]=IODeployProperty_Class.Mode;
                    data[dataIndex++]=IODeployProperty_Class.Speed;
                }else{
                    data[dataIndex++]= IODeployProperty_Class.type;
                    data[dataIndex++]= IODeployProperty_Class.PowerOnOff;
                    data[dataIndex++]= IODeployProperty_Class.Speed;
                    data[dataIndex++]= IODeployProperty_Class.Mode;
                    data[dataIndex++]= IODeployProperty_Class.bright;
                }
            }else{
                if(i == 5){//固定颜色
                    data[dataIndex++]=Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).PowerOnOff;
                    data[dataIndex++]=Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).Mode;
                    data[dataIndex++]=Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).Speed;
                }else{
                    data[dataIndex++]= Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).type;
                    data[dataIndex++]= Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).PowerOnOff;
                    data[dataIndex++]= Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).Speed;
                    data[dataIndex++]= Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).Mode;
                    data[dataIndex++]= Parts_List.Parts_List_Class.IODeployProperty_Class.get(i).bright;
                }
            }
        }
        IntArrayCmd mIntArrayCmd = new IntArrayCmd(data);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mIntArrayCmd, null, null);

    }

    /**
     * 配置玩具IO
     * @param IODeployProperty_Class
     */
    public static void ToyIOControlConfig(ArrayList<IODeployProperty> IODeployProperty_ClassArray,int index,IODeployProperty IODeployProperty_Class){
        // Like the previous overload, but the untouched slots come from the passed list rather
        // than the global one, and neither list is modified. Example: index 5 puts the given
        // PowerOnOff, Mode, Speed into data[25], data[26] and data[27], because entries 0 to 4
        // fill data[0] to data[24].
        int[] data = new int[28];
        int dataIndex=0;
        for (int i = 0; i < 6; i++) {
            if(index == i){
                if(i == 5){//固定颜色
                    data[dataIndex++]=IODeployProperty_Class.PowerOnOff;
                    data[dataIndex++]=IODeployProperty_Class.Mode;
                    data[dataIndex++]=IODeployProperty_Class.Speed;
                }else{
                    data[dataIndex++]= IODeployProperty_Class.type;
                    data[dataIndex++]= IODeployProperty_Class.PowerOnOff;
                    data[dataIndex++]= IODeployProperty_Class.Speed;
                    data[dataIndex++]= IODeployProperty_Class.Mode;
                    data[dataIndex++]= IODeployProperty_Class.bright;
                }
            }else{
                if(i == 5){//固定颜色
                    data[dataIndex++]=IODeployProperty_ClassArray.get(i).PowerOnOff;
                    data[dataIndex++]=IODeployProperty_ClassArray.get(i).Mode;
                    data[dataIndex++]=IODeployProperty_ClassArray.get(i).Speed;
                }else{
                    data[dataIndex++]= IODeployProperty_ClassArray.get(i).type;
                    data[dataIndex++]= IODeployProperty_ClassArray.get(i).PowerOnOff;
                    data[dataIndex++]= IODeployProperty_ClassArray.get(i).Speed;
                    data[dataIndex++]= IODeployProperty_ClassArray.get(i).Mode;
                    data[dataIndex++]= IODeployProperty_ClassArray.get(i).bright;
                }
            }
        }
        IntArrayCmd mIntArrayCmd = new IntArrayCmd(data);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mIntArrayCmd, null, null);

    }

    /**
     * 全局控制玩具开关机
     * @param AssemblyUnitDiyClass_this
     * @param OnOff
     */
    public static void ToyIOControlGlobalOnOff(AssemblyUnitDiyClass AssemblyUnitDiyClass_this,int OnOff){
        // A null or empty IO list sends nothing. Otherwise each entry's PowerOnOff is overwritten
        // in place on the passed DIY before the whole list is sent, so the change stays in that
        // object.
        if(AssemblyUnitDiyClass_this.IODeployProperty_Class!=null && AssemblyUnitDiyClass_this.IODeployProperty_Class.size()>0){
            for (int i = 0; i < AssemblyUnitDiyClass_this.IODeployProperty_Class.size(); i++) {
                AssemblyUnitDiyClass_this.IODeployProperty_Class.get(i).PowerOnOff = OnOff;
            }
            ToyIOControlConfig(AssemblyUnitDiyClass_this.IODeployProperty_Class);
        }
    }

    /**
     * 全局部件开关机 不更新 UI
     * @param OnOff
     * @param PartsId
     */
    public static void ZoneOnOff_Global_NoSave(int OnOff,int PartsId){
        // Works on copies collected in a local list, so the global localityData keeps its old
        // powerSwitch values and only the device is told. Part PartsId is kept on (1) and every
        // other part takes OnOff.
        int size = Parts_List.Parts_List_Class.localityData.size();
        ArrayList<AssemblyUnitDiyProperty> LocalityDataTemp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AssemblyUnitDiyProperty Temp = new AssemblyUnitDiyProperty();
            Temp.copy(Parts_List.Parts_List_Class.localityData.get(i));
            if(Temp.PartsId == PartsId){
                Temp.powerSwitch = 1;
            }else{
                Temp.powerSwitch = OnOff;
            }
            LocalityDataTemp.add(Temp);
        }
        // Send_ZoneOnOff forces data[PartsId] to 1 again, so that part is on even when no entry in
        // the list carries its id.
        DiyGlobalPartsConfig.Send_ZoneOnOff(LocalityDataTemp,PartsId);

    }

    /**
     * 全局部件开关机
     * @param OnOff
     */
    public static void ZoneOnOff_Global(int OnOff){
        // Each entry is replaced by a fresh copy carrying the new powerSwitch rather than changed
        // in place, so objects taken from the list earlier keep their old value.
        int size = Parts_List.Parts_List_Class.localityData.size();
        for (int i = 0; i < size; i++) {
            AssemblyUnitDiyProperty Temp = new AssemblyUnitDiyProperty();
            Temp.copy(Parts_List.Parts_List_Class.localityData.get(i));
            Temp.powerSwitch = OnOff;
            Parts_List.Parts_List_Class.localityData.set(i,Temp);
        }
        DiyGlobalPartsConfig.Send_ZoneOnOff(Parts_List.Parts_List_Class.localityData);
    }

    /**
     * 全局部件开关机
     * @param OnOff
     */
    public static void ZoneOnOff_Global(int OnOff,int PartsId){
        // Same as the one-argument form, except that part PartsId is stored as on (1) whatever
        // OnOff is, and the send path forces it on again.
        int size = Parts_List.Parts_List_Class.localityData.size();
        for (int i = 0; i < size; i++) {
            AssemblyUnitDiyProperty Temp = new AssemblyUnitDiyProperty();
            Temp.copy(Parts_List.Parts_List_Class.localityData.get(i));
            if(Temp.PartsId == PartsId){
                Temp.powerSwitch = 1;
            }else{
                Temp.powerSwitch = OnOff;
            }
            Parts_List.Parts_List_Class.localityData.set(i,Temp);

        }
        DiyGlobalPartsConfig.Send_ZoneOnOff(Parts_List.Parts_List_Class.localityData,PartsId);
    }

    /**
     * 设置整套部件开关
     * @param PartsOnOffData
     * @param PartsId
     */
    public static void Send_ZoneOnOff(ArrayList<AssemblyUnitDiyProperty> PartsOnOffData,int PartsId){
        // One slot per part id from 0 to Parts_All_Num - 1, and parts absent from the list stay 0.
        // Every PartsId in the list, and PartsId itself, must be below Parts_All_Num. When two
        // entries share a PartsId the later one wins. Example: entries {id 0: 1, id 2: 0} with
        // PartsId 2 and Parts_All_Num 4 give [1,0,1,0].
        int size = PartsOnOffData.size();
        int[] data = new int[AssemblyUnitDiyUtil.Parts_All_Num];
        // A new Java int array is already zero-filled; this loop only makes the default of 0
        // explicit.
        for (int i = 0; i < AssemblyUnitDiyUtil.Parts_All_Num; i++) {
            data[i] = 0;
        }
        for (int i = 0; i < size; i++) {
            data[PartsOnOffData.get(i).PartsId] = PartsOnOffData.get(i).powerSwitch;
        }
        data[PartsId] = 1;
        ArrayDataCmd mArrayDataCmd = new ArrayDataCmd(data);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mArrayDataCmd, null, null);

    }

    /**
     * 设置整套部件开关
     * @param PartsOnOffData
     */
    public static void Send_ZoneOnOff(ArrayList<AssemblyUnitDiyProperty> PartsOnOffData){
        // Same packing, but no part is forced on, so the stored powerSwitch values go out exactly
        // as the list holds them.
        int size = PartsOnOffData.size();
        int[] data = new int[AssemblyUnitDiyUtil.Parts_All_Num];
        for (int i = 0; i < AssemblyUnitDiyUtil.Parts_All_Num; i++) {
            data[i] = 0;
        }
        for (int i = 0; i < size; i++) {
            data[PartsOnOffData.get(i).PartsId] = PartsOnOffData.get(i).powerSwitch;
        }
        ArrayDataCmd mArrayDataCmd = new ArrayDataCmd(data);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mArrayDataCmd, null, null);

    }

    /**
     * 设置部件开关
     * @param PartsId
     * @param OnOff
     * @param AssemblyUnitDiyClass_this
     */
    public static void Send_ZoneOnOff_oneself(int PartsId,int OnOff,AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        int size = AssemblyUnitDiyClass_this.localityData.size();
        // There is one slot per possible part id, so the stored PartsIds and PartsId must all lie
        // below Parts_All_Num.
        int[] data = new int[AssemblyUnitDiyUtil.Parts_All_Num];
        for (int i = 0; i < size; i++) {
            data[AssemblyUnitDiyClass_this.localityData.get(i).PartsId] = AssemblyUnitDiyClass_this.localityData.get(i).powerSwitch;
        }
        // Applied after the stored states, so the given OnOff overrides what localityData holds
        // for that part; the stored list itself is not changed.
        data[PartsId] = OnOff;
        ArrayDataCmd mArrayDataCmd = new ArrayDataCmd(data);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mArrayDataCmd, null, null);
    }

    /**
     * 以DIY的形式编程
     */
    public static void SendAll_Dynamic_Developer(AssemblyUnitDiyClass AssemblyUnitDiyClass_,AssemblyUnitDiyProperty AssemblyUnitDiyProperty_){
        AssemblyUnitDiyClass Parts_List_Class_Temp = new AssemblyUnitDiyClass();
        AssemblyUnitDiyProperty AssemblyUnitDiyProperty_Temp = new AssemblyUnitDiyProperty();

        Parts_List_Class_Temp.copy(AssemblyUnitDiyClass_);
        AssemblyUnitDiyProperty_Temp.copy(AssemblyUnitDiyProperty_);
        // The edited property is merged into a copy of the DIY. A new DIY (DIY_Type equal to
        // DIY_Type_new) is appended; otherwise DIY_Type is used as the index of the entry it
        // replaces, so it must be a valid position in localityData.
        if(AssemblyUnitDiyProperty_Temp.DIY_Type == AssemblyUnitDiyProperty.DIY_Type_new){//新增的DIY
            Parts_List_Class_Temp.localityData.add(AssemblyUnitDiyProperty_Temp);
        }else{//之前添加的DIY
            Parts_List_Class_Temp.localityData.set(AssemblyUnitDiyProperty_Temp.DIY_Type,AssemblyUnitDiyProperty_Temp);
        }

        int LED_num = Parts_List_Class_Temp.Led_num;
        // One row per frame slot and one column per LED; every cell starts at 0xFF000000, so LEDs
        // that no part paints in a frame are sent with that value.
        int[][] sketchpad_data_temp = new int[AssemblyUnitDiyUtil.DynamicMAXNum][LED_num];
        int size = Parts_List_Class_Temp.localityData.size();
        for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            for (int j = 0; j < LED_num; j++) {
                sketchpad_data_temp[i][j] = 0xFF000000;
            }
        }
        // For each part and each of its frames, the frame id picks the row and the part's
        // localityNum maps the k-th value to its LED. Example: localityNum [3,4] and a frame with
        // id 2 holding [a,b] set row 2, columns 3 and 4, to a and b. Frame ids must be below
        // DynamicMAXNum, LED indexes below Led_num, and each frame needs at least as many values
        // as localityNum has entries.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < Parts_List_Class_Temp.localityData.get(i).DynamicData.size(); j++) {
                int ledCount = Parts_List_Class_Temp.localityData.get(i).localityNum.size();
                for (int k = 0; k < ledCount; k++) {
                    sketchpad_data_temp[Parts_List_Class_Temp.localityData.get(i).DynamicData.get(j).id]
                            [Parts_List_Class_Temp.localityData.get(i).localityNum.get(k)] =
                            Parts_List_Class_Temp.localityData.get(i).DynamicData.get(j).DynamicData.get(k);
                }
            }
        }
        // All DynamicMAXNum rows are sent, including rows no part touched, with command type row +
        // 1, so frame id 0 goes out as type 1.
        for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            DiyGlobalPartsConfig.SendDataAutoMTU_B9(i+1, sketchpad_data_temp[i]);
        }

    }

    /**
     * 按MTU分包发送画板数据
     */
    public static void SendDataAutoMTU_B5(int[] buf){
        // Splits the colour buffer into packets whose value count plus a 4-slot header fits
        // MtuNegotiator.MTU_PAYLOAD; each packet carries its start index and exclusive end index.
        int bufSize = buf.length;
        int CmdSize = 4;
        // CmdActual counts packets needed at MTU_PAYLOAD - 4 values each, and CmdAll recomputes
        // the count from the total size with headers. Example: MTU_PAYLOAD 20 and 40 values give
        // CmdActual ceil(40/16) = 3, CmdAllSize 3*4 + 40 = 52 and CmdAll ceil(52/20) = 3.
        int CmdActual = (int) Math.ceil(bufSize /((MtuNegotiator.MTU_PAYLOAD - CmdSize) * 1.0));
        int MtuPayload = MtuNegotiator.MTU_PAYLOAD;
        int CmdAllSize = CmdActual * CmdSize + buf.length;
        int CmdAll = (int) Math.ceil(CmdAllSize / (MtuPayload * 1.0));
        int lend = 0;
        int bufIndex = 0;
        // Trace of the same example: the packets cover 0-16, 16-32 and 32-40, the last taking the
        // 8 values left. An empty buffer gives CmdAll 0, so nothing is sent.
        for (int i = 0; i < CmdAll; i++) {
            MtuPayload = MtuNegotiator.MTU_PAYLOAD;
            // bufSize counts the values not yet sent; a full packet takes MtuPayload - CmdSize of
            // them and whatever remains goes into the last packet.
            if (bufSize > MtuPayload - CmdSize) {
                lend = MtuPayload - CmdSize;
                bufSize = bufSize - lend;
            } else {
                lend = bufSize;
            }

            int[] dataBuf = new int[lend];
            int startPoint = bufIndex;
            int endPoint = startPoint + lend;
            for (int j = 0; j < dataBuf.length; j++) {
                dataBuf[j] = buf[bufIndex++];
            }
            ColorListCmd mColorListCmd = new ColorListCmd(startPoint, endPoint, dataBuf);
            BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
            mBleModel.sendCommandWithCallback(mBleModel.macList, mColorListCmd, null, null);
        }
    }

    /**
     * 按MTU分包发送动图数据
     */
    public static void SendDataAutoMTU_B9(int CommandType,int[] buf){
        // Same chunking as SendDataAutoMTU_B5 but with a 5-slot header, since every packet also
        // carries CommandType. Example: MTU_PAYLOAD 20 and 40 values give CmdActual ceil(40/15) =
        // 3, CmdAll ceil(55/20) = 3 and packets of 15, 15 and 10 values.
        int bufSize = buf.length;
        int CmdSize = 5;
        int CmdActual = (int) Math.ceil(bufSize /((MtuNegotiator.MTU_PAYLOAD - CmdSize) * 1.0));
        int MtuPayload = MtuNegotiator.MTU_PAYLOAD;
        int CmdAllSize = CmdActual * CmdSize + buf.length;
        int CmdAll = (int) Math.ceil(CmdAllSize / (MtuPayload * 1.0));
        int lend = 0;
        int bufIndex = 0;
        for (int i = 0; i < CmdAll; i++) {
            MtuPayload = MtuNegotiator.MTU_PAYLOAD;
            if (bufSize > MtuPayload - CmdSize) {
                lend = MtuPayload - CmdSize;
                bufSize = bufSize - lend;
            } else {
                lend = bufSize;
            }

            int[] dataBuf = new int[lend];
            int startPoint = bufIndex;
            int endPoint = startPoint + lend;
            for (int j = 0; j < dataBuf.length; j++) {
                dataBuf[j] = buf[bufIndex++];
            }
            SetColorListCmd mSetColorListCmd = new SetColorListCmd(CommandType,startPoint, endPoint, dataBuf);
            BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // Queued through sendCommandWithDelay with the delay argument 10L, unlike the B5 path,
            // which uses sendCommandWithCallback.
            mBleModel.sendCommandWithDelay(mBleModel.macList, mSetColorListCmd, 10L);
        }
    }

    /**
     * 发送动图画板
     */
    public static void Send_Sketchpad_Data_All_Dynamic(int index,int[] sketchpad_data){
        // Rebuilds only one frame, the one whose id is
        // AssemblyUnitDiyProperty_Config.DynamicData.get(index).id, across every part in the
        // current list. It then overlays the edited part's pixels from sketchpad_data.
        int LED_num = Parts_List.Parts_List_Class.Led_num;
        int[] sketchpad_data_temp = new int[LED_num];
        AssemblyUnitDiyClass Parts_List_Class = Parts_List.Parts_List_Class;

        int size = Parts_List_Class.localityData.size();
        for (int i = 0; i < LED_num; i++) {
            sketchpad_data_temp[i] = 0xFF000000;
        }
        // For each part only the first frame with a matching id is used (break), and parts lacking
        // that frame leave their LEDs at the fill value. Here the copy runs over the frame's value
        // count, so each value needs a matching localityNum entry.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < Parts_List.Parts_List_Class.localityData.get(i).DynamicData.size(); j++) {
                if(Parts_List.Parts_List_Class.localityData.get(i).DynamicData.get(j).id ==
                        AssemblyUnitDiyProperty_Config.DynamicData.get(index).id){
                    int valueCount = Parts_List.Parts_List_Class.localityData.get(i).DynamicData.get(j).DynamicData.size();

                    for (int k = 0; k < valueCount; k++) {
                        sketchpad_data_temp[Parts_List.Parts_List_Class.localityData.get(i).localityNum.get(k)] =
                                Parts_List.Parts_List_Class.localityData.get(i).DynamicData.get(j).DynamicData.get(k);
                    }
                    Log.d("部件DIY-动图", "id:"+
                            Parts_List.Parts_List_Class.localityData.get(i).DynamicData.get(j).id);
                    Log.d("部件DIY-动图", "DynamicData.size:"+
                            Parts_List.Parts_List_Class.localityData.get(i).DynamicData.get(j).DynamicData.size());
                    break;
                }
            }
        }
        // The edited part is written last, so its new pixels win over any stored frame on shared
        // LEDs; sketchpad_data must hold at least as many values as Config.localityNum has
        // entries.
        for (int i = 0; i < AssemblyUnitDiyProperty_Config.localityNum.size(); i++) {
            sketchpad_data_temp[AssemblyUnitDiyProperty_Config.localityNum.get(i)] = sketchpad_data[i];
        }
        // Sent as command type id + 1, the same numbering the full dynamic sends use.
        DiyGlobalPartsConfig.SendDataAutoMTU_B9(AssemblyUnitDiyProperty_Config.DynamicData.get(index).id+1, sketchpad_data_temp);
        Log.d("部件DIY-动图", "id:"+(AssemblyUnitDiyProperty_Config.DynamicData.get(index).id+1));
    }

    /**
     * 发送动图画板
     */
    public static void Send_Sketchpad_Data_All_Dynamic(AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        // Same frame building as SendAll_Dynamic_Developer, but taken straight from the given DIY
        // with no merged edit; all DynamicMAXNum frames are sent in order as types 1 and up.
        int LED_num = AssemblyUnitDiyClass_this.Led_num;
        int[][] sketchpad_data_temp = new int[AssemblyUnitDiyUtil.DynamicMAXNum][LED_num];
        int size = AssemblyUnitDiyClass_this.localityData.size();
        for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            for (int j = 0; j < LED_num; j++) {
                sketchpad_data_temp[i][j] = 0xFF000000;
            }
        }
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < AssemblyUnitDiyClass_this.localityData.get(i).DynamicData.size(); j++) {
                int ledCount = AssemblyUnitDiyClass_this.localityData.get(i).localityNum.size();
                for (int k = 0; k < ledCount; k++) {
                    sketchpad_data_temp[AssemblyUnitDiyClass_this.localityData.get(i).DynamicData.get(j).id]
                            [AssemblyUnitDiyClass_this.localityData.get(i).localityNum.get(k)] =
                            AssemblyUnitDiyClass_this.localityData.get(i).DynamicData.get(j).DynamicData.get(k);
                }
            }
        }
        for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            DiyGlobalPartsConfig.SendDataAutoMTU_B9(i+1, sketchpad_data_temp[i]);
        }

    }

    /**
     * 配置ZONE模块选中灯珠
     * @param LED_NUM
     * @param index
     */
    public static void Send_ZoneSelectLEDNUM(int LED_NUM,int index,ArrayList<Integer> localityDataArray){

        // Packs a selection bitmap, lowest bit first: LED i sets bit i % 8 of byte i / 8 when it
        // equals the next entry of localityDataArray. The pointer j only moves on a match, so the
        // list must be ascending without repeats for every entry to be matched.
        ArrayList<Integer> temp = new ArrayList<>();//存放局部位置（每8颗灯珠打包为一个字节）
        int led_num = LED_NUM;
        int j=0;
        int state = 0;
        int bit = 0;
        // Example: LED_NUM 10 and selection [1,3,9]. Byte 0 gets bits 1 and 3, which is 10, added
        // at i = 7. Byte 1 gets bit 1 for LED 9, which is 2. The result is temp [10,2] with j = 3.
        for (int i = 0; i < led_num; i++) {
            bit = i%8;
            if(j<localityDataArray.size()){
                if(localityDataArray.get(j) == i){
                    j++;
                    state |= 0x01<<bit;
                }
            }
            if(bit == 7){
                temp.add(state);
                state = 0;
            }
        }
        // Adds the final partial byte. When LED_NUM is a multiple of 8 the last bit was 7 and that
        // byte was already added. With LED_NUM 0 the loop never runs, bit stays 0, and one zero
        // byte is added.
        if(bit != 7){
            temp.add(state);
        }
        
        // Integer division happens first: with Parts_All_Num 8, 359 / 8 = 44, so index 3 gives
        // 132.
        int EffectStartBright = 359 / AssemblyUnitDiyUtil.Parts_All_Num * index;
        // j is passed as the number of selected LEDs that were matched.
        ZoneSelectLedCmd mZoneSelectLedCmd = new ZoneSelectLedCmd(index,
                EffectStartBright,j, temp);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mZoneSelectLedCmd, null, null);
    }

    /**
     * 过滤 "设置LED_NUM" "设置LED坐标"  会导致部件开关控制出错的 索引
     * @param Event
     * @return
     */
    public static boolean skipSetLED_SelectLed_PList(int Event){
        // 996996 is also the value getUploadName compares against LanleRioSender.selectedIndex.
        if(Event == 995995 ||
                Event == 996996){
            return true;
        }
        return false;
    }

    /**
     * 发送所有配置到玩具
     * @param data
     */
    public static void Send_Sketchpad_Data_All(int[] data){
        // Builds the full static image. Each part's stored colours (its localityData values) go to
        // its LEDs through localityNum. The edited part's new colours from data then overwrite its
        // own LEDs. Each part's colour list must be at least as long as its localityNum list, and
        // every LED index must be below Led_num.
        AssemblyUnitDiyClass Parts_List_Class_Temp = Parts_List.Parts_List_Class;
        int LED_num = Parts_List_Class_Temp.Led_num;
        int size = Parts_List_Class_Temp.localityData.size();
        int[] sketchpad_data_temp = new int[LED_num];
        for (int i = 0; i < LED_num; i++) {
            sketchpad_data_temp[i] = 0xFF000000;
        }
        for (int i = 0; i < size; i++) {
            int ledCount = Parts_List.Parts_List_Class.localityData.get(i).localityNum.size();
            for (int j = 0; j < ledCount; j++) {
                sketchpad_data_temp[Parts_List.Parts_List_Class.localityData.get(i).localityNum.get(j)] =
                        Parts_List.Parts_List_Class.localityData.get(i).localityData.get(j);
            }
        }
        for (int i = 0; i < AssemblyUnitDiyProperty_Config.localityNum.size(); i++) {
            sketchpad_data_temp[AssemblyUnitDiyProperty_Config.localityNum.get(i)] = data[i];
        }
        // The image covers LEDs 0 to Led_num - 1 and goes out in MTU-sized packets.
        DiyGlobalPartsConfig.SendDataAutoMTU_B5(sketchpad_data_temp);
    }

    /**
     * 发送所有配置到玩具
     */
    public static void Send_Sketchpad_Data_All(AssemblyUnitDiyClass AssemblyUnitDiyClass_){
        // Same image as the int[] overload, but built from the given DIY alone with no pending
        // edit overlaid; Send_Diy_list_click uses it to push a saved DIY.
        AssemblyUnitDiyClass Parts_List_Class_Temp = AssemblyUnitDiyClass_;
        int LED_num = Parts_List_Class_Temp.Led_num;
        int size = Parts_List_Class_Temp.localityData.size();
        int[] sketchpad_data_temp = new int[LED_num];
        for (int i = 0; i < LED_num; i++) {
            sketchpad_data_temp[i] = 0xFF000000;
        }
        for (int i = 0; i < size; i++) {
            int ledCount = AssemblyUnitDiyClass_.localityData.get(i).localityNum.size();
            for (int j = 0; j < ledCount; j++) {
                sketchpad_data_temp[AssemblyUnitDiyClass_.localityData.get(i).localityNum.get(j)] =
                        AssemblyUnitDiyClass_.localityData.get(i).localityData.get(j);
            }
        }
        DiyGlobalPartsConfig.SendDataAutoMTU_B5(sketchpad_data_temp);
    }

    /**
     * 发送所有配置到玩具
     */
    public static void Send_Sketchpad_Data_All(int PartsId,int color,AssemblyUnitDiyClass AssemblyUnitDiyClass_){
        // Paints every LED of part PartsId with the single colour color and the other parts with
        // their stored colours; the DIY itself is not changed. Example: a matching part on LEDs
        // [0,1] sends color at indexes 0 and 1.
        AssemblyUnitDiyClass Parts_List_Class_Temp = AssemblyUnitDiyClass_;
        int LED_num = Parts_List_Class_Temp.Led_num;
        int size = Parts_List_Class_Temp.localityData.size();
        int[] sketchpad_data_temp = new int[LED_num];
        for (int i = 0; i < LED_num; i++) {
            sketchpad_data_temp[i] = 0xFF000000;
        }
        for (int i = 0; i < size; i++) {
            int ledCount = AssemblyUnitDiyClass_.localityData.get(i).localityNum.size();
            if(AssemblyUnitDiyClass_.localityData.get(i).PartsId == PartsId){
                for (int j = 0; j < ledCount; j++) {
                    sketchpad_data_temp[AssemblyUnitDiyClass_.localityData.get(i).localityNum.get(j)] = color;
                }
            }else{
                for (int j = 0; j < ledCount; j++) {
                    sketchpad_data_temp[AssemblyUnitDiyClass_.localityData.get(i).localityNum.get(j)] =
                            AssemblyUnitDiyClass_.localityData.get(i).localityData.get(j);
                }
            }
        }
        DiyGlobalPartsConfig.SendDataAutoMTU_B5(sketchpad_data_temp);
    }

    /**
     * 部件DIY列表 发送配置给玩具
     */
    public static void Send_Diy_list_click(AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        // Order of sends: the LED layout first; then, for each part, its LED selection followed by
        // its mode or frame list; then the static image; and finally all dynamic frames.
        if(judgeMatrix(AssemblyUnitDiyClass_this)){//矩阵存在时 设置LED_X LED_Y
            ChannelLevelCmd mChannelLevelCmd = new ChannelLevelCmd(AssemblyUnitDiyClass_this.devMatrixProperty_this.XLed,
                    AssemblyUnitDiyClass_this.devMatrixProperty_this.YLed,
                    0,1);
            BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
            mBleModel.sendCommandWithCallback(mBleModel.macList, mChannelLevelCmd, null, null);
        }else{//矩阵不存在时 设置LED_NUM
            ChannelLevelCmd mChannelLevelCmd = new ChannelLevelCmd(AssemblyUnitDiyClass_this.Led_num,
                    0);
            BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
            mBleModel.sendCommandWithCallback(mBleModel.macList, mChannelLevelCmd, null, null);
        }

        // Each part is sent from a copy, and nothing is written back to the DIY.
        for (int i = 0; i < AssemblyUnitDiyClass_this.localityData.size(); i++) {

            AssemblyUnitDiyProperty AssemblyUnitDiyProperty_Temp = new AssemblyUnitDiyProperty();
            AssemblyUnitDiyProperty_Temp.copy(AssemblyUnitDiyClass_this.localityData.get(i));
            //Zone选中 LED数量 锁存
            Send_ZoneSelectLEDNUM(AssemblyUnitDiyClass_this.Led_num,
                    AssemblyUnitDiyProperty_Temp.PartsId,
                    AssemblyUnitDiyProperty_Temp.localityNum);
            // Mode 2 is the dynamic mode. Its frame list is sent by
            // Send_Ble_AssemblyUnitDiyDynamicControl instead of a SixValueCmd.
            if(AssemblyUnitDiyProperty_Temp.mode != 2){//不是动图
                //设置ZONE参数
                Send_Ble_ZoneModeSelect(AssemblyUnitDiyProperty_Temp);
            }else{//是动图
                //设置动图
                Send_Ble_AssemblyUnitDiyDynamicControl(AssemblyUnitDiyProperty_Temp);
            }
        }

        //发送画板的数据
        Send_Sketchpad_Data_All(AssemblyUnitDiyClass_this);

        //发送动图的数据
        Send_Sketchpad_Data_All_Dynamic(AssemblyUnitDiyClass_this);

    }

    /**
     * 设置部件动图
     * @param AssemblyUnitDiyClass_this
     * @param control
     * @param scene
     */
    public static void Send_Ble_AssemblyUnitDiyDynamicControl(AssemblyUnitDiyProperty AssemblyUnitDiyClass_this,int control,int scene){
        // The frame list holds 1-based frame numbers (id + 1) in order, padded with 0, and entries
        // beyond DynamicMAXNum are dropped. With no frames it becomes [1, 0, ...], so frame 1 is
        // still listed. Example: ids 0 and 2 with DynamicMAXNum 4 give [1,3,0,0].
        int[] DynamicArray = new int[AssemblyUnitDiyUtil.DynamicMAXNum];
        int size = AssemblyUnitDiyClass_this.DynamicData.size();
        if(size == 0){
            DynamicArray[0] = 1;
            for (int i = 1; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
                DynamicArray[i] = 0;
            }
        }else{
            for (int i = 0; i < AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
                if(i<size){
                    DynamicArray[i] = AssemblyUnitDiyClass_this.DynamicData.get(i).id+1;
                }else{
                    DynamicArray[i] = 0;
                }
            }
        }
        Log.d("部件DIY-动图", "mode:"+control);
        // scene goes out as scene + 1, the same offset Send_Ble_ZoneModeSelect applies to scene.
        ChannelCommand mChannelCommand = new ChannelCommand(AssemblyUnitDiyClass_this.PartsId,
                control,
                AssemblyUnitDiyClass_this.speed,
                AssemblyUnitDiyClass_this.bright,
                AssemblyUnitDiyClass_this.stop,
                scene + 1, DynamicArray);

        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mChannelCommand, null, null);
    }

    /**
     * 设置部件动图
     * @param AssemblyUnitDiyClass_this
     */
    public static void Send_Ble_AssemblyUnitDiyDynamicControl(AssemblyUnitDiyProperty AssemblyUnitDiyClass_this){
        // Passes the part's direction as control and scene 0, which is sent as 1.
        Send_Ble_AssemblyUnitDiyDynamicControl(AssemblyUnitDiyClass_this,AssemblyUnitDiyClass_this.direction,0);
    }

    /**
     * 设置分区模式及开关
     */
    public static void Send_Ble_ZoneModeSelect(){

        // Reads the global AssemblyUnitDiyProperty_Config. The fifth value depends on mode: mode 1
        // sends scene + 1, and every other mode sends direction.
        Log.d("部件DIY-场景号不对问题", "AssemblyUnitDiyProperty_Config.mode:"+AssemblyUnitDiyProperty_Config.mode);
        SixValueCmd mZoneModeCmd = null;
        if(AssemblyUnitDiyProperty_Config.mode == 1){//多色模式
            
            mZoneModeCmd = new SixValueCmd(AssemblyUnitDiyProperty_Config.PartsId,
                    AssemblyUnitDiyProperty_Config.mode,
                    AssemblyUnitDiyProperty_Config.speed,
                    AssemblyUnitDiyProperty_Config.bright,
                    AssemblyUnitDiyProperty_Config.scene + 1,
                    AssemblyUnitDiyProperty_Config.stop);
        }else{//其余模式
            mZoneModeCmd = new SixValueCmd(AssemblyUnitDiyProperty_Config.PartsId,
                    AssemblyUnitDiyProperty_Config.mode,
                    AssemblyUnitDiyProperty_Config.speed,
                    AssemblyUnitDiyProperty_Config.bright,
                    AssemblyUnitDiyProperty_Config.direction,
                    AssemblyUnitDiyProperty_Config.stop);
        }
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mZoneModeCmd, null, null);
    }

    /**
     * 设置分区模式及开关
     */
    public static void Send_Ble_ZoneModeSelect(AssemblyUnitDiyProperty AssemblyUnitDiyClass_this){

        // Same choice as the no-argument form, applied to the passed property; Send_Diy_list_click
        // calls this for each part whose mode is not 2.
        SixValueCmd mZoneModeCmd = null;
        if(AssemblyUnitDiyClass_this.mode == 1){//多色模式
            mZoneModeCmd = new SixValueCmd(AssemblyUnitDiyClass_this.PartsId,
                    AssemblyUnitDiyClass_this.mode,
                    AssemblyUnitDiyClass_this.speed,
                    AssemblyUnitDiyClass_this.bright,
                    AssemblyUnitDiyClass_this.scene + 1,
                    AssemblyUnitDiyClass_this.stop);
        }else{//其余模式
            mZoneModeCmd = new SixValueCmd(AssemblyUnitDiyClass_this.PartsId,
                    AssemblyUnitDiyClass_this.mode,
                    AssemblyUnitDiyClass_this.speed,
                    AssemblyUnitDiyClass_this.bright,
                    AssemblyUnitDiyClass_this.direction,
                    AssemblyUnitDiyClass_this.stop);
        }
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mZoneModeCmd, null, null);
    }

    /**
     * 设置分区模式及开关
     */
    public static void Send_Ble_ZoneModeSelect(int PartsId){

        // Sends fixed values for the given part, in the argument order of the other overloads: 0
        // for mode, 100 for speed, 100 for bright, and 0 for both the fifth slot and stop.
        SixValueCmd mZoneModeCmd = new SixValueCmd(PartsId,
                0,
                100,
                100,
                0,
                0);
        BleModel mBleModel = ((MyApp) BaseApplication.instance).getBleModel();
        mBleModel.sendCommandWithCallback(mBleModel.macList, mZoneModeCmd, null, null);
    }

    /**
     * 弹出等待创建中......
     */
    public static void Show_Await_Dialog(Context mContext,int delayMillis){
        // Shows a modal progress dialog that neither Back nor an outside touch closes. It is
        // dismissed only by the main-looper post after delayMillis, whether or not any work has
        // finished.
        final AppCompatDialog Await_Dialog;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_progress, null);

        Await_Dialog = new AppCompatDialog(mContext, 0);
        Await_Dialog.setContentView(view);
        Await_Dialog.setCancelable(false);
        Await_Dialog.setCanceledOnTouchOutside(false);
        Await_Dialog.show();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                Await_Dialog.dismiss();
            }
        }, delayMillis);
    }

    /**
     * AMAZON文件上传
     * @param FileNames
     * @param mContext
     */
    public static void AMAZONUpload_DIY(Context mContext,ArrayList<String> FileNames){
        ArrayList<AmazonUPDOClass> FilePath = new ArrayList<>();
        for (int i = 0; i < FileNames.size(); i++) {
            // Each file gets a remote name from getUploadName with its list index as the suffix,
            // so names made within the same second still differ.
            String path = getUploadName(((MyApp) BaseApplication.instance).sysParameter.getMacAddress(),i);
            // The local JSON for each DIY is written into the cache directory before the batch
            // upload starts.
            File file = GetUploadFile(mContext,FileNames.get(i),true);
            FilePath.add(new AmazonUPDOClass(path,file));
        }
        AMAZONUpload_DIY_build(mContext,FilePath);
    }

    /**
     * AMAZON文件下载
     * @param FileNames
     * @param mContext
     * @param callBack
     */
    public static void AMAZONDownload_DIY(Context mContext,String[] FileNames,amazonUploadUtil.UPDOCallBack callBack){
        ArrayList<AmazonUPDOClass> FilePath = new ArrayList<>();
        for (int i = 0; i < FileNames.length; i++) {
            // The remote name is the given name plus .json. The local target is the cache file of
            // the same name, recreated empty by GetUploadFile with Write false.
            FilePath.add(new AmazonUPDOClass(FileNames[i]+".json",
                    GetUploadFile(mContext,FileNames[i],false)));
        }
        // Uses the key held in MainActivity_DIY_List.AmazonSecretKey_this, and the caller's
        // callback receives the result.
        amazonUploadUtil mAmazonUploadUtil = new amazonUploadUtil(mContext,FilePath,MainActivity_DIY_List.AmazonSecretKey_this);
        mAmazonUploadUtil.setUPDOCallBack_this(callBack).build().download();
    }

    public static void DownloadSucceed(Context mContext,AmazonCallBack amazonCallBack){
        // For each succeeded task, DIYName is split right after "cache/" (6 characters): the part
        // up to and including it is the directory and the rest is the file name. Example:
        // ".../cache/x.json" gives directory ".../cache/" and name "x.json". The file's JSON is
        // then parsed into an AmazonUploadClass.
        for (int i = 0; i < amazonCallBack.succeedTask.size(); i++) {
            Log.d("testSave", amazonCallBack.succeedTask.get(i).DIYName);
            Log.d("testSave", amazonCallBack.succeedTask.get(i).UploadDIYNumber);
            int index_ = amazonCallBack.succeedTask.get(i).DIYName.indexOf("cache/")+6;
            String File_Name = amazonCallBack.succeedTask.get(i).DIYName.substring(index_,amazonCallBack.succeedTask.get(i).DIYName.length());
            index_ = amazonCallBack.succeedTask.get(i).DIYName.indexOf("cache/")+6;
            String File_Path = amazonCallBack.succeedTask.get(i).DIYName.substring(0,index_);
            Log.d("testSave", "File_Name:"+File_Name);
            Log.d("testSave", "File_Path:"+File_Path);
            File file = new File(File_Path,File_Name);
            String TxtData = FileOperations.readTextFile(file);
            Log.d("testSave", "json:"+TxtData);
            AmazonUploadClass json = GsonUtils.getGson().fromJson(TxtData,AmazonUploadClass.class);
            // Each downloaded task is saved as a new DIY through the AmazonUploadClass overload.
            DiyGlobalPartsConfig.Save_DIY_File(mContext,json);
        }

    }

    public static void AMAZONDownload_DIY_build(Context mContext,ArrayList<AmazonUPDOClass> files){
    }

    /**
     * 检查是否存在文件，存在的话就给后缀递增
     * @param name
     * @param mContext
     * @return
     */
    public static String RepetitionDispose(Context mContext,String name,int num){
        // Tries name, then name_1, name_2 and so on, each time suffixing the original name rather
        // than the last attempt. Example: if folders "lamp" and "lamp_1" exist, the calls with num
        // 0, 1 and 2 end by returning "lamp_2". Start with num 0 so the bare name is tested first.
        String newName;
        if(num != 0){
            newName = name + "_"+num;
        }else{
            newName = name;
        }
        boolean exist = DiyGlobalPartsConfig.DuplicationOfName(mContext,newName);
        Log.d("testSave", "num:"+num);
        Log.d("testSave", "newName:"+newName);
        if(exist){
            return RepetitionDispose(mContext,name,++num);
        }else{
            return newName;
        }
    }

    /**
     * 生成要上传或下载的文件
     * @param mContext
     * @param FileName
     * @param Write
     */
    public static File GetUploadFile(Context mContext,String FileName,boolean Write){
        String json = "";
        String json_name;
        // With Write true, the saved DIY FileName is read, wrapped in an AmazonUploadClass and
        // serialised to JSON. With Write false the JSON stays the empty string, giving a blank
        // file as the download target.
        if(Write){
            AmazonUploadClass amazonUploadClass = new AmazonUploadClass(
                    Read_DIY_File(mContext,FileName));
            Log.d("testSave", "fileDirPath:"+FileName);
            json_name = FileName+".json";
            json = GsonUtils.toJson(amazonUploadClass);
        }else{
            json_name = FileName + ".json";
        }

        String saveDirPath = mContext.getCacheDir().getPath()+"/";
        // Any earlier cache file of that name is deleted before appendLine writes the new JSON
        // into the cache directory.
        FileOperations.deleteSingleFile(saveDirPath+ json_name);
        FileOperations.appendLine(saveDirPath,json_name,json);
        Log.d("testSave,", saveDirPath + json_name);

        return new File(saveDirPath, json_name);
    }

    public static void AMAZONUpload_DIY(Context mContext){
    }

    /**
     * AMAZON单个文件上传
     * @param mContext
     * @param FileName
     */
    public static void AMAZONUpload_DIY(Context mContext,String FileName){
        // Without a key the upload stops here with a toast, before any cache file is written.
        if(MainActivity_DIY_List.AmazonSecretKey_this == null){
            ToastUtils.showLong("fail to upload");
            return;
        }
        ArrayList<AmazonUPDOClass> FilePath = new ArrayList<>();
        // A single upload uses suffix 0; getUploadName returns null when the MAC string is shorter
        // than 16 characters.
        String path = getUploadName(((MyApp) BaseApplication.instance).sysParameter.getMacAddress());
        File file = GetUploadFile(mContext,FileName,true);
        FilePath.add(new AmazonUPDOClass(path,file));
        AMAZONUpload_DIY_build(mContext,FilePath);
    }

    public static void AMAZONUpload_DIY_build(Context mContext,ArrayList<AmazonUPDOClass> files){
        // Shows a non-cancellable progress dialog that only the upload callback dismisses. When no
        // task succeeds a failure toast is shown; otherwise UploadUI.start receives the result.
        final AppCompatDialog Await_Dialog;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_progress, null);
        Await_Dialog = new AppCompatDialog(mContext, 0);
        Await_Dialog.setContentView(view);
        Await_Dialog.setCancelable(false);
        Await_Dialog.setCanceledOnTouchOutside(false);
        Await_Dialog.show();

        amazonUploadUtil mAmazonUploadUtil = new amazonUploadUtil(mContext,files,MainActivity_DIY_List.AmazonSecretKey_this);
        mAmazonUploadUtil.setUPDOCallBack_this(new amazonUploadUtil.UPDOCallBack() {
            @Override
            public void ThreadCallBack(AmazonCallBack amazonCallBack) {
                Await_Dialog.dismiss();
                if(amazonCallBack.succeedTask.size() == 0){
                    ToastUtils.showShort("上传失败");
                }else{
                    UploadUI.start(mContext,amazonCallBack);
                }
            }
        }).build().upload();
    }

    public static void SetUploadDIYNumber(Context mContext,String fileName,String number){
        // Rewrites only data.txt with the new UploadDIYNumber, and logo images already in the
        // folder are left as they are. The folder must already hold a data.txt that Read_DIY_File
        // can parse.
        AssemblyUnitDiyClass AssemblyUnitDiyClass_ = Read_DIY_File(mContext,fileName);
        AssemblyUnitDiyClass_.UploadDIYNumber = number;
        String saveDirPath = Save_DIY_Path + "/" + fileName + "/";
        String Parts_List_Class_File = saveDirPath + "data.txt";
        FileOperations.deleteSingleFile(Parts_List_Class_File);
        FileOperations.appendLine(saveDirPath,"data.txt",GsonUtils.toJson(AssemblyUnitDiyClass_));
    }

    public static AssemblyUnitDiyClass Read_DIY_File(Context mContext,String fileDirPath){

        // Parses data.txt from the DIY's folder with Gson, then loads each part's LOGO from the
        // file LOGO_name in the same folder. BitmapFactory.decodeFile yields null when that file
        // is missing or is not an image, so LOGO may be null.
        String saveDirPath = Save_DIY_Path + "/" + fileDirPath + "/";
        Log.d("DIY预设问题", "fileDirPath:"+fileDirPath);
        if(TextUtils.isEmpty(saveDirPath)){
            return new AssemblyUnitDiyClass();
        }
        File file = new File(saveDirPath,"data.txt");
        String TxtData = FileOperations.readTxtFile(file);
        AssemblyUnitDiyClass Parts_List_Class_temp1 = GsonUtils.getGson().fromJson(TxtData,AssemblyUnitDiyClass.class);

        for (int i = 0; i < Parts_List_Class_temp1.localityData.size(); i++) {
            Log.d("部件DIY-logo", "LOGO_name:"+saveDirPath+Parts_List_Class_temp1.localityData.get(i).LOGO_name);
            Bitmap img = BitmapFactory.decodeFile(saveDirPath+Parts_List_Class_temp1.localityData.get(i).LOGO_name);
            Parts_List_Class_temp1.localityData.get(i).LOGO = img;
        }
        return Parts_List_Class_temp1;
    }

    public static AssemblyUnitDiyClass Read_DIY_File(Context mContext,String root,String fileDirPath){

        // Same as the other reader, but the folder sits under the given root instead of
        // Save_DIY_Path.
        String saveDirPath = root + "/" + fileDirPath + "/";
        Log.d("DIY预设问题", "fileDirPath:"+fileDirPath);
        if(TextUtils.isEmpty(saveDirPath)){
            return new AssemblyUnitDiyClass();
        }
        File file = new File(saveDirPath,"data.txt");
        String TxtData = FileOperations.readTxtFile(file);
        AssemblyUnitDiyClass Parts_List_Class_temp1 = GsonUtils.getGson().fromJson(TxtData,AssemblyUnitDiyClass.class);

        for (int i = 0; i < Parts_List_Class_temp1.localityData.size(); i++) {
            Bitmap img = BitmapFactory.decodeFile(saveDirPath+Parts_List_Class_temp1.localityData.get(i).LOGO_name);
            Parts_List_Class_temp1.localityData.get(i).LOGO = img;

        }
        return Parts_List_Class_temp1;
    }

    public static boolean DuplicationOfName(Context mContext,String fileDirPath){
        // A name counts as taken when its folder exists under Save_DIY_Path; RepetitionDispose
        // builds its numbered names on this check.
        String saveDirPath = Save_DIY_Path + "/" + fileDirPath + "/";
        if(TextUtils.isEmpty(saveDirPath)){
            return false;
        }
        return FileOperations.fileExists(saveDirPath);
    }
    public static void Save_DIY_File(Context mContext, AmazonUploadClass amazonUploadClass){
        // Rebuilds a DIY object from the downloaded data and stores it with the fileName rule of
        // the next overload.
        AssemblyUnitDiyClass AssemblyUnitDiyClass_this = new AssemblyUnitDiyClass(amazonUploadClass);//部件对象初始化
        Log.d("testSave", "AssemblyUnitDiyClass_this.diyName:"+AssemblyUnitDiyClass_this.diyName);
        Log.d("testSave", AssemblyUnitDiyClass_this.toString());

        Save_DIY_File(mContext,AssemblyUnitDiyClass_this);
    }


    public static void Save_DIY_File(Context mContext,AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        // A DIY with no fileName gets a new folder named by the current seconds followed by
        // diyName; for example, currentTimeMillis 123456789 and diyName "Star" give "123456Star".
        // A DIY that has a fileName reuses that folder and its data is overwritten.
        String fileName = AssemblyUnitDiyClass_this.fileName == null?
                System.currentTimeMillis()/1000 + AssemblyUnitDiyClass_this.diyName : AssemblyUnitDiyClass_this.fileName;
        String saveDirPath = Save_DIY_Path + "/" + fileName + "/";
        // Returns without writing when the folder resolves outside Save_DIY_Path or to
        // Save_DIY_Path itself, for instance when the name contains ".." segments.
        if(!isWithin(Save_DIY_Path + "/", saveDirPath)){
            return;
        }
        String Parts_List_Class_File = saveDirPath + "data.txt";

        // data.txt is deleted, then written again with the whole DIY serialised as JSON.
        FileOperations.deleteSingleFile(Parts_List_Class_File);
        FileOperations.appendLine(saveDirPath,"data.txt",GsonUtils.toJson(AssemblyUnitDiyClass_this));

        for (int i = 0; i < AssemblyUnitDiyClass_this.localityData.size(); i++) {
            Log.d("部件DIY-logo", "LOGO_name:"+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name);
            String logoPath = saveDirPath+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name;
            // Each logo path is checked on its own: a LOGO_name that resolves outside the DIY
            // folder is skipped while the other logos are still saved.
            if(!isWithin(saveDirPath, logoPath)){
                continue;
            }
            FileOperations.saveBitmap(AssemblyUnitDiyClass_this.localityData.get(i).LOGO,logoPath);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. A separator is
     * appended to the base so "/a/b" does not accept "/a/bc", and the target must be longer than
     * the base, so the base itself is rejected. Example: base ".../Parts_DIY/" and target
     * ".../Parts_DIY/../x/" resolve to a path outside the base, giving false. Any IOException also
     * gives false.
     */
    private static boolean isWithin(String baseDir, String path){
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            if(!base.endsWith(File.separator)){
                base += File.separator;
            }
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }

    public static void Save_DIY_File(Context mContext,AssemblyUnitDiyClass AssemblyUnitDiyClass_this,boolean isUploadDIY){
        // For an uploaded DIY the folder is diyName itself, so saving it again overwrites that
        // folder. Otherwise the seconds prefix gives a new folder each time, except that the same
        // diyName saved within the same second maps to the same folder.
        String fileName = isUploadDIY?AssemblyUnitDiyClass_this.diyName : System.currentTimeMillis()/1000 + AssemblyUnitDiyClass_this.diyName;
        String saveDirPath = Save_DIY_Path + "/" + fileName + "/";
        if(!isWithin(Save_DIY_Path + "/", saveDirPath)){
            return;
        }
        String Parts_List_Class_File = saveDirPath + "data.txt";

        FileOperations.deleteSingleFile(Parts_List_Class_File);
        FileOperations.appendLine(saveDirPath,"data.txt",GsonUtils.toJson(AssemblyUnitDiyClass_this));

        for (int i = 0; i < AssemblyUnitDiyClass_this.localityData.size(); i++) {
            Log.d("部件DIY-logo", "LOGO_name:"+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name);
            String logoPath = saveDirPath+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name;
            if(!isWithin(saveDirPath, logoPath)){
                continue;
            }
            FileOperations.saveBitmap(AssemblyUnitDiyClass_this.localityData.get(i).LOGO,logoPath);
        }
    }

    public static void Save_DIY_File(Context mContext,AssemblyUnitDiyClass AssemblyUnitDiyClass_this,String root){
        String fileName = AssemblyUnitDiyClass_this.fileName == null?
                System.currentTimeMillis()/1000 + AssemblyUnitDiyClass_this.diyName : AssemblyUnitDiyClass_this.fileName;
        // Same as the fileName-based save, but under a caller-given root, and parts whose LOGO is
        // null are skipped instead of passed to saveBitmap.
        String saveDirPath = root + "/" + fileName + "/";
        if(!isWithin(root + "/", saveDirPath)){
            return;
        }
        String Parts_List_Class_File = saveDirPath + "data.txt";

        FileOperations.deleteSingleFile(Parts_List_Class_File);
        FileOperations.appendLine(saveDirPath,"data.txt",GsonUtils.toJson(AssemblyUnitDiyClass_this));

        for (int i = 0; i < AssemblyUnitDiyClass_this.localityData.size(); i++) {
            if(AssemblyUnitDiyClass_this.localityData.get(i).LOGO != null){
                String logoPath = saveDirPath+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name;
                if(!isWithin(saveDirPath, logoPath)){
                    continue;
                }
                FileOperations.saveBitmap(AssemblyUnitDiyClass_this.localityData.get(i).LOGO,logoPath);
            }
        }
    }

    public static void Save_DIY_File(Context mContext,String type,AssemblyUnitDiyClass AssemblyUnitDiyClass_this){
        // The folder name is type followed by diyName with no timestamp, so saving the same pair
        // twice replaces the earlier data.txt and logos.
        String fileName = type + AssemblyUnitDiyClass_this.diyName;
        String saveDirPath = Save_DIY_Path + "/" + fileName + "/";
        if(!isWithin(Save_DIY_Path + "/", saveDirPath)){
            return;
        }
        String Parts_List_Class_File = saveDirPath + "data.txt";

        FileOperations.deleteSingleFile(Parts_List_Class_File);
        FileOperations.appendLine(saveDirPath,"data.txt",GsonUtils.toJson(AssemblyUnitDiyClass_this));

        for (int i = 0; i < AssemblyUnitDiyClass_this.localityData.size(); i++) {
            Log.d("部件DIY-logo", "LOGO_name:"+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name);
            String logoPath = saveDirPath+AssemblyUnitDiyClass_this.localityData.get(i).LOGO_name;
            if(!isWithin(saveDirPath, logoPath)){
                continue;
            }
            FileOperations.saveBitmap(AssemblyUnitDiyClass_this.localityData.get(i).LOGO,logoPath);
        }
    }

    public static void delete_DIY_File(Context mContext,String fileDirPath){
        // Removes the whole DIY folder under Save_DIY_Path, and the log records what
        // deleteDirectory returns.
        String saveDirPath = Save_DIY_Path + "/" + fileDirPath;
        Log.d("部件DIY-删除", "saveDirPath:"+saveDirPath);
        if(TextUtils.isEmpty(saveDirPath)){
            return;
        }

        Log.d("部件DIY-删除", "delete:"+FileOperations.deleteDirectory(saveDirPath));
    }

    public static void delete_DIY_File(Context mContext,String root,String fileDirPath){
        // Same deletion, but the folder is taken under a caller-given root.
        String saveDirPath = root + "/" + fileDirPath;
        Log.d("部件DIY-删除", "saveDirPath:"+saveDirPath);
        if(TextUtils.isEmpty(saveDirPath)){
            return;
        }

        Log.d("部件DIY-删除", "delete:"+FileOperations.deleteDirectory(saveDirPath));



    }

    public static String getUploadName(String MAC){

        // Uses suffix 0, as single-file uploads do.
        return getUploadName(MAC,0);
    }

    public static String getUploadName(String MAC,int temp){
        // The name is built from four parts: the MAC with its colons removed and its first 8
        // characters dropped, a 10-digit MMddHHmmss stamp of the current time, the suffix temp,
        // and then a letter plus .json. A 17-character colon form such as XX:XX:XX:XX:XX:XX
        // becomes 12 hex digits, of which the last 4 are kept.
        SimpleDateFormat simDate = new SimpleDateFormat("MMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        String mac;
        String data = temp+"";
        // A MAC string shorter than 16 characters returns null, and the callers in this class pass
        // that null on as the remote path.
        if(MAC.length() < 16){
            return null;
        }
        mac = MAC.replace(":","");
        mac = mac.substring(8);
        data = mac + simDate.format(curDate) + data;
        // Files made while LanleRioSender.selectedIndex is 996996 end in "B", and all others end
        // in "A".
        if(LanleRioSender.selectedIndex == 996996){
            data+="B";
        }else{
            data+="A";
        }
        data+=".json";
        Log.d("testSave", data);
        return data;
    }



}
