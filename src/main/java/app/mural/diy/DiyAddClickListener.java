package app.mural.diy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.DIY_Mural_Activity;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

/**
 * Click handler that opens DIY_Mural_Activity from the DIY list. It passes no "id" extra, unlike
 * the edit path in DiyItemClickListener, so the editor starts with no existing entry.
 */
public class DiyAddClickListener implements View.OnClickListener {
   public final Mural_Diy_list diyList;

   public DiyAddClickListener(Mural_Diy_list diyList) {
      this.diyList = diyList;
   }

   @Override
   public void onClick(View view) {
      // The list screen itself is the Context, so the new activity is started from it.
      Context context = this.diyList;
      Intent intent = new Intent(context, DIY_Mural_Activity.class);
      context.startActivity(intent);
   }
}
