/*
 * Lists saved DIY cards, each a DiyItem wrapping a DiyModel. Binding sets the title, a preview
 * grid and a nested ColorSelectorAdapter row whose content depends on DiyType. It also draws a
 * border for the checked card and attaches delete, edit and select listeners. Those listeners
 * reach outside through the listener field and change items or the stored models. Positions past
 * the last item get view type 2 and the empty-card layout.
 */
package app.diy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.widget.DiyGridLayout;

import app.ble.debug.DiyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
public class DiyCardAdapter
extends RecyclerView.Adapter
{
  // ColorSelectRunnable and the click listeners read this list directly.
  public final List<DiyItem> items = new ArrayList<>();

  // While this is null, card taps do nothing. The listeners cast it to
  // DiyLightFragment.DiyListener.
  public DiyCardListener listener = null;

  public DiyCardAdapter(int mode) {}

  public int getItemCount() {
    return this.items.size();
  }

  public int getItemViewType(int position) {
    return (position < this.items.size()) ? 1 : 2;
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater;
    int layout;
    if (viewType == 2) {
      layoutInflater = LayoutInflater
        .from(parent.getContext());
      layout = R.layout.item_list_diy_card_empty;
    } else {
      layoutInflater = LayoutInflater
        .from(parent.getContext());
      layout = R.layout.item_list_diy_card;
    }
    View view = layoutInflater.inflate(layout, parent, false);
    return new DiyCardHolder(view);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DiyCardHolder diyCardHolder = (DiyCardHolder)viewHolder;
    // The empty-card layout is not filled in.
    if (diyCardHolder.getItemViewType() == 2) {
      return;
    }
    if (position < 0 || position >= this.items.size()) {
      return;
    }
    Context context = diyCardHolder.itemView.getContext();
    DiyItem diyItem = this.items.get(position);
    String str = diyItem.model.getName();

    diyCardHolder.title.setText(str);
    // The item keeps the position it was last bound at.
    diyItem.position = position;

    // The decoration count shows whether this holder's nested row is already set up. Recycled
    // holders reuse their adapter and do not stack decorations.
    if (diyCardHolder.colorList.getItemDecorationCount() == 0) {
      ColorSelectorAdapter colorSelectorAdapter = new ColorSelectorAdapter(true);
      diyCardHolder.colorList.addItemDecoration(new SpacingDecoration(this));
      // Orientation 0 is LinearLayoutManager.HORIZONTAL.
      diyCardHolder.colorList.setLayoutManager(new LinearLayoutManager(context, 0, false));
      diyCardHolder.colorList.setAdapter(colorSelectorAdapter);
    }
    // Type 1 draws the model's colors cell by cell with rounded corners, and setColors(null)
    // leaves the row empty.
    if (diyItem.getType() == DiyType.DIY_TYPE_1) {
      diyCardHolder.colorGrid.setRoundedCornersMode(true);
      diyCardHolder.colorGrid.setNewColors(diyItem.getColors());

      RecyclerView.Adapter adapter = diyCardHolder.colorList.getAdapter();
      if (adapter instanceof ColorSelectorAdapter) {
        ColorSelectorAdapter colorSelectorAdapter = (ColorSelectorAdapter)adapter;
        colorSelectorAdapter.setColors(null);
      }
    } else if (diyItem.getType() == DiyType.DIY_TYPE_2) {
      diyCardHolder.colorGrid.setRoundedCornersMode(false);
      List<Integer> list = diyCardHolder.colorGrid.getColorList();
      List<Integer> colors = diyItem.getColors();
      // the whole grid shows the last color
      int lastColor = colors.isEmpty() ? Color.BLACK : colors.get(colors.size() - 1).intValue();
      for (int i = 0; i < list.size(); i++) {
        list.set(i, Integer.valueOf(lastColor));
      }
      diyCardHolder.colorGrid.setNewColors(list);

      RecyclerView.Adapter adapter = diyCardHolder.colorList.getAdapter();
      if (adapter instanceof ColorSelectorAdapter) {

        ColorSelectorAdapter colorSelectorAdapter = (ColorSelectorAdapter)adapter;
        // The nested adapter is in diy mode, so every color is copied and there are no delete or
        // add items.
        colorSelectorAdapter.setColors(diyItem.getColors());
      }
    }
    // The grid is only a preview here and ignores touches.
    diyCardHolder.colorGrid.setTouchEnabled(false);

    if (diyItem.isChecked()) {
      diyCardHolder.container.setBackgroundResource(R.drawable.bg_11_border);
    } else {
      diyCardHolder.container.setBackgroundResource(R.drawable.bg_11);
    }
    // The delete and edit listeners read the holder's position at click time. The select listener
    // below keeps the position from this bind.
    diyCardHolder.deleteButton.setOnClickListener(new DiyDeleteListener(this, diyCardHolder));


    diyCardHolder.settingButton.setOnClickListener(new DiyEditListener(this, diyCardHolder));
    diyCardHolder.container.setOnClickListener(new ItemSelectListener(this, position));
  }

  public static class DiyCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public RelativeLayout deleteButton;
    public RelativeLayout settingButton;
    public DiyGridLayout colorGrid;
    public RecyclerView colorList;

    public DiyCardHolder(View itemView) {
      super(itemView);
      this.container = (LinearLayout)itemView.findViewById(R.id.ll_container);
      this.title = (TextView)itemView.findViewById(R.id.tv_name);
      this.deleteButton = (RelativeLayout)itemView.findViewById(R.id.rl_diy_delete);
      this.settingButton = (RelativeLayout)itemView.findViewById(R.id.rl_diy_setting);
      this.colorGrid = (DiyGridLayout)itemView.findViewById(R.id.gl_diy_container);
      this.colorList = (RecyclerView)itemView.findViewById(R.id.rv_list_single_color_selector);
    }
  }
  // DiyItem is sent as an Intent extra, so at run time its model must also be serializable.
  public static class DiyItem implements Serializable {
    public DiyModel model;
    /**
     * -99 until the item is first bound.
     */
    public int position = -99;
    public DiyItem(DiyModel model) {
      this.model = model;
    }
    public List<Integer> getColors() {
      return this.model.getColors();
    }
    public boolean isChecked() { return this.model.isChecked(); }
    public DiyType getType() {
      return this.model.getDiyTypeEnum();
    }
  }

  public static interface DiyCardListener {}
}
