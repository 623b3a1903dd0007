/*
 * Click handler that opens the scene sheet for a mural fragment and stores the picked scene into
 * muralData.sceneId when the sheet closes. It is the same flow MuralLayoutTwoFragment uses with
 * MoreDismissListener.
 */
package app.mural.diy;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

public class StringLightsClickListener implements View.OnClickListener {
   public final MuralFragment fragment;

   public StringLightsClickListener(MuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      Log.d("壁画灯", "StringLightsListener");
      Context context = this.fragment.getCtx();
      MoreBottomDialog dialog = new MoreBottomDialog(context);
      // Attached before showing, so the selection is written back whenever the sheet is dismissed.
      dialog.dismissListener = new MoreBottomDialog.DismissListener() {
         @Override
         public void onDismiss(int sceneIndex) {
            StringLightsClickListener.this.fragment.muralData.sceneId = sceneIndex;
         }
      };
      dialog.showWithInfo();
      // Called after showWithInfo, so the sheet opens with the fragment's current scene marked.
      dialog.notifySceneChanged(this.fragment.muralData.sceneId);
   }
}
