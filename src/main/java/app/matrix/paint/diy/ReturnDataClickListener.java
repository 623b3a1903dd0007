/*
 * Confirm handler on the edit screen that writes the canvas back into the stored drawing data,
 * returns that data to the caller as RESULT_OK and closes the screen.
 */
package app.matrix.paint.diy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class ReturnDataClickListener implements View.OnClickListener {
    public final ixveMex_Diy_editActivity activity;

    public ReturnDataClickListener(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

    //返回数据
    @Override
    public void onClick(View v) {
        //先要将信息保存到drawingState的data中
        if (activity.isDynamic) {
            // A dynamic drawing stores the canvas into the selected frame slot, while a static one
            // always uses slot 0.
            activity.drawingState.copyFrameTo(activity.frameAdapter.selectedPosition);
        } else {
            activity.drawingState.copyFrameTo(0);
        }
        Log.d("点阵屏", "returnData:" + activity.drawingData);
        Intent intent = new Intent();
        intent.putExtra("Data", activity.drawingData);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
