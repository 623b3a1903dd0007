/*
 * Spaces the cells of a RecyclerView grid and paints strips in the gaps. getItemOffsets derives
 * each cell's margins from its column and row, so that neighbouring cells share each gap evenly,
 * with extra padding at the row edges. onDraw then fills the strip below each cell and the strip
 * right of each cell outside the first column. Both paints start transparent, so the strips show
 * only once their colors are changed. Only GridLayoutManager and StaggeredGridLayoutManager yield
 * a real span count.
 */
package app.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  public static class Config {

    /**
     * Spacing between columns, also the top offset of the first row
     */
    public int top;

    /**
     * Spacing below each row
     */
    public int left;

    /**
     * Padding at the end edge of each row
     */
    public int bottom;

    /**
     * Padding at the start edge of each row
     */
    public int right;

    /**
     * Set all offsets to a single value
     *
     * @param val offset in pixels
     * @return Self
     */
    public Config setAll(int val) {
      top = left = bottom = right = val;
      return this;
    }

    /**
     * All four offsets start at 0 until set.
     */
    public Config(Context context) {
    }
  }

  public Config config;
  public Paint dividerPaint;
  public Paint borderPaint;

  public GridSpacingDecoration(Config config) {
    this.config = config;

    dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dividerPaint.setStyle(Paint.Style.FILL);
    dividerPaint.setColor(Color.TRANSPARENT);

    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.FILL);
    borderPaint.setColor(Color.TRANSPARENT);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    int spanCount = getSpanCount(parent);
    int totalCount = parent.getAdapter().getItemCount();
    int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

    if (pos >= 0) {
      int firstLine = pos / spanCount;
      int column = pos % spanCount;

      // Splitting config.top by column keeps every gap equal. With 3 spans and top 30, the columns
      // get left/right 0/20, 10/10 and 20/0, so adjacent cells add up to 30 and the outer edges
      // get none.
      int spacingLeft = column * config.top / spanCount;
      int spacingRight = config.top - (column + 1) * config.top / spanCount;

      boolean isLastLine = false;
      RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
      if (layoutManager instanceof GridLayoutManager) {
        // An item is in the last row when its position is at or past the last multiple of
        // spanCount, so 7 items in 3 spans make position 6 last. When the count is a multiple of
        // spanCount, the threshold equals the count and no item counts as last.
        isLastLine = pos >= totalCount - totalCount % spanCount;
      } else if (layoutManager instanceof StaggeredGridLayoutManager) {
        int orientation =

            ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
          isLastLine = pos >= totalCount - totalCount % spanCount;
        } else {
          // For a horizontal staggered grid, the last item of each span-sized group counts as last
          // instead.
          if ((pos + 1) % spanCount == 0) {
            isLastLine = true;
          } else {
            isLastLine = false;
          }
        }
      }

      // Only the first row gets config.top above it, and every row except the last gets
      // config.left below it.
      outRect.set(spacingLeft, firstLine == 0 ? config.top : 0, spacingRight, isLastLine ? 0 : config.left);

      if (config.right != 0 || config.bottom != 0) {
        // The edge padding is shared out per column. With 3 spans and right and bottom both 15,
        // spacing is 10, so the first column gains 15 on the left and loses 5 on the right, and
        // the last column loses 5 on the left and gains 15 on the right.
        int spacing = (config.right + config.bottom) / spanCount;
        outRect.left += (config.right - column * spacing);
        outRect.right += ((column + 1) * spacing - config.right);
      }
    }

  }

  public final int getSpanCount(RecyclerView parent) {
    // Returns -1 for any other layout manager.
    int spanCount = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      spanCount =
          ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    return spanCount;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    int child = parent.getChildCount();
    for (int i = 0; i < child; i++) {
      View view = parent.getChildAt(i);
      // The strip below each cell is config.left high, matching its bottom offset, and spans the
      // cell's width including its side margins.
      if (parent.getChildViewHolder(view).getItemViewType() == 1) {
        // 类型为1的条目不绘制底部分隔
      } else {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        int l = view.getLeft() - layoutParams.leftMargin;
        int r = view.getRight() + layoutParams.rightMargin;
        int t = view.getBottom() + layoutParams.bottomMargin;
        int b = t + config.left;
        c.drawRect(l, t, r, b, borderPaint);
      }
    }

    int total = parent.getChildCount();
    for (int i = 0; i < total; i++) {
      View view = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(view);
      // Cells in the first column get no strip. The others get one config.top wide to their right,
      // reaching down through the row gap.
      if (position % getSpanCount(parent) != 0) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int t = view.getTop() - layoutParams.topMargin;
        int b = view.getBottom() + layoutParams.bottomMargin + config.left;
        int l = view.getRight() + layoutParams.rightMargin;
        int r = l + config.top;
        c.drawRect(l, t, r, b, dividerPaint);
      }
    }
  }
}
