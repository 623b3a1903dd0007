/*
 * Handles a tap on one circle in a ColorSelectorAdapter row. Outside diy mode, the second-to-last
 * position deletes the selected color and the last position adds the activity's selected color.
 * Both paths edit the activity's colorAdapter, paint every cell of its gridLayout one color, store
 * the colors in diyModel, send commands and refresh the edge items. Every other tap is passed to
 * the listener's onColorClick with the bound item. The adapter's listener is cast to
 * Diy2Activity.DiyColorListener, so it must be that type.
 */
package app.diy.adapter;

import android.graphics.Color;
import android.view.View;

import com.welrelor.sslight.ui.diy.Diy2Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ColorItemClickListener
    implements View.OnClickListener {
  /**
   * All three fields are captured when the item is bound. The position, though, is read from the
   * holder only when the click happens.
   */
  public final ColorSelectorAdapter adapter;
  public final ColorSelectorAdapter.ColorItemHolder holder;
  public final ColorSelectorAdapter.ColorItem item;

  public ColorItemClickListener(ColorSelectorAdapter adapter, ColorSelectorAdapter.ColorItemHolder holder, ColorSelectorAdapter.ColorItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }

  public final void onClick(View v) {
    ColorSelectorAdapter adapter = this.adapter;
    ColorSelectorAdapter.ColorItemHolder holder = this.holder;
    ColorSelectorAdapter.ColorItem item = this.item;
    Objects.requireNonNull(adapter);
    // getAdapterPosition gives the holder's current place in the list, so taps still map correctly
    // after inserts or removals.
    int position = holder.getAdapterPosition();
    int itemCount = adapter.getItemCount();
    ColorSelectorAdapter.ColorSelectorListener listener;
    if (!adapter.diyMode) {
      // With itemCount 5, positions 0 to 2 are colors, 3 is delete and 4 is add.
      int deleteIndex = itemCount - 2;
      int j = 0;
      if (position == deleteIndex) {
        // delete button: remove the selected color and select the last remaining one
        if (adapter.listener == null || holder.circle.getVisibility() == View.INVISIBLE) {
          return;
        }
        ColorSelectorAdapter.ColorItem selected = null;
        int selectedIndex = adapter.selectedIndex;
        // Only a real color counts as selected. An index of -1, or one on the delete or add item,
        // ends the click with no change.
        if (selectedIndex >= 0 && selectedIndex < deleteIndex) {
          selected = adapter.colors.get(selectedIndex);
        }
        if (selected == null) {
          return;
        }
        // The selection is cleared before removal so the stored index cannot point at a shifted or
        // missing entry.
        adapter.selectedIndex = -1;
        Diy2Activity.DiyColorListener colorListener = (Diy2Activity.DiyColorListener) adapter.listener;
        ColorSelectorAdapter colorAdapter = colorListener.activity.colorAdapter;
        // ColorItem does not override equals, so indexOf finds this exact instance.
        int index = colorAdapter.colors.indexOf(selected);
        if (index != -1) {
          colorAdapter.colors.remove(index);
          colorAdapter.notifyItemRemoved(index);
        }
        // Black is used when no colors remain after removal.
        int color = Color.BLACK;
        ArrayList<Integer> colors = (ArrayList<Integer>) colorListener.activity.colorAdapter.getColors();
        if (!colors.isEmpty()) {
          int last = colors.size() - 1;
          color = colors.get(last);
          // The new last color becomes the selected one, and only the old and new positions are
          // redrawn.
          colorListener.activity.colorAdapter.setSelected(last, true);
        }
        List<Integer> colorList = colorListener.activity.gridLayout.getColorList();
        for (; j < colorList.size(); j++) {
          colorList.set(j, color);
        }
        colorListener.activity.gridLayout.setNewColors(colorList);
        Diy2Activity activity = colorListener.activity;
        activity.diyModel.setColors(activity.colorAdapter.getColors());
        colorListener.activity.sendCommands(true);
        // The color count changed, so the delete and add items are shown or hidden again.
        adapter.updateEdgeItems();
        return;
      }
      if (position == itemCount - 1) {
        // add button: append the activity's selected color
        listener = adapter.listener;
        if (listener == null) {
          return;
        }
        Diy2Activity.DiyColorListener colorListener = (Diy2Activity.DiyColorListener) listener;
        Diy2Activity activity = colorListener.activity;
        // addColor inserts the color before the delete item and selects it. At six colors it adds
        // nothing, and the steps below run either way.
        activity.colorAdapter.addColor(activity.selectedColor, true);
        activity.diyModel.setColors(activity.colorAdapter.getColors());
        activity.sendCommands(true);
        int selectedColor = activity.selectedColor;
        List<Integer> colorList = activity.gridLayout.getColorList();
        for (; j < colorList.size(); j++) {
          colorList.set(j, selectedColor);
        }
        activity.gridLayout.setNewColors(colorList);
        adapter.updateEdgeItems();
        return;
      }
      // This is a plain color circle outside diy mode.
      if ((listener = adapter.listener) == null) {
        return;
      }
    } else {
      // In diy mode there are no control items, so every position is a color.
      if ((listener = adapter.listener) == null) {
        return;
      }
    }
    ((Diy2Activity.DiyColorListener) listener).onColorClick(position, item);
  }
}
