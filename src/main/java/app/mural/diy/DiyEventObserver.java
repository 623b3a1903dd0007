package app.mural.diy;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

/**
 * Reacts to DIY events posted on the bus by refreshing the list adapter, saving the list and
 * updating the empty-list layout.
 */
public class DiyEventObserver implements Observer<Object> {
   public final Mural_Diy_list diyList;

   public DiyEventObserver(Mural_Diy_list diyList) {
      this.diyList = diyList;
   }

   @Override
   public void onChanged(Object value) {
      // Each value posted to this observer must be a DiyEventHolder, or the cast throws
      // ClassCastException.
      DiyEventHolder event = (DiyEventHolder) value;
      Log.d("壁画灯保存问题", new StringBuilder().append("event.action:").append(event.action).toString());
      Log.d("壁画灯保存问题", new StringBuilder().append("Mural_Diy_list_class_list_this.id:").append(Mural_Diy_list.diyList.nextId).toString());
      int ordinal = event.action.ordinal();
      // newly, refresh and delete all reload the list
      if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
         this.diyList.adapter.notifyDataSetChanged();
         // The save runs after the adapter refresh, so both use the same items list, including any
         // entry added just before the event was posted.
         Mural_Diy_list.saveDiyList();
         this.diyList.show_no_diy_layout();
      }
   }
}
