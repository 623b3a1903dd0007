/*
 * Makes one card the only checked card. It clears the checked flag on every item's model, sets it
 * on the given item, then redraws the whole list 180 ms later on the main thread.
 */
package app.diy.adapter;

import android.os.Handler;
import android.os.Looper;

public final class ColorSelectRunnable
    implements Runnable {
  public final DiyCardAdapter adapter;
  public final DiyCardAdapter.DiyItem item;

  public ColorSelectRunnable(DiyCardAdapter adapter, DiyCardAdapter.DiyItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  public final void run() {
    DiyCardAdapter adapter = this.adapter;
    DiyCardAdapter.DiyItem aItem = this.item;
    int index = adapter.items.size();
    DiyCardAdapter.DiyItem item;
    // uncheck every card, then check the selected one
    for (int i = 0; i < index; i++) {
      item = adapter.items.get(i);
      item.isChecked();
      item.model.setChecked(false);
    }
    // This must come after the loop, because the loop also clears this item's flag. The delayed
    // full redraw picks up the new borders.
    aItem.model.setChecked(true);
    (new Handler(Looper.getMainLooper())).postDelayed(adapter::notifyDataSetChanged, 180L);
  }
}
