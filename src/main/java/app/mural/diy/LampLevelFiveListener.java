package app.mural.diy;

import android.util.Log;
import android.view.View;

/**
 * Click handler that sends edits to item 5 of the fixed mural fragment. It logs under the same
 * shared tag as the other lamp listeners.
 */
public class LampLevelFiveListener implements View.OnClickListener {
   public final FixedMuralFragment fragment;

   public LampLevelFiveListener(FixedMuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      Log.d("壁画灯", "LampStandardListener");
      this.fragment.editItem(5);
   }
}
