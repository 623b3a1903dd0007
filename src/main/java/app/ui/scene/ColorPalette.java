/*
 * Manages a row of round color swatches with add and delete buttons. rebuildSwatches recreates one
 * button per entry in colors and rewires the add and delete buttons. selectSwatch marks one swatch
 * with a white ring and shows the delete button. Adding appends pickedColor and selects it;
 * deleting removes the selected entry and clears the selection; both then ask the listener's
 * dialog to send the new parameters. colors starts null and becomes an empty list on the first
 * rebuild.
 */
package app.ui.scene;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import app.mural.diy.DialogPopupListener;
import app.mural.MuralUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    public LinearLayout swatchContainer;
    /**
     * Keyed by swatch index, with weak references. Entries above the current count can remain, but
     * selectSwatch never reads them.
     */
    public SparseArray<WeakReference<Button>> swatchButtons = new SparseArray<>();
    public Button addButton;
    public Button deleteButton;
    public Context context;
    public List<Integer> colors;
    public int pickedColor;

    public PaletteListener listener;

    /**
     * Index of the selected swatch, or -1 for none.
     */
    public int selectedIndex;

    public interface PaletteListener{
    }

    /**
     * <p>设置配色
     * <p>添加配色
     * <p>删除配色</p>
     */
    public ColorPalette(Context context, View rootView) {
        this.context = context;
        swatchContainer = rootView.findViewById(R.id.view_diycolor_container);
        addButton = rootView.findViewById(R.id.bt_add_color);
        deleteButton = rootView.findViewById(R.id.bt_detele_color);

        rebuildSwatches();
    }

    public static void selectSwatch(ColorPalette panel, int swatchIndex) {
        panel.selectedIndex = swatchIndex;
        Button deleteButton = panel.deleteButton;
        // A negative index means no selection and hides the delete button.
        if (swatchIndex >= 0) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        for(int i=0;i<panel.colors.size() + 0;i++){
            WeakReference<Button> b = panel.swatchButtons.get(i);
            if (b != null){
                Button btn = b.get();
                if (btn != null) {
                    GradientDrawable bkg = (GradientDrawable) btn.getBackground();
                    // The chosen swatch gets a 5-pixel white stroke and the rest get a transparent
                    // one, which clears an earlier selection.
                    int color = (swatchIndex == i ? R.color.white : R.color.color_transparent_all);
                    bkg.setStroke(5, panel.context.getResources().getColor(color));
                    btn.setBackground(bkg);
                }
            }
        }


    }

    // Called after each add or remove of a swatch button
    public final void rebuildSwatches() {
        swatchContainer.removeAllViews();

        if (colors != null) {
            for (int i = 0; i < colors.size(); i++) {
                int index = i + 0;
                int color = colors.get(i);
                int size = MuralUtils.dpToPx(context, 20.0f);
                int gap = MuralUtils.dpToPx(context, 8.0f);

                Button button = new Button(context);
                GradientDrawable bkg = new GradientDrawable();
                bkg.setShape(GradientDrawable.OVAL);
                bkg.setColor(color);
                button.setBackground(bkg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The first swatch has no left margin; each later one has an 8 dp gap before it.
                params.setMargins(index == 0 ? 0 : gap,0,0,0);
                button.setLayoutParams(params);
                button.setOnClickListener(new ColorSwatchClickListener(this, index));
                swatchButtons.put(index, new WeakReference<Button>(button));
                swatchContainer.addView(button);
            }
        } else {
            colors = new ArrayList<>();
        }

        int numColors = colors != null ? colors.size() : 0 ;

        // Decide whether to show add button
        if ((numColors == 0) || (numColors > 0 && numColors < 8)) {
            // The condition amounts to fewer than 8 colors, so the add button hides once the
            // palette holds 8.
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }

        // Listeners are reattached on every rebuild; they read colors and selectedIndex when
        // clicked, not when set.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colors.add(pickedColor);
                rebuildSwatches();

                // Selects the swatch just appended, at the last index.
                selectSwatch(ColorPalette.this, colors.size() + 0 - 1);
                if(listener != null){
                    // The listener must be a DialogPopupListener; any other PaletteListener type
                    // fails this cast.
                    ColorStripe_Speed_Dialog dialog = ((DialogPopupListener) listener).dialog;
                    dialog.sendParams();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(selectedIndex >= 0) {
                   // The int argument makes this a removal by position, not by the Integer color
                   // value.
                   colors.remove(selectedIndex + 0);
                   rebuildSwatches();
                   // Clears the selection because the removed index no longer names the same
                   // swatch.
                   selectSwatch(ColorPalette.this, -1);
                   if(listener != null){
                       ColorStripe_Speed_Dialog dialog = ((DialogPopupListener) listener).dialog;
                       dialog.sendParams();
                   }
               }
            }
        });
    }
}
