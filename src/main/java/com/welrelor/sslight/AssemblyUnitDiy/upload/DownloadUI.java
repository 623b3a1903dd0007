/*
 * Activity where the user types one or more comma-separated DIY codes and downloads them. Confirm
 * rejects empty text, then shows a non-cancelable progress dialog, filters the codes through
 * adjustDIYNumber and NumberValidityCheck, and hands them to
 * DiyGlobalPartsConfig.AMAZONDownload_DIY. Its callback closes the dialog and, when anything
 * succeeded, passes the result to DownloadSucceed and closes the activity.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;

import app.ui.scene.BrightnessPanel;
import app.diy.scene.LanleRioSender;

import java.util.ArrayList;

public class DownloadUI extends AppCompatActivity {
    public BrightnessPanel layout_top_bar_module_this;
    public EditText DIY_number;
    public TextView tv_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_ui);
        UiInit();
    }

    public void UiInit(){
        View view = getWindow().getDecorView();
        DIY_number = findViewById(R.id.DIY_number);
        tv_confirm = findViewById(R.id.tv_confirm);
        BrightnessPanel topBarPanel = new BrightnessPanel(this, view);
        topBarPanel.setSeekBarVisible(false);
        String title = getContext().getResources().getString(R.string.Downloadeffect);
        topBarPanel.titleText.setText(title);
        View.OnClickListener onClickListener = (View v) -> {
            finish();
        };
        topBarPanel.topBarLeft.setOnClickListener(onClickListener);
        topBarPanel.backButton.setOnClickListener(onClickListener);
        this.layout_top_bar_module_this = topBarPanel;
        // The emptiness check uses the untrimmed text, so input of only spaces passes here and
        // reaches the download as an empty code array.
        tv_confirm.setOnClickListener(v->{
            if(TextUtils.isEmpty(DIY_number.getText().toString())){
                ToastUtils.showShort("download failed");
            }else{
                View view_ = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);
                AppCompatDialog Await_Dialog = new AppCompatDialog(getContext(), 0);
                Await_Dialog.setContentView(view_);
                // Back and outside touches cannot dismiss the dialog; only the download callback
                // closes it.
                Await_Dialog.setCancelable(false);
                Await_Dialog.setCanceledOnTouchOutside(false);
                Await_Dialog.show();
                DiyGlobalPartsConfig.AMAZONDownload_DIY(getContext(), adjustDIYNumber(), new amazonUploadUtil.UPDOCallBack() {
                    @Override
                    public void ThreadCallBack(AmazonCallBack res) {
                        Await_Dialog.dismiss();
                        // No successes counts as a full failure and keeps the screen open for
                        // another try; any success saves the result and finishes, with a toast if
                        // some codes also failed.
                        if(res.succeedTask.size()==0){
                            ToastUtils.showShort("download failed");
                        }else{
                            DiyGlobalPartsConfig.DownloadSucceed(getContext(),  res);
                            if(res.failTask.size()>0){
                                ToastUtils.showShort("Partial download failure");
                            }
                            finish();
                        }
                    }
                });
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadUI.class));
    }
    //获取上下文
    private Context getContext() {
        return DownloadUI.this;
    }
    //编码合法性检查 用途：便于过滤垃圾uuid
    public boolean NumberValidityCheck(String uuid,int groupType){
        if(TextUtils.isEmpty(uuid))return false;
        // Only the last character matters: with groupType 996996 it must be "2" or "B", otherwise
        // "1" or "A"; e.g. "X7B" passes for 996996 but "X7A" does not.
        String End = uuid.substring( uuid.length()-1);
        Log.d("判断合法性", "End:" + End);
        if(groupType==996996){
            if(End.equals("2")||End.equals("B")){
                return true;
            }
        }else{
            if(End.equals("1")||End.equals("A")){
                return true;
            }
        }
        return false;
    }
    //调整DIY编码
    public String[] adjustDIYNumber(){
        String DIY_NumberText = DIY_number.getText().toString();
        DIY_NumberText = DIY_NumberText.trim();
        // The whole text is trimmed, and spaces around each comma are dropped with the separator.
        String[] temp1 = DIY_NumberText.split("\\s*,\\s*");
        ArrayList<String> temporary = new ArrayList<>();

        // Keeps codes that pass NumberValidityCheck for the selected LanleRioSender index and
        // drops repeats so the first occurrence wins; e.g. when the index is not 996996, "K1 ,
        // M2,K1" splits to K1, M2, K1 and yields only [K1].
        for(int i=0;i+1<=temp1.length;i++){
            if(NumberValidityCheck(temp1[i],LanleRioSender.selectedIndex)&&(!temporary.contains(temp1[i]))){
                temporary.add(temp1[i]);
            }
        }
        // Copies into a plain array sized to the survivors, which may be zero length.
        String[] relation = new String[temporary.size()];
        for(int i=0;i+1<=temporary.size();i++){
            Log.d("判断合法性","temporary.get(i):"+temporary.get(i));
            relation[i] = temporary.get(i);
        }
        return relation;
    }
}
