/*
 * Commits the dialog's three working colours into the preset row chosen by presetIndex in the
 * shared gradient table, saves them to the "gradual_change_color" preferences file, then closes
 * the dialog.
 */
package app.diy.text;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import app.util.LogUtils;

/**
 * 应用色彩主题按钮：保存三个色块的颜色并关闭弹窗
 */
public class ApplyColorClickListener implements View.OnClickListener {

    public final TextEditDialog dialog;

    public ApplyColorClickListener(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int[] data= dialog.colorValues;
        int[] colors= DiyTextConfig.gradientColors[dialog.presetIndex];
        System.arraycopy(data, 0, colors, 0, data.length);
        int presetIndex=dialog.presetIndex;
        int[] presets= DiyTextConfig.gradientColors[presetIndex];
        // Each preset owns three consecutive keys, so presetIndex 2 writes indices 6, 7 and 8;
        // presets is the same row that arraycopy just filled.
        for(int i=0,index;i<3;i++){
            index=presetIndex*3+i;
            String sid= LogUtils.concat("gradual_change_color_",index);
            SPUtils.getInstance("gradual_change_color").put(sid,presets[i]);
        }
        dialog.mDialog.dismiss();
    }
}
