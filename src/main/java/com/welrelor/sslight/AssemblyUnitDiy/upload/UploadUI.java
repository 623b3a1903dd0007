/*
 * Activity that shows the result of an upload batch and lets the user retry the failures. It
 * receives an AmazonCallBack in the extra "AnazonCallBack_this", records every successful number
 * through DiyGlobalPartsConfig.SetUploadDIYNumber, lists successes as copyable comma-separated
 * numbers and failures by shortened name. Retry re-uploads the failed files with amazonUploadUtil,
 * merges the new successes into AmazonCallBack_this, saves again and asks the main-thread handler
 * to redraw.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ui.scene.BrightnessPanel;

import java.io.File;
import java.util.ArrayList;

public class UploadUI extends AppCompatActivity {
    /**
     * Starts empty so the screen still works when opened through start(Context) with no result;
     * onCreate replaces it with the passed result when present.
     */
    public AmazonCallBack AmazonCallBack_this = new AmazonCallBack();
    public TextView tv_confirm;
    public LinearLayout copy_l;
    public TextView copy_text;
    public TextView fail_text;
    public LinearLayout fail_l;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_ui);
        if(getIntent()!=null){
            AmazonCallBack back = (AmazonCallBack)getIntent().getSerializableExtra("AnazonCallBack_this");
            //未传入结果时保留空结果
            if(back!=null){
                AmazonCallBack_this = back;
            }
        }
        // The result must be in place before UIInit, because uploadCopy draws it immediately via
        // Show_SucceedFail.
        UIInit();
        dataInit();
    }

    public BrightnessPanel layout_top_bar_module_this;

    public void UIInit() {
        View view = getWindow().getDecorView();
        BrightnessPanel topBarPanel = new BrightnessPanel(this, view);
        topBarPanel.setSeekBarVisible(false);
        String title = getContext().getResources().getString(R.string.Uploadeffect);
        topBarPanel.titleText.setText(title);
        View.OnClickListener onClickListener = (View v) -> {
            finish();
        };
        topBarPanel.topBarLeft.setOnClickListener(onClickListener);
        topBarPanel.backButton.setOnClickListener(onClickListener);
        this.layout_top_bar_module_this = topBarPanel;
        //模块初始化
        uploadCopy();
        tv_confirm_init();
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Show_SucceedFail();
            }
        }
    };
    //保存上传成功的DIY编号
    public void saveUploadDIYNumber() {
        // Writes every entry in succeedTask, old and new, passing each DIYName with its uploaded
        // number, so after a retry earlier successes are written again.
        for(int i=0;i+1<=AmazonCallBack_this.succeedTask.size();i++){
            Log.d("testSave","UploadDIYNumber"+AmazonCallBack_this.succeedTask.get(i).UploadDIYNumber);
            Log.d("testSave","DIYName"+AmazonCallBack_this.succeedTask.get(i).DIYName);
            DiyGlobalPartsConfig.SetUploadDIYNumber(getContext(),AmazonCallBack_this.succeedTask.get(i).DIYName,AmazonCallBack_this.succeedTask.get(i).UploadDIYNumber);
        }
    }

    public void update_data(AmazonCallBack amazonCallBack){
        // Appends each new success and removes failTask entries whose DIYName matches it, so a
        // name that has now succeeded drops out of the failure list.
        for(int i=0;i+1<=amazonCallBack.succeedTask.size();i++){
            AmazonCallBack_this.succeedTask.add(amazonCallBack.succeedTask.get(i));
            for(int k=0;k+1<=AmazonCallBack_this.failTask.size();k++){
                Log.d("testSave",AmazonCallBack_this.failTask.get(k).DIYName+"=="+amazonCallBack.succeedTask.get(i).DIYName);
                if(AmazonCallBack_this.failTask.get(k).DIYName.equals(amazonCallBack.succeedTask.get(i).DIYName)){
                    AmazonCallBack_this.failTask.remove(k);
                }
            }
        }
    }

    //重新上传
    public void againUpload(){
        ArrayList<AmazonUPDOClass> list = new ArrayList<>();
        ArrayList<String> UploadFilename = new ArrayList<>();
        // Collects the internal names of the failed entries; their upload names are rebuilt below
        // rather than taken from the old entries.
        for(int i=0;i+1<=AmazonCallBack_this.failTask.size();i++){
            UploadFilename.add(AmazonCallBack_this.failTask.get(i).DIYName);
        }
        for(int i=0;i+1<=UploadFilename.size();i++){
            int groupType = MyApp.DEFAULT_INT;
            // Each retry file gets an upload name from the device MAC address and its position i
            // in this batch, and its local file from GetUploadFile by internal name.
            String TempUploadName = DiyGlobalPartsConfig.getUploadName(((MyApp)BaseApplication.instance).sysParameter.getMacAddress(),i);
            File UploadFile = DiyGlobalPartsConfig.GetUploadFile(getContext(),UploadFilename.get(i),true);
            list.add(new AmazonUPDOClass(TempUploadName, UploadFile));
            Log.d("testSave",UploadFilename.toString());
        }
        View view_ = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);
        AppCompatDialog Await_Dialog = new AppCompatDialog(getContext(), 0);
        Await_Dialog.setContentView(view_);
        Await_Dialog.setCancelable(false);
        Await_Dialog.setCanceledOnTouchOutside(false);
        Await_Dialog.show();
        // The callback closes the dialog, merges and saves the new result, then posts message 0 so
        // Show_SucceedFail runs on the main thread.
        new amazonUploadUtil(getContext(),list,MainActivity_DIY_List.AmazonSecretKey_this).setUPDOCallBack_this(new amazonUploadUtil.UPDOCallBack() {
            @Override
            public void ThreadCallBack(AmazonCallBack res) {
                Await_Dialog.dismiss();
                update_data(res);
                saveUploadDIYNumber();
                Message msg = handler.obtainMessage(0);
                handler.sendMessage(msg);
            }
        }).build().upload();
    }
    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadUI.class));
    }
    public static void start(Context context,AmazonCallBack AmazonCallBack) {
        Intent it = new Intent(context,UploadUI.class);
        // The key spelling must match the one read in onCreate, or the result is not found and the
        // screen shows empty lists.
        it.putExtra("AnazonCallBack_this",AmazonCallBack);
        context.startActivity(it);
    }
    //按钮
    private void tv_confirm_init(){
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v->{
            againUpload();
        });
    }
    //获取上下文
    private Context getContext() {
        return UploadUI.this;
    }
    //初始化上传结果组件 Success显示到组件中并可点击复制
    public void uploadCopy(){
        copy_l = findViewById(R.id.copy_l);
        copy_text = findViewById(R.id.copy_text);
        fail_text = findViewById(R.id.fail_text);
        fail_l = findViewById(R.id.fail_l);
        // Both the row and the text copy the whole comma-separated success list to the clipboard.
        copy_l.setOnClickListener(v->{
            GifUtils.copyToClipboard(getContext(),copy_text.getText().toString());
            Toast.makeText(getContext(),"Copied"+"  to clipboard",Toast.LENGTH_SHORT).show();
        });
        copy_text.setOnClickListener(v->{
            GifUtils.copyToClipboard(getContext(),copy_text.getText().toString());
            Toast.makeText(getContext(),"Copied"+"  to clipboard",Toast.LENGTH_SHORT).show();
        });
        copy_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        copy_text.setFocusable(false);
        Show_SucceedFail();
    }
    /**
     * Rebuilds both result texts from the current AmazonCallBack_this.
     */
    public void Show_SucceedFail(){
        //显示到Succeed
        String AllSucceed = "";
        // Joins upload numbers with commas and no trailing separator; three successes A1, B1, C1
        // give "A1,B1,C1", and none give an empty string.
        for(int i=0;i+1<=AmazonCallBack_this.succeedTask.size();i++){
            AllSucceed += AmazonCallBack_this.succeedTask.get(i).UploadDIYNumber;
            if(!(i==AmazonCallBack_this.succeedTask.size()-1)){
                AllSucceed += ",";
            }
        }
        copy_text.setText(AllSucceed);
        //Failed 只显示名字
        if(AmazonCallBack_this.failTask.size()>0){
            String AllFailed = "";
            for(int i=0;i+1<=AmazonCallBack_this.failTask.size();i++){
                String TempName = AmazonCallBack_this.failTask.get(i).DIYName;
                // Names longer than ten characters lose their first ten, e.g. "0123456789Lamp"
                // shows as "Lamp"; shorter names show whole, and entries are separated by CRLF.
                if(TempName.length()>10){TempName=TempName.substring(10);}
                AllFailed += TempName;
                if(!(i==AmazonCallBack_this.failTask.size()-1)){
                    AllFailed += "\r\n";
                }
            }
            fail_text.setText(AllFailed);
        }else {
            // With no failures the row is hidden; this class never sets it visible again, so once
            // hidden it stays hidden.
            fail_l.setVisibility(View.GONE);
        }
    }
    public void dataInit(){
        // Runs once on creation so the results passed in are recorded even if the user never
        // retries.
        saveUploadDIYNumber();
    }

}
