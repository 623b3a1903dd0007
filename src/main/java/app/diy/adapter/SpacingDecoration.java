/*
 * Spaces out the circles in a card's nested color row by adding a left gap to every item except
 * the first.
 */
package app.diy.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration
  extends RecyclerView.ItemDecoration {
  public SpacingDecoration(DiyCardAdapter adapter) {}

  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // left gap for every item but the first
    if (parent.getChildAdapterPosition(view) != 0) {
      // dp2px scales 4 dp by the screen density.
      outRect.left = com.blankj.utilcode.util.ConvertUtils.dp2px(4.0F);
    }
  }
}
