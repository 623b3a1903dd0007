/*
 * Fills the activity's color container with a row of nine rounded color buttons: seven fixed
 * colors followed by two resource colors. Each button is sized to fit its share of the container
 * width, tied to a Diy1ColorSwatchListener carrying its color and index, and stored in the
 * activity's button map under that index. Stretchable spacers between the buttons spread the
 * leftover width evenly.
 */
package app.diy.listener;

import app.mural.MuralUtils;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy.Diy1Activity;

import java.lang.ref.WeakReference;

public class Diy1PaletteBuilder implements Runnable {
    public final Diy1Activity activity;

    public Diy1PaletteBuilder(Diy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int blockSize;
        Diy1Activity diy1Activity = this.activity;
        int defaultIndex = Diy1Activity.DEFAULT_VALUE;

        int[] colors = new int[]{
                Color.parseColor("#FF0000"),
                Color.parseColor("#FF6900"),
                Color.parseColor("#FFFF00"),
                Color.parseColor("#00FF00"),
                Color.parseColor("#00FFFF"),
                Color.parseColor("#0000FF"),
                Color.parseColor("#FF00FF"),
                diy1Activity.getResources().getColor(R.color.color_button1),
                diy1Activity.getResources().getColor(R.color.color_button2)
        };

        Log.d("颜色块", "size:" + colors.length);

        final int containerWidth = diy1Activity.colorContainer.getWidth();
        int size = colors.length;
        // Each color gets an equal share of the container width; a 900 px container split by nine
        // colors gives a 100 px block.
        blockSize = containerWidth / size;
        // Views from earlier runs are cleared so the row is never built twice and the button map
        // keys match the new buttons.
        diy1Activity.colorContainer.removeAllViews();

        for (int i = 0; i < colors.length; i++) {
            addRect(diy1Activity, colors[i], i, blockSize);
            // Stretchable spacer between swatches
            if (i != colors.length - 1) {
                View view = new View(diy1Activity.getBaseContext());
                // With weight 1 the eight spacers share the space left after the nine buttons
                // equally, so the row spans the container.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(diy1Activity, 1f));
                params.weight = 1;
                diy1Activity.colorContainer.addView(view, params);
            }
        }
    }

    private void addRect(Diy1Activity diy1Activity, int color, int index, int blockSize) {
        int buttonSize = MuralUtils.dpToPx(diy1Activity, 30f);
        // A 30 dp button is kept only if it fits its block; at 3 px per dp that is 90 px, which
        // fits a 100 px block but in a 60 px block becomes 60 minus 12 = 48 px.
        if (buttonSize > blockSize) {
            buttonSize = blockSize - MuralUtils.dpToPx(diy1Activity, 4f);
        }
        Button button = new Button(diy1Activity);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(MuralUtils.dpToPx(diy1Activity, 3f));
        drawable.setColor(color);
        button.setBackground(drawable);
        button.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
        button.setOnClickListener(new Diy1ColorSwatchListener(diy1Activity, color, index));
        // The index key lets the swatch listener find the button to highlight; the weak reference
        // does not keep the button alive on its own.
        diy1Activity.buttonMap.put(index, new WeakReference<>(button));
        diy1Activity.colorContainer.addView(button);
    }
}
