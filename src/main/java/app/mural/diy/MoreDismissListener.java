package app.mural.diy;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

/**
 * Scene sheet dismiss handler that writes the chosen scene index into the fragment's
 * muralData.sceneId. That field is part of the data later saved with saveMuralProperty.
 */
public class MoreDismissListener implements MoreBottomDialog.DismissListener {
   public final MuralFragment fragment;

   public MoreDismissListener(MuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(int sceneIndex) {
      this.fragment.muralData.sceneId = sceneIndex;
   }
}
