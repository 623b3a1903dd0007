package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.mural.MuralUtils;

/**
 * Save button of the editor. A new entry gets an id and a name dialog, while an existing entry is
 * saved in place and the editor closes.
 */
public class DiyNameOrSaveClickListener implements View.OnClickListener {
   public final FixedMuralFragment fragment;

   public DiyNameOrSaveClickListener(FixedMuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      FixedMuralFragment fragment = this.fragment;
      int sourceId = fragment.sourceId;
      if (sourceId == 0) {
         // New entry: take the next id and ask for a name
         int newId = Mural_Diy_list.diyList.nextId++;
         CustomEditDialog_module dialog = new CustomEditDialog_module(fragment.getContext());
         dialog.title = fragment.getResources().getString(R.string.unnamed);
         // NewDiyNameListener receives the dialog result together with the reserved id.
         dialog.listener = new NewDiyNameListener(fragment, newId);
         dialog.showEditDialog();
      } else {
         // An existing entry posts refresh rather than newly, because no row is added to the list.
         LiveEventBus.get("MuralEvent").post(new DiyEventHolder(DiyEventHolder.DiyEventAction.refresh));
         MuralUtils.saveMuralProperty(sourceId, fragment.muralData);
         fragment.getActivity().finish();
      }

   }
}
