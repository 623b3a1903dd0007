/*
 * Serves a horizontal row of color circles in two layouts. In diy mode the list holds only colors.
 * Otherwise it ends with a delete item and an add item, and real colors, at most six, are inserted
 * before them. selectedIndex marks the highlighted circle, and ColorItem.checked controls
 * visibility. ColorItemClickListener, created at each bind, reads colors, selectedIndex and
 * listener directly, and calls setSelected and updateEdgeItems after it edits the list.
 */
package app.diy.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.CircleView;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Outside diy mode the last two items are the delete and add buttons.
 */
@SuppressLint({"NotifyDataSetChanged"})
public class ColorSelectorAdapter
  extends RecyclerView.Adapter
{
  // Outside diy mode the last two entries are the delete and add items; getColors leaves them out.
  public final List<ColorItem> colors = new ArrayList<>();
  // -1 means nothing is selected. Otherwise it is an index into colors.
  public int selectedIndex = -1;
  public final boolean diyMode;
  // While this is null, delete, add and plain taps all do nothing.
  public ColorSelectorListener listener = null;

  public ColorSelectorAdapter() {
    this(false);
  }

  // Outside diy mode the list starts with one real color (red), a hidden delete item and a visible
  // add item. The trailing items' colors are never drawn, because onBindViewHolder shows icons at
  // those positions.
  public ColorSelectorAdapter(boolean diyMode) {
    this.diyMode = diyMode;
    if (!diyMode) {
      this.colors.add(new ColorItem(Color.RED));
      ColorItem colorItem = new ColorItem(Color.BLACK);
      colorItem.checked = false;
      this.colors.add(colorItem);
      this.colors.add(new ColorItem(Color.YELLOW));
      // The red circle starts selected.
      this.selectedIndex = 0;
      return;
    }
    this.selectedIndex = -1;
  }

  // A null or empty list clears everything in either mode, so outside diy mode the delete and add
  // items are gone too.
  public void setColors(List<Integer> colorValues) {
    if (colorValues == null || colorValues.isEmpty()) {
      this.colors.clear();
    } else {
      if (this.diyMode) {
        this.colors.clear();
        for (Integer integer : colorValues) {
          this.colors.add(new ColorItem(integer.intValue()));
        }
      } else {
        this.colors.clear();
        // The two trailing items go in first, and addColor inserts each color just before them.
        this.colors.add(new ColorItem(Color.BLACK));
        this.colors.add(new ColorItem(Color.YELLOW));
        boolean showDelete = false;
        // Only the first six values are taken, and select is false, so selectedIndex is left as it
        // was.
        for (int b = 0; b < 6; b++) {
          if (b < colorValues.size()) {
            addColor(colorValues.get(b).intValue(), false);
          }
        }
        boolean showAdd;
        // Size 3 means one color: add is shown and delete is hidden. Size 8 means six colors: add
        // is hidden. With three values the size is 5, so both are shown.
        if (this.colors.size() <= 3) {
          showAdd = true;
        } else if (this.colors.size() >= 8) {
          showAdd = false;
          showDelete = true;
        } else {
          showAdd = true;
          showDelete = true;
        }
        this.colors.get(this.colors.size() - 2).checked = showDelete;
        this.colors.get(this.colors.size() - 1).checked = showAdd;
      }
    }
    notifyDataSetChanged();
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(R.layout.item_single_color_selector, parent, false);
    return new ColorItemHolder(view);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ColorItemHolder colorItemHolder = (ColorItemHolder)viewHolder;
    colorItemHolder.itemView.getContext().getResources();
    ColorItem colorItem = this.colors.get(position);

    int i = this.colors.size();

    if (!this.diyMode) {
      if (position == i - 2) {
        // -1 is 0xFFFFFFFF, opaque white, used to tint the icon.
        colorItemHolder.circle.setColorFilter(-1);
        colorItemHolder.circle.setImageResource(R.drawable.ic_delete_2);
        colorItemHolder.circle.setChecked(false);
        colorItemHolder.circle.setColor(CircleView.defaultStrokeColor);
      } else if (position == i - 1) {
        colorItemHolder.circle.setColorFilter(-1);
        colorItemHolder.circle.setImageResource(R.drawable.ic_add_2);
        colorItemHolder.circle.setChecked(false);
        colorItemHolder.circle.setColor(CircleView.defaultStrokeColor);
      } else {

        colorItemHolder.circle.setColor(colorItem.color);
        colorItemHolder.circle.setImageDrawable(null);
        // Only real color positions can appear selected.
        colorItemHolder.circle.setChecked((this.selectedIndex == position));
      }

    }
    else {

      colorItemHolder.circle.setColor(colorItem.color);
      colorItemHolder.circle.setImageDrawable(null);
      colorItemHolder.circle.setChecked((this.selectedIndex == position));
    }

    // Here checked means visible, not selected. INVISIBLE keeps the item's space in the row.
    if (colorItem.checked) {
      colorItemHolder.circle.setVisibility(View.VISIBLE);
    } else {
      colorItemHolder.circle.setVisibility(View.INVISIBLE);
    }
    // A new listener is attached at each bind so it holds this holder and item.
    colorItemHolder.itemView.setOnClickListener(new ColorItemClickListener(this, colorItemHolder, colorItem));
  }

  // Uses the same limits as setColors. Delete is visible when the item count is above 3 (two or
  // more colors), and add is visible below 8 (fewer than six colors). An item is redrawn only when
  // its flag changes. The two trailing items must exist.
  public void updateEdgeItems() {
    if (!this.diyMode) {
      int i = getItemCount();
      ColorItem deleteItem = this.colors.get(i - 2);
      if (i <= 3) {
        if (deleteItem.checked) {
          deleteItem.checked = false;
          notifyItemChanged(i - 2);
        }
      } else if (!deleteItem.checked) {
        deleteItem.checked = true;
        notifyItemChanged(i - 2);
      }

      ColorItem addItem = this.colors.get(i - 1);
      if (i >= 8) {
        if (addItem.checked) {
          addItem.checked = false;
          notifyItemChanged(i - 1);
        }
      }
      else if (!addItem.checked) {
        addItem.checked = true;
        notifyItemChanged(i - 1);
      }
    }
  }

  public void setSelected(int index, boolean notifyItemOnly) {
    int previous = this.selectedIndex;
    this.selectedIndex = index;
    // The old and new indexes are redrawn here; false redraws the whole list.
    if (notifyItemOnly) {
      // The index is stored without a range check. An out-of-range index is kept, but nothing is
      // redrawn for it.
      if (previous != index && previous >= 0 && previous < getItemCount()) {
        notifyItemChanged(previous);
      }
      if (this.selectedIndex >= 0 && this.selectedIndex < getItemCount()) {
        notifyItemChanged(this.selectedIndex);
      }
    } else {
      notifyDataSetChanged();
    }
  }
  public int getItemCount() {
    return this.colors.size();
  }

  // Returns false and changes nothing when six colors are already present. Outside diy mode, [red,
  // delete, add] gives i = 1 and becomes [red, new, delete, add].
  public boolean addColor(int color, boolean select) {
    int i;
    if (this.diyMode) {
      if (this.colors.size() >= 6) {
        Timber.w("SingleColorSelectorRvAdapter.add() false; max is %s", new Object[] { Integer.valueOf(6) });
        return false;
      }
      i = this.colors.size();
      this.colors.add(new ColorItem(color));
      // The previously selected position is redrawn so its highlight clears. The new circle is
      // drawn by notifyItemInserted.
      int j = this.selectedIndex;
      if (select) {
        this.selectedIndex = this.colors.size() - 1;
      }
      if (select && j >= 0 && j < this.colors.size()) {
        notifyItemChanged(j);
      }
    } else {
      if (this.colors.size() - 2 >= 6) {
        Timber.w("SingleColorSelectorRvAdapter.add() false; max is %s", new Object[] { Integer.valueOf(6) });
        return false;
      }
      i = this.colors.size() - 2;
      this.colors.add(i, new ColorItem(color));
      int j = this.selectedIndex;
      if (select) {
        this.selectedIndex = i;
      }
      if (select && j >= 0 && j < this.colors.size()) {
        notifyItemChanged(j);
      }
    }
    notifyItemInserted(i);
    return true;
  }

  public List<Integer> getColors() {
    if (this.diyMode) {
      ArrayList<Integer> list = new ArrayList<>();
      for (int i = 0; i < this.colors.size(); i++) {
        list.add(Integer.valueOf(this.colors.get(i).color));
      }
      return list;
    }

    ArrayList<Integer> list = new ArrayList<>();
    for (int i = 0; i < this.colors.size(); i++) {
      // Outside diy mode the delete and add items are left out.
      if (i < this.colors.size() - 2) {
        list.add(Integer.valueOf(this.colors.get(i).color));
      }
    }
    return list;
  }

  public static class ColorItem {
    public final int color;
    /**
     * Every item starts visible; only the delete and add items are ever set false.
     */
    public boolean checked = true;

    public ColorItem(int color) {
      this.color = color;
    }
  }

  public static class ColorItemHolder extends RecyclerView.ViewHolder {
    public final CircleView circle;

    public ColorItemHolder(View itemView) {
      super(itemView);
      this.circle = (CircleView)itemView.findViewById(R.id.cv_circle);
    }
  }

  // This has no methods. ColorItemClickListener casts it to Diy2Activity.DiyColorListener.
  public static interface ColorSelectorListener {}
}
