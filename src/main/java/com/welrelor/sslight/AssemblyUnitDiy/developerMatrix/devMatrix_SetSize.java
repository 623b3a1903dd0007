/*
 * Collects the width and height of an LED grid from two text fields, validates them, and seeds the
 * shared DIY parts state before opening the parts display screen. On create it makes sure
 * Parts_List_Class holds a devMatrixProperty, then builds the top bar and the input fields. On
 * every resume it resets the shared config and part list and refills their index pools. Confirming
 * runs SetProperty, which stores the size, adds one entry per LED to the shared config, sends the
 * list, starts DiyPartsShowActivity with 0 and closes this screen.
 */
package com.welrelor.sslight.AssemblyUnitDiy.developerMatrix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.devMatrixProperty;
import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsShowActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.scene.SceneListLayout;
import app.ui.scene.BrightnessPanel;

import static com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil.DynamicMAXNum;
import static com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil.Parts_All_Num;
import static com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig.Send_Diy_list_click;
import static com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List.Parts_List_Class;

public class devMatrix_SetSize extends AppCompatActivity {
    public View cv;
    public BrightnessPanel layout_top_bar_module_this;
    public SceneListLayout diy_layout_scene_module_this;

    public EditText XET,YET;
    public TextView tv_confirm;
    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, devMatrix_SetSize.class);
        context.startActivity(starter);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_matrix_set_size);
        // dataInit runs before UIInit so the shared matrix property exists before the confirm
        // button can reach SetProperty.
        dataInit();
        UIInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset runs on every resume, not only on create, so the shared config and part lists
        // are reset each time before the user can confirm a size.
        Reset_AssemblyUnitDiyProperty();
    }

    private void layout_top_bar_module_init() {
        layout_top_bar_module_this = new BrightnessPanel(this, cv);
        // The shared top bar is reused here with its seek bar hidden and only the title and back
        // actions in use.
        layout_top_bar_module_this.setSeekBarVisible(false);
        layout_top_bar_module_this.titleText.setText(getContext().getString(R.string.totalnumberofLEDs));
        // A single listener is attached to both the left area and the back button, so either one
        // closes this screen.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devMatrix_SetSize.this.finish();
            }
        };
        layout_top_bar_module_this.topBarLeft.setOnClickListener(onClickListener);
        layout_top_bar_module_this.backButton.setOnClickListener(onClickListener);
    }


    private void UIInit() {
        // cv must be set before layout_top_bar_module_init, because BrightnessPanel is built from
        // it.
        cv = this.getWindow().getDecorView();
        layout_top_bar_module_init();
        EditText_init();
    }
    private void dataInit() {
        // A property that already exists is kept, and SetProperty overwrites its X and Y values.
        if (Parts_List_Class.devMatrixProperty_this == null){
            Parts_List_Class.devMatrixProperty_this = new devMatrixProperty();
        }
    }

    private Context getContext() {
        return this;
    }

    public void EditText_init(){
        XET = findViewById(R.id.XET);
        YET = findViewById(R.id.YET);
        tv_confirm = findViewById(R.id.tv_confirm);
        // The fields are prefilled with the last confirmed size only when the stored value is
        // positive; otherwise they stay empty.
        if(DiyGlobalPartsConfig.old_LED_X>0) {
            XET.setText(String.valueOf(DiyGlobalPartsConfig.old_LED_X));
        }
        if (DiyGlobalPartsConfig.old_LED_Y>0){
            YET.setText(String.valueOf(DiyGlobalPartsConfig.old_LED_Y));
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetProperty();
            }
        });
    }

    /**
     * Resets the shared data, then fills DynamicNum with 0 to DynamicMAXNum-1 and PartsIdCount
     * with 0 to Parts_All_Num-1; for example, a DynamicMAXNum of 3 adds 0, 1 and 2.
     */
    public void Reset_AssemblyUnitDiyProperty()
    {
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.reset_data();
        Parts_List_Class.reset_data();
        for(int i = 0 ; i < DynamicMAXNum;i++){
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(i);
        }
        for(int i = 0 ; i < Parts_All_Num;i++){
            Parts_List_Class.PartsIdCount.add(i);
        }
    }
    /**
     * Checks X before Y, each for being non-empty and within 1 to 255, and the first failed check
     * shows its toast and returns without changing state.
     */
    public void SetProperty(){

        //判断输入的数值，不能大于255，小于1
        if (TextUtils.isEmpty(XET.getText().toString())) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseenternumberLED), Toast.LENGTH_SHORT).show();
            return;
        }else if (Integer.parseInt(XET.getText().toString()) < 1) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.Pleaseentercorrect), Toast.LENGTH_SHORT).show();
            return;
        } else if (Integer.parseInt(XET.getText().toString()) > 255) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.Theenterednumber), Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(YET.getText().toString())) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseenternumberLED), Toast.LENGTH_SHORT).show();
            return;
        }else if (Integer.parseInt(YET.getText().toString()) < 1) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.Pleaseentercorrect), Toast.LENGTH_SHORT).show();
            return;
        } else if (Integer.parseInt(YET.getText().toString()) > 255) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.Theenterednumber), Toast.LENGTH_SHORT).show();
            return;
        }
        Parts_List_Class.devMatrixProperty_this.XLed = Integer.parseInt(XET.getText().toString());
        Parts_List_Class.devMatrixProperty_this.YLed = Integer.parseInt(YET.getText().toString());
        // The LED total is capped at 600, so 30 by 20 passes while 25 by 25 (625) is rejected;
        // XLed and YLed are already written at this point, but old_LED_X and old_LED_Y are not.
        if (Parts_List_Class.devMatrixProperty_this.XLed * Parts_List_Class.devMatrixProperty_this.YLed > 600){
            Toast.makeText(getContext(), getResources().getString(R.string.totalnumberLEDbeads), Toast.LENGTH_SHORT).show();
            return;
        }
        // Remembered so that EditText_init prefills the same size the next time this screen opens.
        DiyGlobalPartsConfig.old_LED_X = Parts_List_Class.devMatrixProperty_this.XLed;
        DiyGlobalPartsConfig.old_LED_Y = Parts_List_Class.devMatrixProperty_this.YLed;

        Parts_List_Class.Led_num = Parts_List_Class.devMatrixProperty_this.XLed *
                                   Parts_List_Class.devMatrixProperty_this.YLed;
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId = 0;
        // LedNum holds the indices 0 to Led_num-1; for example, 4 by 3 gives 12 entries, 0 through
        // 11.
        int[] LedNum = new int[Parts_List_Class.Led_num];
        for(int i = 0 ; i < Parts_List_Class.Led_num;i++)
        {
            LedNum[i] = i;
        }
        // Each LED adds its index to localityNum and the same starting value to localityData, so
        // the two lists stay parallel by position.
        for(int i = 0;i < LedNum.length;i++){
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.add(LedNum[i]);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(0xFF000000);
        }

        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode = 0;
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene = 0;
        // The filled config is added to the part list, and the whole list is sent before the
        // display screen opens.
        Parts_List_Class.localityData.add(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
        Send_Diy_list_click(Parts_List_Class);
        DiyPartsShowActivity.start(getContext(),0);
        // Closing here means going back from the parts screen does not return to this size form.
        finish();

    }

}
