/*
 * Wires the festival colour section of a page: a five-column grid of LedPreset tiles and a
 * selector that opens a bottom dialog to choose a count from 1 to 5. The chosen count is kept in
 * the static selectedCount and shown in titleText. applyVisibility switches the section per page
 * and, once pictureNum is set, rebuilds the shared colours list that the adapter displays.
 */
package app.led.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selecttext.SelectTextAdapter;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.SelectText_module.SelectTextBottomDialog;

import app.util.LogUtils;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

public class FestivalColourPanel {
    public Context context;
    public View rootView;

    public RecyclerView recyclerView;
    public FestivalColourAdapter adapter;
    public ArrayList<LedPreset> colours = new ArrayList<>();

    public TextView titleText;
    public LinearLayout colourLayout;
    public LinearLayout selectorLayout;
    /**
     * Static, so the choice is shared by every panel. Dialog index i stores i + 1, which keeps the
     * value within 1 to 5.
     */
    public static int selectedCount = 1;

    public boolean enabled = true;

    /**
     * -1 means no count is known yet, and applyVisibility then leaves the list as it is.
     */
    public int pictureNum = -1;

    public ArrayList<String> dropdownItems = new ArrayList<>();

    public FestivalColourPanel(View root, Context context){
        this.rootView = root;
        this.context = context;
        LedPreset[] values = LedPreset.values();
        for(int i = 0; i < values.length; i++){
            colours.add(values[i]);
        }
        // Labels for counts 1 to 5; their positions match selectedCount - 1.
        for(int i = 1; i <= 5; i++){
            dropdownItems.add("One Color : " + i + " LED");
        }

        adapter = new FestivalColourAdapter(context,colours);
        recyclerView = rootView.findViewById(R.id.festivalColourRV);
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        titleText = rootView.findViewById(R.id.festivalColourTV);
        ImageView arrow = rootView.findViewById(R.id.I_right);
        titleText.setText(LogUtils.newBuilder("1:").append(selectedCount).toString());
        colourLayout = rootView.findViewById(R.id.FestivalColour_l);
        selectorLayout = rootView.findViewById(R.id.festivalColourTVLL);
        selectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击弹窗
                SelectTextBottomDialog bottomListDialog = new SelectTextBottomDialog(FestivalColourPanel.this.context);
                bottomListDialog.sceneNames = dropdownItems;
                bottomListDialog.getContext();
                //设置popupinfo
                PopupInfo popupInfo = new PopupInfo();
                // The dialog can only be closed by making a choice, not by a back press or an
                // outside tap.
                popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                bottomListDialog.popupInfo = popupInfo;
                bottomListDialog.show();
                SelectTextAdapter.OnItemSelectListener selectListener = new SelectTextAdapter.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int i) {
                        //选中值
                        selectedCount = i + 1;
                        titleText.setText(LogUtils.newBuilder("1:").append(selectedCount).toString());
                    }
                };
                SelectTextAdapter selectAdapter = bottomListDialog.sceneAdapter;
                selectAdapter.listener = selectListener;
                // Highlights the current count when the dialog opens.
                selectAdapter.selectedIndex = selectedCount - 1;
                selectAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Page 0 shows everything with the full preset list, and page 1 hides the colour grid. Any
     * other page shows the grid without the selector and lists only presets that fit pictureNum. A
     * disabled panel ignores calls.
     */
    public void applyVisibility(int page) {
        if (!enabled) return;
        if (page == 0) {
            colourLayout.setVisibility(View.VISIBLE);
            selectorLayout.setVisibility(View.VISIBLE);
            if (pictureNum != -1) {
                colours.clear();
                LedPreset[] values = LedPreset.values();
                for (int i = 0; i < values.length; i++) {
                    colours.add(values[i]);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (page == 1) {
            colourLayout.setVisibility(View.GONE);
        } else {
            colourLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the selector's space in the layout, unlike GONE.
            selectorLayout.setVisibility(View.INVISIBLE);
            //更新动态调色板
            LogUtils.appendAndLog(new StringBuilder().append("dynamicPictureNum:"), pictureNum, "颜色调节");
            if (pictureNum != -1) {
                colours.clear();
                LedPreset[] values = LedPreset.values();
                for (int i = 0; i < values.length; i++) {
                    LedPreset ledPreset = values[i];
                    // Keeps presets with at most pictureNum colours and drops RRRFestival, the
                    // only one starting with 0 and 359. Every preset has at least two colours, so
                    // index 1 exists. With pictureNum 2, the eight two-colour presets remain.
                    if(ledPreset.getColour().length <= pictureNum && ledPreset.getColour()[0] != 0 && ledPreset.getColour()[1] != 359)
                        colours.add(ledPreset);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
