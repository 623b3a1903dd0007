package app.mural.diy;

import android.util.Log;
import android.view.View;

/**
 * Click handler that sends edits to item 4 of the fixed mural fragment. It uses the same log line
 * as its sibling listeners.
 */
public class LampLevelFourListener implements View.OnClickListener {
   public final FixedMuralFragment fragment;

   public LampLevelFourListener(FixedMuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      Log.d("壁画灯", "LampStandardListener");
      this.fragment.editItem(4);
   }
}
