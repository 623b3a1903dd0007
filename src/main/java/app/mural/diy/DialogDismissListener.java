/*
 * When the color/speed dialog closes, this copies its edited parameters back into the slot at a
 * fixed index of the fragment's effect list.
 */
package app.mural.diy;

import android.util.Log;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

// 弹窗关闭时保存参数
public class DialogDismissListener implements ColorStripe_Speed_Dialog.OnDialogListener {
    public final MuralFragment fragment;
    public final int index;
    public DialogDismissListener(MuralFragment fragment, int index) {        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public void onDialogDismiss(MuralEffectState param) {
        // copyFrom updates the list's existing object, so other holders of that slot object see
        // the change.
        fragment.muralData.effects.get(index).copyFrom(param);
        Log.d("喷泉灯", "onDismiss:" + fragment.muralData.effects.get(index).toString());
    }
}
