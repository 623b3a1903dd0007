/*
 * On a delete-button tap, finds the card at the holder's current position. It then shows a
 * confirmation dialog whose right button runs DiyDeleteClickListener with the fragment listener
 * and that item. The removal itself happens in DiyDeleteClickListener. Nothing happens while the
 * adapter has no listener.
 */
package app.diy.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.ixmerio.DiyDeleteClickListener;
import app.ixmerio.DiyLightFragment;
import app.ui.base.CommonConfirmDialog;

public final class DiyDeleteListener
    implements View.OnClickListener {
  public final DiyCardAdapter adapter;
  public final DiyCardAdapter.DiyCardHolder holder;

  public final void onClick(View v) {
    DiyCardAdapter adapter = this.adapter;
    RecyclerView.ViewHolder holder = this.holder;
    if (adapter.listener != null) {
      int position = holder.getAdapterPosition();
      // NO_POSITION is returned when the holder is no longer in the adapter, for example during a
      // removal.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      DiyCardAdapter.DiyItem item = adapter.items.get(position);
      DiyCardAdapter.DiyCardListener cardListener = adapter.listener;
      CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(((DiyLightFragment.DiyListener) cardListener).fragment.getContext());
      DiyLightFragment.DiyListener listener = ((DiyLightFragment.DiyListener) cardListener);
      int brightness = DiyLightFragment.brightness;
      builder.content = listener.fragment.getCtx().getString(R.string.diy_detele_tips);
      // The item is captured now, so confirming later acts on this card even if positions shift.
      builder.rightListener = new DiyDeleteClickListener((DiyLightFragment.DiyListener) cardListener, item);
      builder.create().show();
    }
  }

  public DiyDeleteListener(DiyCardAdapter adapter, DiyCardAdapter.DiyCardHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
