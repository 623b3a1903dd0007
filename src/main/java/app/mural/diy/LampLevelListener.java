package app.mural.diy;

import android.util.Log;
import android.view.View;

/**
 * Click handler that edits the item number given at construction. One class therefore serves every
 * item, as MuralLayoutOneFragment shows by passing levels 1 to 4.
 */
public class LampLevelListener implements View.OnClickListener {
   public final MuralFragment fragment;
   public final int level;

   public LampLevelListener(MuralFragment fragment, int level) {
      this.fragment = fragment;
      this.level = level;
   }

   @Override
   public void onClick(View view) {
      Log.d("壁画灯", "LampStandardListener");
      this.fragment.editItem(this.level);
   }
}
