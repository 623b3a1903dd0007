/*
 * On a card tap, makes that card the only checked one both on screen and in storage.
 * ColorSelectRunnable updates the adapter's items. Then the models are loaded from the app's
 * deviceConfig store, matched by getNumber, and saved back.
 */
package app.diy.adapter;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.util.ListSimpleStore;

import app.ixmerio.DiyLightFragment;
import app.ui.base.BaseApplication;

import java.util.List;
import java.util.Objects;

public final class ItemSelectListener
    implements View.OnClickListener {
  public final DiyCardAdapter adapter;
  /**
   * This is the bind-time position, used directly as an index into items.
   */
  public final int position;

  public ItemSelectListener(DiyCardAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v) {
    DiyCardAdapter adapter = this.adapter;
    int position = this.position;
    if (adapter.listener != null) {
      DiyCardAdapter.DiyItem item = adapter.items.get(position);
      DiyCardAdapter.DiyCardListener cardListener = adapter.listener;
      ColorSelectRunnable runnable = new ColorSelectRunnable(adapter, item);
      Objects.requireNonNull(((DiyLightFragment.DiyListener) cardListener));
      // run() executes at once on the click thread; only its redraw is posted for later.
      runnable.run();
      int defaultInt = MyApp.DEFAULT_INT;
      ListSimpleStore store = ((MyApp) BaseApplication.instance).deviceConfig;
      int code = item.model.getNumber();
      List<DiyModel> models = store.load();
      DiyModel checkedModel = null;
      // persist the selection: only the model with the clicked number stays checked
      for (int i = 0; i < models.size(); i++) {
        DiyModel model = models.get(i);
        model.setChecked(false);
        if (model.getNumber() == code) {
          checkedModel = model;
        }
      }
      // If no stored model has the clicked number, every model is saved unchecked.
      if (checkedModel != null) {
        checkedModel.setChecked(true);
      }
      store.save(models);
    }
  }
}
