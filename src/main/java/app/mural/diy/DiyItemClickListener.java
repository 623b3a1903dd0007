package app.mural.diy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.DIY_Mural_Activity;

/**
 * Row click handler for the DIY list that needs two taps: the first selects a row, the second
 * opens that entry in DIY_Mural_Activity. The selected row index is kept in the shared adapter.
 */
public class DiyItemClickListener implements View.OnClickListener {
   public final DiyListAdapter adapter;
   /**
    * The row index is fixed when the listener is created, so it stays correct only until the
    * adapter rebinds the rows.
    */
   public final int position;
   public final MuralListItem item;

   public DiyItemClickListener(DiyListAdapter adapter, int position, MuralListItem item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      DiyListAdapter adapter = this.adapter;
      int selected = adapter.selectedPosition;
      int position = this.position;
      if (selected != position) {
         // First tap selects the item, a second tap on it opens the editor
         Log.d("喷泉灯", new StringBuilder().append("Mural_Diy_list_class_list_this.id:").append(this.item.listId).toString());
         this.adapter.sml_swipe_onClick(this.item.listId);
         DiyListAdapter current = this.adapter;
         current.selectedPosition = this.position;
         // Redrawing all rows lets the old and the new selected row both update their look.
         current.notifyDataSetChanged();
      } else {
         Context context = adapter.context;
         int listId = this.item.listId;
         Intent intent = new Intent(context, DIY_Mural_Activity.class);
         // The editor gets the entry id as "id" and the row index as "list_id".
         intent.putExtra("id", listId);
         intent.putExtra("list_id", position);
         context.startActivity(intent);
      }

   }
}
