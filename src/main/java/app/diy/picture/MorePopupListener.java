/*
 * Builds a four-entry list of labelled icons on each tap and shows it as a popup anchored to the
 * tapped view with zero offset. MenuClickListener receives the fragment and handles the chosen
 * entry.
 */
package app.diy.picture;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Class;

import java.util.ArrayList;

public class MorePopupListener implements View.OnClickListener {
    public final DiyScenePictureFragment fragment;

    public MorePopupListener(DiyScenePictureFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on every tap, so the menu always shows these four entries in this
        // order.
        ArrayList<PopupMenu_PT_Class> mAdapterModels = new ArrayList<>();
        mAdapterModels.add(new PopupMenu_PT_Class("上传", R.drawable.upload_icon));
        mAdapterModels.add(new PopupMenu_PT_Class("下载", R.drawable.download_icon));
        mAdapterModels.add(new PopupMenu_PT_Class("上传记录", R.drawable.uploadrecord));
        mAdapterModels.add(new PopupMenu_PT_Class("烧录到设备", R.drawable.flashdev));
        new PopupMenu_PT(fragment.getContext(), v, mAdapterModels).SetXYOff(0, 0).SetAdapterListener(new MenuClickListener(fragment)).show();
    }
}
