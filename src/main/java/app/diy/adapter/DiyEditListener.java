/*
 * Opens an editor for the tapped card, chosen by the ordinal of its DiyType. Ordinal 0 starts
 * Diy1Activity with the item under "diy1_input", and ordinal 1 starts Diy2Activity under
 * "diy2_input". Any other type only shows a short toast naming it. The card is looked up by the
 * holder's position at click time and skipped if that position is NO_POSITION.
 */
package app.diy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.ui.diy.Diy1Activity;
import com.welrelor.sslight.ui.diy.Diy2Activity;

import app.ixmerio.DiyLightFragment;

import java.util.Objects;

public final class DiyEditListener
    implements View.OnClickListener {
  public final DiyCardAdapter adapter;
  public final DiyCardAdapter.DiyCardHolder holder;

  public final void onClick(View v) {
    DiyCardAdapter adapter = this.adapter;
    RecyclerView.ViewHolder holder = this.holder;
    if (adapter.listener != null) {
      int position = holder.getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      DiyCardAdapter.DiyItem item = adapter.items.get(position);
      DiyCardAdapter.DiyCardListener cardListener = adapter.listener;
      Intent data;
      Objects.requireNonNull(((DiyLightFragment.DiyListener) cardListener));
      // Branching on ordinal ties the choice to DiyType's declaration order; reordering its
      // constants changes which editor opens.
      int ordinal = item.getType().ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          ToastUtils.showShort(new StringBuilder("UNKNOWN TYPE =").append(item.getType()).toString());
        } else {
          DiyLightFragment.DiyListener listener = ((DiyLightFragment.DiyListener) cardListener);
          int brightness = DiyLightFragment.brightness;
          Context ctx = listener.fragment.getCtx();
          int defaultIndex = Diy2Activity.defaultIndex;
          // The activity is started from the fragment's context, not from the clicked view.
          data = new Intent(ctx, Diy2Activity.class);
          data.putExtra("diy2_input", item);
          ctx.startActivity(data);
        }
      } else {
        DiyLightFragment.DiyListener listener = ((DiyLightFragment.DiyListener) cardListener);
        int brightness = DiyLightFragment.brightness;
        Context ctx = listener.fragment.getCtx();
        int defaultValue = Diy1Activity.DEFAULT_VALUE;
        data = new Intent(ctx, Diy1Activity.class);
        data.putExtra("diy1_input", item);
        ctx.startActivity(data);
      }
    }
  }

  public DiyEditListener(DiyCardAdapter adapter, DiyCardAdapter.DiyCardHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
