package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

/**
 * Back button of the DIY list screen, which simply finishes that activity.
 */
public class DiyListBackListener implements View.OnClickListener {
   public final Mural_Diy_list diyList;

   public DiyListBackListener(Mural_Diy_list diyList) {
      this.diyList = diyList;
   }

   @Override
   public void onClick(View view) {
      this.diyList.finish();
   }
}
