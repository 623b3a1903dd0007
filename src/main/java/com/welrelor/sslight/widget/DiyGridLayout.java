/*
 * Builds a grid of tinted tiles that the user colours by touch. rebuildItems lays out the tiles in
 * serpentine order, left to right on one row and right to left on the next, with two-row U pieces
 * at the turns, and stores them in items in that order. Touches go through DispatchGridLayout's
 * per-child hit test, narrowed here to the image's height, and each tile that is hit is passed to
 * the listener with its ItemViewImpl tag. getColorList and setNewColors read and write colours by
 * build index, and every rebuild discards them.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import com.blankj.utilcode.util.ConvertUtils;
import app.core.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

public class DiyGridLayout extends DispatchGridLayout {
    /**
     * Kept with itemCount so setRoundedCornersMode can rebuild at the same size; onMeasure also
     * uses it.
     */
    public int columnCount;
    public OnItemChangeListener itemChangeListener;
    public int itemCount;
    /**
     * One entry per tile in build order, so a tile's position in this list equals its index.
     */
    public final List<DiyItem> items;
    /**
     * Chooses between the diy_ and diy2_ drawables, and decides whether tiles outside the first
     * column get a 2 dp left margin.
     */
    public boolean roundedCorners;
    public boolean touchEnabled;

    public interface DiyItem {
        Integer getColor();

        int getIndex();

        void setColor(int color);
    }

    public enum ItemPosition {
        DIY_LEFT,
        DIY_MIDDLE,
        DIY_RIGHT,
        DIY_U_LEFT,
        DIY_U_RIGHT
    }

    public interface OnItemChangeListener {
        void onItemChanged(View view, DiyItem diyItem);
    }

    public DiyGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.items = new ArrayList<>();
        this.roundedCorners = true;
        this.itemCount = 20;
        this.columnCount = 6;
        this.itemChangeListener = null;
        this.touchEnabled = true;
        Context viewContext = getContext();
        if (attributeSet != null) {
            // Index 1 gives the item count (default 20) and index 0 the column count (default 6).
            // Without an attribute set no tiles are built until setRoundedCornersMode changes the
            // mode.
            TypedArray typedArray = viewContext.obtainStyledAttributes(attributeSet, ThemeAttrs.attrsPrimary);
            int count = typedArray.getInt(1, 20);
            int columns = typedArray.getInt(0, 6);
            typedArray.recycle();
            this.itemCount = count;
            this.columnCount = columns;
            rebuildItems(count, columns);
        }
    }

    // Lays the items out row by row in a serpentine order; each row end is a U-turn piece spanning two rows
    public final void rebuildItems(int count, int columns) {
        // TextUtils.equals accepts a null model. itemCount keeps the requested count, so this
        // override applies again on every rebuild.
        if (TextUtils.equals(DiyGlobalPictureConfig.deviceModel, "BESL15")) {
            count = 10;
        }
        removeAllViews();
        this.items.clear();
        int row = 0;
        // Set when the column has just reached a row end, so that the next tile becomes a U piece.
        int turnPending = 0;
        boolean forward = true;
        int rowSpan = 0;
        int column = 0;
        for (int index = 0; index < count; index++) {
            ItemPosition itemPosition = ItemPosition.DIY_MIDDLE;
            if (turnPending != 0) {
                itemPosition = forward ? ItemPosition.DIY_U_RIGHT : ItemPosition.DIY_U_LEFT;
                turnPending = 0;
            }
            // The first and last tiles replace any U piece: with count 6 and 6 columns the sixth
            // tile would be U_RIGHT but becomes DIY_RIGHT.
            if (index == 0) {
                itemPosition = ItemPosition.DIY_LEFT;
            } else if (index == count - 1) {
                itemPosition = forward ? ItemPosition.DIY_RIGHT : ItemPosition.DIY_LEFT;
            }
            boolean rounded = this.roundedCorners;
            Context context = getContext();
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // With zero size and the 1.0 weights in the specs below, GridLayout shares the space
            // equally among rows and columns.
            layoutParams.width = 0;
            layoutParams.height = 0;
            // Regular tiles sit in a SquareRelativeLayout; the two U cases replace it with a plain
            // RelativeLayout.
            RelativeLayout relativeLayout = new SquareRelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(context);
            // Ordinals are 0 LEFT, 1 MIDDLE, 2 RIGHT, 3 U_LEFT and 4 U_RIGHT; only the U pieces
            // span two rows.
            switch (itemPosition.ordinal()) {
                case 0:
                    imageView.setImageResource(rounded ? R.drawable.diy_left : R.drawable.diy2_left);
                    rowSpan = 1;
                    break;
                case 1:
                    imageView.setImageResource(rounded ? R.drawable.diy_middle : R.drawable.diy2_middle);
                    rowSpan = 1;
                    break;
                case 2:
                    imageView.setImageResource(rounded ? R.drawable.diy_right : R.drawable.diy2_right);
                    rowSpan = 1;
                    break;
                case 3:
                    imageView.setImageResource(rounded ? R.drawable.diy_u_left : R.drawable.diy2_u_left);
                    rowSpan = 2;
                    relativeLayout = new RelativeLayout(context);
                    break;
                case 4:
                    imageView.setImageResource(rounded ? R.drawable.diy_u_right : R.drawable.diy2_u_right);
                    rowSpan = 2;
                    relativeLayout = new RelativeLayout(context);
                    break;
                default:
                    rowSpan = 1;
                    break;
            }
            // A U piece placed at row r covers rows r and r + 1, so the next row's tiles skip that
            // column.
            layoutParams.rowSpec = GridLayout.spec(row, rowSpan, 1.0f);
            layoutParams.columnSpec = GridLayout.spec(column, 1, 1.0f);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            // New tiles are tinted opaque black, the value getColorList reports for a colour that
            // was never set.
            imageView.setColorFilter(-16777216);
            relativeLayout.addView(imageView, layoutParams2);
            addView(relativeLayout, layoutParams);
            int margin = ConvertUtils.dp2px(2.0f);
            if (!rounded) {
                margin = 0;
            }
            ViewGroup.LayoutParams layoutParams3 = relativeLayout.getLayoutParams();
            // GridLayout.LayoutParams is a MarginLayoutParams, so the cast holds; tiles in the
            // first column get no margin.
            if (column != 0) {
                ((ViewGroup.MarginLayoutParams) layoutParams3).leftMargin = margin;
            }
            relativeLayout.setLayoutParams(layoutParams3);
            ItemViewImpl itemViewImpl = new ItemViewImpl(relativeLayout, row, column, index);
            // onChildHit reads this tag back from the touched container.
            relativeLayout.setTag(itemViewImpl);
            this.items.add(itemViewImpl);
            // With 6 columns, tiles 0-4 fill row 0, columns 0-4. Tile 5 is U_RIGHT at column 5
            // over rows 0-1. Tiles 6-9 run back along row 1 from column 4 to column 1, tile 10 is
            // U_LEFT at column 0 over rows 1-2, and row 2 starts again at column 1.
            if (forward) {
                column++;
                if (column == columns - 1) {
                    turnPending = 1;
                }
                if (column > columns - 1) {
                    forward = false;
                    row++;
                    // The new row continues at columns - 2 because the lower half of the U piece
                    // fills its last column.
                    column = columns - 2;
                }
            } else {
                column--;
                if (column == 0) {
                    turnPending = 1;
                }
                if (column < 0) {
                    forward = true;
                    row++;
                    // The new row continues at column 1 because the lower half of the U_LEFT piece
                    // fills column 0.
                    column = 1;
                }
            }
        }
    }

    // Only counts as a hit when the point lies within the height of the item's image
    @Override
    public boolean hitTest(View view, float x, float y) {
        // Example: container top 100, image bottom 80 within it, height 80; y = 150 hits and y =
        // 190 misses. This expects each child to be a ViewGroup with its image at index 0, as
        // rebuildItems builds them.
        boolean hitTest = super.hitTest(view, x, y);
        if (hitTest) {
            ViewGroup viewGroup = (ViewGroup) view;
            View childAt = viewGroup.getChildAt(0);
            int height = childAt.getHeight();
            int bottom = childAt.getBottom();
            float top = viewGroup.getTop();
            float childBottom = bottom;
            float imageBottom = top + childBottom;
            return imageBottom - y > 0.0f && imageBottom - y <= ((float) height);
        }
        return hitTest;
    }

    @Override
    public void onChildHit(View view) {
        OnItemChangeListener onItemChangeListener = this.itemChangeListener;
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChanged(view, (DiyItem) view.getTag());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            // Returning false leaves the whole gesture unhandled by this layout and its tiles.
            return false;
        }
        // This is asked on every event, so a scrolling parent does not take over a drag across
        // tiles.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        // Width is rounded down to a multiple of the column count
        int itemWidth = this.columnCount * ((int) ((float) (measuredWidth - paddingStart - paddingEnd) / this.columnCount));
        // A width of 1003 with no padding gives 167 per column and 1002 in total. The height spec
        // is passed on unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(itemWidth + paddingStart + paddingEnd, 1073741824), heightMeasureSpec);
    }

    /**
     * Returns one colour per tile in build order; a tile without a colour reports opaque black.
     */
    public List<Integer> getColorList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (DiyItem diyItem : this.items) {
            Integer color = diyItem.getColor();
            if (color == null) {
                color = -16777216;
            }
            arrayList.add(color);
        }
        return arrayList;
    }

    /**
     * Colours are matched by index. Extra entries are ignored, tiles beyond the list keep their
     * colour, and a null entry throws NullPointerException when unboxed.
     */
    public void setNewColors(List<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i < this.items.size()) {
                this.items.get(i).setColor(list.get(i).intValue());
            }
        }
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.itemChangeListener = onItemChangeListener;
    }

    /**
     * A rebuild clears items and creates new black tiles, so earlier colours are lost and must be
     * set again with setNewColors.
     */
    public void setRoundedCornersMode(boolean roundedCorners) {
        boolean changed = this.roundedCorners != roundedCorners;
        this.roundedCorners = roundedCorners;
        if (changed) {
            rebuildItems(this.itemCount, this.columnCount);
        }
    }

    /**
     * Returns the live list that rebuildItems refills.
     */
    public List<DiyItem> getItemViewList() {
        return this.items;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Ties a tile's container to its grid row, column and build index; the colour stays null until
     * setColor is called.
     */
    public static class ItemViewImpl implements DiyItem {
        public final ViewGroup container;
        public Integer mColor;
        public final int mColumn;
        public final int mIndex;
        public final int mRow;

        public ItemViewImpl(ViewGroup viewGroup, int row, int column, int index) {
            this.container = viewGroup;
            this.mRow = row;
            this.mColumn = column;
            this.mIndex = index;
        }

        @Override
        public Integer getColor() {
            return this.mColor;
        }

        @Override
        public void setColor(int color) {
            // The tint goes on the container's first child, the ImageView added in rebuildItems.
            this.mColor = Integer.valueOf(color);
            ((ImageView) this.container.getChildAt(0)).setColorFilter(color);
        }

        @Override
        public int getIndex() {
            return this.mIndex;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ItemViewImpl{row=").append(this.mRow).append(", column=").append(this.mColumn);
            builder.append(", index=").append(this.mIndex).append(", color=");
            Integer num = this.mColor;
            String hexColor;
            if (num != null) {
                String hex;
                // Left-pad to six hex digits
                for (hex = Integer.toHexString(num.intValue() & 16777215); hex.length() < 6; hex = "0" + hex) {
                }
                // The mask drops alpha, so 0xFF0000FF becomes "ff", is padded to "0000ff" and
                // gives "#0000ff".
                hexColor = "#" + hex;
            } else {
                hexColor = null;
            }
            return builder.append(hexColor).append('}').toString();
        }
    }
}
