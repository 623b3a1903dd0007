/*
 * Copies bundled preset DIY pattern files from the app's assets into its private files folder, and
 * loads saved DIY pictures into an in-memory list of bitmaps. loader_preinstall_data is the entry
 * point for copying: it reads the saved app parameters, runs the product-specific preset copiers
 * only while the first-boot flag is set, then clears and saves that flag. Two further copy
 * routines run on every call but are guarded by per-key flags in one SPUtils preference file, so
 * each copies once per install. loader_All_data rebuilds the shared static bitmap list from
 * DiyGlobalPictureConfig and LanleRioSender state, and Set_handle edits that list in place.
 */
package com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter;

import com.blankj.utilcode.util.SPUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.diy.scene.LanleRioSender;
import app.file.FileOperations;
import app.module.ModuleRegistry;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class loader_data_picture {

    /**
     * One Bitmap[] per DIY pattern, in the order of DiyGlobalPictureConfig.diy_Sequence.
     * get_Bitmap_data returns this same list object, so callers see later changes made by
     * loader_All_data and Set_handle.
     */
    public static ArrayList<Bitmap[]> diy_picture_Bitmap = new ArrayList<>(); //图案数据
    public static int num;
    public static int handle;

    /**
     * Copies the RGB preset folder for the selected product into a product- and device-specific
     * folder, or into the folder the mural settings supply.
     */
    public static void RGB_DIY_preinstall(Context context){
        //读取内部的 rgb_DIY_preinstall
        String dataDir = context.getFilesDir() + "";
        // Default target, for example filesDir + "/Curtain_DIY_RGB" + selectedIndex + MAC address.
        // It is replaced only when every link of the settings chain below is non-null.
        String dir = dataDir+"/Curtain_DIY_RGB"+LanleRioSender.selectedIndex+ ((MyApp)BaseApplication.instance).sysParameter.getMacAddress();
        ModuleRegistry moduleRegistry = MuralUtils.settings;
        if(moduleRegistry!=null)
            if(moduleRegistry.joint!=null)
                if(moduleRegistry.joint.modeInfo!=null)
                    if(moduleRegistry.joint.modeInfo.baseDir!=null){
                        dir = moduleRegistry.joint.modeInfo.getSingDir();
                        Log.d("图片路径", "Curtain_DIY_Path_Address:"+LanleRioSender.saveDir);
            }

        // For selectedIndex 29029 the source is "diy_preinstall/29029/rgb".
        String copy_dir= new StringBuilder("diy_preinstall/")
                .append(LanleRioSender.selectedIndex).append("/rgb").toString();
        FileOperations.copyAssetDir(context,copy_dir , dir);// 从assets目录下拷贝
    }
    /**
     * Call with a valid Context once the app instance and LanleRioSender.selectedIndex are set,
     * because every path built here depends on them.
     */
    public static void loader_preinstall_data(Context context){
        Log.d("加载预设",((MyApp)BaseApplication.instance).sysParameter.getMacAddress()+"getMacAddress1");
        ((MyApp)BaseApplication.instance).getAppSave().Read_APP_SYS_Parameter();
        if(((MyApp)BaseApplication.instance).getAppSave().isFirst_boot()){
            Log.d("加载预设", new StringBuilder("PID:").append(LanleRioSender.selectedIndex).toString());
            String dir = context.getFilesDir() + "/Curtain_DIY_RGB29029"+((MyApp)BaseApplication.instance).sysParameter.getMacAddress();

            // The three checks are independent, so one product can receive H, RGB and nation
            // presets in the same pass.
            if(Support_H_DIY_preinstall(LanleRioSender.selectedIndex))//预置数据
                H_DIY_preinstall(context);
            if(Support_RGB_DIY_preinstall(LanleRioSender.selectedIndex))//RGB 预置数据
                RGB_DIY_preinstall(context);
            if(Matching_Nation_PID(LanleRioSender.selectedIndex))//PID 38038 预置数据
                Matching_Nation(context);


            ((MyApp)BaseApplication.instance).getAppSave().setFirst_boot(false);

            ((MyApp)BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();

        }

        // With these values the copy key is "1_271271", the target is
        // filesDir/Curtain_DIY_25_271271 and the source is "diy_preinstall/271271/h".
        int PID_type = 25;
        int group = 1;
        int first_Line_num =271271;

        DIY_Type_New_LineCopyFilesFromAssets(context,PID_type,group,first_Line_num);
        int PID_type_bin = 25;
        int group_bin = 1;
        int first_Line_num_bin =276276;
        // Runs on every call, but the preference key "1_276276" limits the actual copy to the
        // first time.
        DIY_Type_New_LineCopyFilesFromAssets(context,PID_type_bin,group_bin,first_Line_num_bin);

        // This copy is keyed "1_843843" in the same preference file used by the line copier above.
        if( LanleRioSender.selectedIndex == 843843){
            int PID_type_and_b2 = 1;
            DIY_Type_New_Curtain_DIYCopyFilesFromAssets(context,PID_type_and_b2,LanleRioSender.selectedIndex);
        }
    }
    /*----------------------------------------------------------------------------------
     * 名称：是否支持H类DIY预装数据
     * 功能：PID 固定 num 范围
     *  预置数据
     *------------------------@ boolean-------------------------------------------------------*/
    public static boolean Support_H_DIY_preinstall(int PID){
        // Returns true for products accepted by ProductInfoProvider.isCurtain_light_xx_xx_sd or
        // for the two listed PIDs. Every other PID gets no H presets.
        if(ProductInfoProvider.isCurtain_light_xx_xx_sd(PID))
            return true;
        if(PID==843843)
            return true;
        if(PID == 36036)
            return true;
        else
            return false;
    }
    /*----------------------------------------------------------------------------------
     * 名称：是否支持RGB预装数据
     * 功能：PID 固定 num 范围
     *  预置数据
     * @------------------------@ boolean--------------------------------------------------------*/
    public static boolean Support_RGB_DIY_preinstall(int PID) {
        // Only these two PIDs receive RGB presets.
        if(PID == 29029)
            return true;

        if(PID == 850850)
            return true;
        else
            return false;
    }


    /*----------------------------------------------------------------------------------
     * 名称：拷贝H类DIY预装数据
     * 功能：
     * @params------------------------@--------------------------------------------------------*/
    public static void H_DIY_preinstall(Context context){
        // Target folder is keyed by product only, for example filesDir/Curtain_DIY36036, and is
        // shared with Matching_Nation and DIY_Type_New_Curtain_DIYCopyFilesFromAssets.
        String dataDir = context.getFilesDir() + "";
        dataDir = dataDir+"/Curtain_DIY"+LanleRioSender.selectedIndex;
        String copy_dir= new StringBuilder("diy_preinstall/")
                .append(LanleRioSender.selectedIndex).append("/h").toString();
        FileOperations.copyAssetDir(context,copy_dir , dataDir);// 从assets目录下拷贝
    }
    /*----------------------------------------------------------------------------------
     * 名称：匹配国家
     * 功能：采用首个名字的方式遍历
     * @params------------------------@--------------------------------------------------------*/
    public static void Matching_Nation(Context context){
        // Copies only the flag picture that matches the device locale's country. If there is no
        // match, it copies the whole national-flag asset folder.
        boolean flag_file_name_is = false;
        Locale locale =Locale.getDefault();
        String countryName = locale.getCountry();//获取
        // Lower-cases the first two letters of the country code, so "US" becomes "us". An empty
        // country string is left as it is.
        if(countryName.length() >= 2){
            String fristName = countryName.substring(0,2).toLowerCase(Locale.getDefault());
            countryName = countryName.replaceFirst(countryName.substring(0,2),fristName);
        }

        Log.d("加载预设",countryName);
        String dataDir = context.getFilesDir() + "";
        dataDir = dataDir+"/Curtain_DIY"+LanleRioSender.selectedIndex;
        String copy_dir= new StringBuilder("diy_preinstall/")
                .append(LanleRioSender.selectedIndex).append("/h/nationalflag").toString();
        // For country "us" the looked-up asset name is "picture_us_1".
        String Exist_to_auxiliary = "picture_"+countryName+"_1";//存在的辅助访问
        try {
            // If listing the assets throws, the exception is printed and nothing is copied.
            String[] assetFileNames = context.getAssets().list(copy_dir);
            for (String fileName : assetFileNames) {
                Log.d("加载预设","fileName:"+fileName);
                if(fileName.equals(Exist_to_auxiliary)){
                    flag_file_name_is = true;
                    Log.d("加载预设","name:"+Exist_to_auxiliary);
                    break;
                }
            }
            // A match copies that single file. Otherwise the else branch copies every file in the
            // folder.
            if(flag_file_name_is){
                Log.d("加载预设","存在");
                //在assets文件夹中找到文件
                FileOperations.copyAssetFileByName(context,copy_dir,dataDir,Exist_to_auxiliary);// 从assets目录下拷贝
            }
            else{
                Log.d("加载预设","不存在");
                FileOperations.copyAssetDir(context,copy_dir , dataDir);// 从assets目录下拷贝
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /*----------------------------------------------------------------------------------
     * 名称：是否匹配国家预设的PID
     * 功能：
     * @params------------------------@--------------------------------------------------------*/
    public static boolean Matching_Nation_PID(int PID){
        // Only PID 38038 gets national-flag presets.
        if(PID == 38038){
            return true;
        }
            return false;
    }

    /*----------------------------------------------------------------------------------
     * 名称：新增DIY加载预装数据
     * 功能：PID 固定 num 范围
     * @params------------------------@--------------------------------------------------------*/
    public static void DIY_Type_New_Curtain_DIYCopyFilesFromAssets(Context context,int PID,int product_id){
        // The preference key is PID + "_" + product_id, for example "1_843843". A missing key
        // reads as true, which means not yet copied.
        String speed = PID+"_"+product_id;
        if(SPUtils.getInstance("DIY_Type_New_LineCopyFilesFromAssets").getBoolean(speed,true)){//本地尚未拷贝
            String dataDir = context.getFilesDir() + "/Curtain_DIY"+LanleRioSender.selectedIndex;
            String copy_dir = new StringBuilder("diy_preinstall/").append(LanleRioSender.selectedIndex).append("/h_").append(PID).toString();
            FileOperations.copyAssetDir(context, copy_dir, dataDir);
            // The key is written only after copyAssetDir returns, so an exception during the copy
            // leaves it true and the copy is retried on the next call.
            SPUtils.getInstance("DIY_Type_New_LineCopyFilesFromAssets").put(speed,false);//已经本地化
        }
    }
    /*----------------------------------------------------------------------------------
     * 名称：新增DIY加载预装数据
     * 功能：PID 固定 num 范围
     * @params------------------------@--------------------------------------------------------*/
    public static void DIY_Type_New_LineCopyFilesFromAssets(Context context,int PID,int num,int Line){
        // The key is num + "_" + Line. The target folder is named from PID and Line, but the asset
        // source depends only on Line.
        String speed = num+"_"+Line;
            if(SPUtils.getInstance("DIY_Type_New_LineCopyFilesFromAssets").getBoolean(speed,true)){//本地尚未拷贝
                String dataDir = context.getFilesDir() + "/Curtain_DIY_"+PID+"_"+Line;
                String copy_dir = "diy_preinstall/"+Line+"/h";
                FileOperations.copyAssetDir(context, copy_dir, dataDir);
                SPUtils.getInstance("DIY_Type_New_LineCopyFilesFromAssets").put(speed,false);//已经本地化
            }
    }



    private void dynamic_picture_state_new(){
        //1 读取应用保存参数
        DiyGlobalPictureConfig.read_save_property();
        // 2 判断图片文件个数
        DiyGlobalPictureConfig.Read_parsing_json();

    }


    /**
     * Rebuilds diy_picture_Bitmap from scratch. The config must be read and parsed first, because
     * the loop uses Diy_all_num and diy_Sequence.
     */
    public static void loader_All_data(){
        DiyGlobalPictureConfig.read_save_property();
        DiyGlobalPictureConfig.Read_parsing_json();
        diy_picture_Bitmap.clear();

        // Index i reads both DiyGlobalPictureConfig.diy_Sequence and LanleRioSender.properties, so
        // the two lists must be aligned and hold at least Diy_all_num entries.
        for(int i = 0;i<DiyGlobalPictureConfig.Diy_all_num;i++) {
            Bitmap[] bitmaps = new Bitmap[4];
            int diy_handle = DiyGlobalPictureConfig.diy_Sequence.get(i);//diy Id
            // diy_type 0 is a static picture: the array is replaced by a one-element array holding
            // 0.png. A file BitmapFactory cannot decode yields a null entry.
            if(LanleRioSender.properties.get(i).diy_type == 0){
                String file_path = LanleRioSender.saveDir + "/diy_picture/" + diy_handle + "/" + 0 + ".png";
                Bitmap static_bitmap = BitmapFactory.decodeFile(file_path);
                bitmaps = new Bitmap[]{static_bitmap};
            }else{

                // Dynamic pictures load frames 0.png up to dynamic_picture_num - 1, for example
                // saveDir/diy_picture/7/2.png for handle 7, into the four-slot array created
                // above.
                for (int j = 0; j < LanleRioSender.properties.get(i).dynamic_picture_num; j++) {
                    String file_path = LanleRioSender.saveDir + "/diy_picture/" + diy_handle + "/" + j + ".png";
                    Bitmap dynamic_picture_bitmap = BitmapFactory.decodeFile(file_path);
                    bitmaps[j] = dynamic_picture_bitmap;
                }
            }
            diy_picture_Bitmap.add(bitmaps);
        }
    }


    public static ArrayList<Bitmap[]> get_Bitmap_data() {
        return diy_picture_Bitmap;
    }


    /**
     * State 0 appends, state 1 replaces the entry at index, and state 3 removes it. Any other
     * state leaves the list unchanged. States 1 and 3 need 0 <= index < size, or the list throws.
     */
    public static void Set_handle(int index,int state,Bitmap[] bitmaps){
        if(state == 0){//插入
            diy_picture_Bitmap.add(bitmaps);
        }else if(state == 1){//修改
            diy_picture_Bitmap.set(index,bitmaps);
        }else if(state == 2){//复制

        }else if(state == 3){//删除
            diy_picture_Bitmap.remove(index);
        }
    }
}
