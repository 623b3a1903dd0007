package app.mural.diy;

import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.mural.MuralUtils;

/**
 * Result of the name dialog for a new DIY entry. Both outcomes insert the entry at the top of the
 * shared list, post a newly event, save the mural data under the entry id and close the editor.
 */
public class DiyNameCallback implements CustomEditDialog_module.EditActionListener {
   public final MuralFragment fragment;
   public final int listId;

   public DiyNameCallback(MuralFragment fragment, int listId) {
      this.fragment = fragment;
      this.listId = listId;
   }

   @Override
   public void postEditCancel() {
      // Cancelling still keeps the entry, under a default name. For example, id 3 becomes "DIY 3".
      MuralListItem item = new MuralListItem(new StringBuilder().append("DIY ").append(this.listId).toString(), this.listId);
      // The item is added before the event is posted, so the list refresh that follows already
      // includes it.
      Mural_Diy_list.diyList.items.add(0, item);
      LiveEventBus.get("MuralEvent").post(new DiyEventHolder(DiyEventHolder.DiyEventAction.newly));
      MuralUtils.saveMuralProperty(this.listId, this.fragment.muralData);
      this.fragment.getActivity().finish();
   }

   @Override
   public void postEditContent(String content) {
      MuralListItem item;
      // An empty name falls back to the same "DIY <id>" default that cancel uses.
      if (!content.isEmpty()) {
         item = new MuralListItem(content, this.listId);
      } else {
         item = new MuralListItem(new StringBuilder().append("DIY ").append(this.listId).toString(), this.listId);
      }

      Mural_Diy_list.diyList.items.add(0, item);
      LiveEventBus.get("MuralEvent").post(new DiyEventHolder(DiyEventHolder.DiyEventAction.newly));
      MuralUtils.saveMuralProperty(this.listId, this.fragment.muralData);
      // Finishing comes last, after the save has used fragment.muralData.
      this.fragment.getActivity().finish();
   }
}
