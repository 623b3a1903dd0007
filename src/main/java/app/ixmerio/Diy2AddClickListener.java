/*
 * Click handler that opens Diy2Activity with a new default DIY_TYPE_2 model, or shows a toast when
 * six DIY models are already stored.
 */
package app.ixmerio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.ui.diy.Diy2Activity;

import app.ble.debug.DiyType;
import app.diy.adapter.DiyCardAdapter;
import app.ui.base.BaseApplication;

import java.util.List;

public final class Diy2AddClickListener implements View.OnClickListener {
    public final DiyLightFragment host;

    public Diy2AddClickListener(DiyLightFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {

        Log.d("线灯添加", "2");
        /**
         * 最多添加6个DIY Model
         */
        DiyLightFragment host = this.host;
        // The count is read from deviceConfig.load() on each click; nothing is saved here, so the
        // new model exists only in the Intent extra until the activity handles it.
        List<DiyModel> diyModels = ((MyApp) BaseApplication.instance).deviceConfig.load();
        if (diyModels.size() < 6) {
            // Position is one-based and follows the stored entries: with 5 saved models the new
            // one gets position 6, the last one allowed.
            int position = diyModels.size() + 1;
            /**
             * 添加一个默认内容的DIY模型传入
             */
            DiyModel diyModel = DiyModel.createDefaultNew(DiyType.DIY_TYPE_2, position);
            Context ctx = host.getCtx();
            DiyCardAdapter.DiyItem diyItem = new DiyCardAdapter.DiyItem(diyModel);
            Intent intent = new Intent(ctx, Diy2Activity.class);
            // The activity reads the item under the key diy2_input, so the key must match on both
            // sides.
            intent.putExtra("diy2_input", diyItem);
            ctx.startActivity(intent);
        }
        else
        {
            ToastUtils.showShort("A maximum of 6 can be added");//最多可添加6个
        }
    }
}
