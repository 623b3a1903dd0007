/*
 * Screen where the user names a DIY part and sets its logo before saving. onCreate writes the
 * DIY_Type extra into the shared DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config, then builds
 * the views and the permission list. Tapping the picture checks the permissions and the
 * notification state, and asks for them when either is missing. Once everything is granted it
 * starts ForegroundService and opens phone_picture_list, and onResume shows whatever LOGO the
 * shared config holds when the screen returns. Confirm either writes all of
 * Parts_List.Parts_List_Class through DiyGlobalPartsConfig.Save_DIY_File or adds or replaces an
 * entry in its localityData, then closes both this screen and DiyPartsShowActivity.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.mode.phone_picture_list;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.scene.BrightnessPanel;

import java.util.Timer;
import java.util.TimerTask;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class Parts_Rename extends AppCompatActivity {

    private static final int REQUEST_CODE_SETTING = 4;
    /**
     * Request code sent with the permission request in setAdd_picture; onRequestPermissionsResult
     * reads the grant results only when this code comes back.
     */
    private static final int	REQUEST_CODE_SETTING_1 = 5;
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";

    /**
     * Filled by dataInit, which onCreate runs after UIInit; setAdd_picture loops over it, so it
     * must be set before the picture can be tapped.
     */
    public String[] permissions;

    public BrightnessPanel layout_top_bar_module_this ;

    public TextView tv_confirm ;

    public ImageView add_picture ;

    public EditText name_edit;

    /**
     * Sends no DIY_Type extra, so onCreate falls back to DIY_Type_new.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Parts_Rename.class));
    }

    /**
     * A DIY_Type above DIY_Type_new means an existing part is being edited; save then uses this
     * same value as the index into localityData.
     */
    public static void start(Context context,int DIY_Type) {
        Intent intent = new Intent(context, Parts_Rename.class);
        intent.putExtra("DIY_Type",DIY_Type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_rename);

        // The type goes into the shared config, not a field, because UIInit and save read it from
        // there; it must be set before UIInit runs.
        if (getIntent() != null) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type = getIntent().getIntExtra("DIY_Type", AssemblyUnitDiyProperty.DIY_Type_new);
        } else {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type = AssemblyUnitDiyProperty.DIY_Type_new;
        }

        UIInit();
        dataInit();
    }

    public void dataInit(){

        // Below Android 13 the broad storage permissions are requested, and from 13 on
        // READ_MEDIA_IMAGES replaces them; CAMERA is requested in both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        }else{
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA,
            };
        }

        Log.d("SDK", "Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);

    }

    public void UIInit(){

        View decorView = getWindow().getDecorView();
        // The panel is attached to the window's decor view, and its seek bar is hidden, so here it
        // serves only as a title bar with back controls.
        BrightnessPanel call_Out_topBar = new BrightnessPanel(this, decorView);
        call_Out_topBar.setSeekBarVisible(false);
        String Setareainformation = this.getContext().getResources().getString(R.string.Setareainformation);
        call_Out_topBar.titleText.setText(Setareainformation);
        // 退出这个界面
        View.OnClickListener quit_onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        };
        // 设置返回按钮监听器
        call_Out_topBar.topBarLeft.setOnClickListener(quit_onClickListener);
        call_Out_topBar.backButton.setOnClickListener(quit_onClickListener);
        layout_top_bar_module_this = call_Out_topBar;

        tv_confirm = (TextView)findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // judgeMatrix picks the path: saveMatrix writes the whole Parts_List_Class to a
                // file, while save edits its localityData list in memory.
                if(DiyGlobalPartsConfig.judgeMatrix()){
                    saveMatrix();
                }else{
                    save();
                }

            }
        });

        add_picture = (ImageView)findViewById(R.id.add_picture);
        add_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAdd_picture();

            }
        });

        name_edit = (EditText)findViewById(R.id.name_edit);

        // Posting defers focus and selection until the view is laid out, so an existing name comes
        // up fully selected and typing replaces it.
        name_edit.post(new Runnable() {
            @Override
            public void run() {
                name_edit.selectAll();//获取焦点并选中全部文字
                name_edit.setFocusable(true);
                name_edit.setFocusableInTouchMode(true);
                name_edit.requestFocus();
            }
        });

        // The keyboard is shown 900 ms later, after focus has been requested, so that the edit box
        // is the view that receives the input.
        name_edit.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) name_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(name_edit, 0);
            }
        }, 900);

        // The stored name and logo are filled in only in edit mode; a new part starts with an
        // empty name and the default picture.
        if(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type>AssemblyUnitDiyProperty.DIY_Type_new){
            name_edit.setText(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsName);
            Bitmap logo = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.LOGO;
            if(logo!=null){
                add_picture.setImageBitmap(logo);
            }
        }

    }

    /**
     * Sends the user to this app's system details page. It is used when Android no longer offers a
     * rationale for the media permission, so access has to be granted by hand.
     */
    public void getPermission(){

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.PermissionSettings)
                .setMessage(R.string.Permissionprompt)
                .setPositiveButton(R.string.GoTo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();

    }

    public Context getContext() {

        return Parts_Rename.this;

    }

    @Override
    public void onResume() {

        Log.d("部件DIY-设置LOGO", "phone_picture_list");

        // onResume runs on the first show and on every return, so a LOGO set in the shared config
        // while another screen was on top appears here; a null logo leaves the current image as it
        // is.
        Bitmap logo = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.LOGO;
        if(logo!=null){
            add_picture.setImageBitmap(logo);
        }

        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For any other request code this stays true, and only com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() decides the outcome.
        boolean grantAll = true;
        if (requestCode == REQUEST_CODE_SETTING_1) {
            for(int i=0;i<permissions.length;i++){
                grantAll = grantAll&& grantResults[i]== PackageManager.PERMISSION_GRANTED;
            }
        }

        boolean EnabledService = true;
        // Notification state is part of the outcome: with every permission granted but
        // notifications off, the success branch is skipped and no picture list opens.
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {

            EnabledService = true;

        }else {

            EnabledService = false;

        }

        if(!(grantAll&&EnabledService)){

            // The settings dialog appears only when no rationale can be shown for the
            // storage or media permission requested on this Android version.
            if(!shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)){
                //如果用户点击了拒绝并勾选了不再提示
                getPermission();
            }


        }else{
            Log.d("授权",new StringBuilder("授权:").append(com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()).toString());

            // Same start order as the success branch of setAdd_picture: ForegroundService first,
            // then the picture list.
            startService(new Intent(this, ForegroundService.class));

            phone_picture_list.start(getContext(),false,true,false);
        }

    }

    public void setAdd_picture(){

        Log.d("授权",new StringBuilder("areNotificationsEnabled:").append(com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()).toString());

        // Called on every tap, before any permission or notification check.
        ForegroundService.openNotificationSettingsForApp(getContext());

        boolean grantAll = true;
        for (int i = 0; i < permissions.length; i++) {
            int areNotificationsEnabled = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), permissions[i]);
            Log.d("授权", "授权:" + areNotificationsEnabled);
            // Any DENIED result makes grantAll false. For example, with three permissions and only
            // CAMERA denied, the request still goes out for all three.
            grantAll = grantAll && areNotificationsEnabled != PackageManager.PERMISSION_DENIED;
        }

        boolean EnabledService = true;
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {

            EnabledService = true;

        }else {

            EnabledService = false;

        }

        // The picture list opens only when every permission and com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() pass; otherwise the
        // request continues in onRequestPermissionsResult with code 5.
        if (!(grantAll&&EnabledService)) {

            androidx.core.app.ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_SETTING_1);
        } else {

            startService(new Intent(this, ForegroundService.class));

            phone_picture_list.start(getContext(),false,true,false);
        }

    }

    public void save(){

        // 修改区域名称
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsName = name_edit.getText().toString();
        // The name is written into the shared config before it is checked, so an empty name stays
        // there even though nothing is saved.
        if(TextUtils.isEmpty(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsName)){
            Toast.makeText(getContext(),"区域名字不能为空", Toast.LENGTH_SHORT).show();
        }else{
            // The list receives a separate object filled by copy, not the shared config object
            // itself.
            AssemblyUnitDiyProperty AssemblyUnitDiyProperty_Config_temp = new AssemblyUnitDiyProperty();
            if(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type==AssemblyUnitDiyProperty.DIY_Type_new){

                // The logo file name uses whole seconds, for example 1234567 ms gives
                // logo1234.png, so two parts created within the same second get the same name.
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.LOGO_name = new StringBuilder("logo").append((System.currentTimeMillis()/1000)).append(".png").toString();

                AssemblyUnitDiyProperty_Config_temp.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                //启动暂停
                AssemblyUnitDiyProperty_Config_temp.stop = 0;
                // 新建
                Parts_List.Parts_List_Class.localityData.add(AssemblyUnitDiyProperty_Config_temp);

                // Each new part uses up the first entry of PartsIdCount; remove(0) throws if that
                // list is empty.
                Parts_List.Parts_List_Class.PartsIdCount.remove(0);

                // Tells subscribers of REFRESH_Assembly_LIST that an entry was added.
                LiveEventBus.get("REFRESH_Assembly_LIST").post(new RefreshDiyListEvent(0));

            }else{
                AssemblyUnitDiyProperty_Config_temp.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                // In edit mode DIY_Type is used directly as the list index, so the entry at that
                // position is replaced in place.
                Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type,AssemblyUnitDiyProperty_Config_temp);
            }

            // DiyPartsShowActivity is closed through its static instance reference, so that
            // instance must be set before save runs.
            DiyPartsShowActivity.DiyPartsShowActivity_this.finish();
            finish();

        }
    }

    public void saveMatrix(){
        // The name is checked and taken from the edit box only when flag is 0; with any other flag
        // the diyName already held is saved unchanged.
        if(Parts_List.Parts_List_Class.flag==0){
            String diyName = name_edit.getText().toString();
            if(TextUtils.isEmpty(diyName)){
                Toast.makeText(getContext(),"区域名字不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // A true result means the name is already in use, so the save is refused and the
            // screen stays open.
            boolean save_succeed = DiyGlobalPartsConfig.DuplicationOfName(getContext(),diyName);
            Log.d("部件DIY-保存", "save_succeed:" + save_succeed);
            if(save_succeed){
                Toast.makeText(getContext(),getContext().getResources().getString(R.string.DIYnamerepetition), Toast.LENGTH_SHORT).show();
                return;
            }
            Parts_List.Parts_List_Class.diyName = diyName;
        }

        // The file is written before either screen closes. In the flag 0 case the new diyName is
        // already stored on Parts_List_Class at this point.
        DiyGlobalPartsConfig.Save_DIY_File(getContext(),Parts_List.Parts_List_Class);

        this.finish();
        DiyPartsShowActivity.DiyPartsShowActivity_this.finish();
    }


}
