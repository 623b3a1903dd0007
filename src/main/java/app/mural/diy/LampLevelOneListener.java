package app.mural.diy;

import android.util.Log;
import android.view.View;

/**
 * Click handler that sends edits to item 1 of the fixed mural fragment. It uses the same log line
 * as the other lamp listeners.
 */
public class LampLevelOneListener implements View.OnClickListener {
   public final FixedMuralFragment fragment;

   public LampLevelOneListener(FixedMuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      Log.d("壁画灯", "LampStandardListener");
      this.fragment.editItem(1);
   }
}
