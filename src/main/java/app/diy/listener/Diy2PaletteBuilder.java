/*
 * Fills the activity's color container with a row of nine rounded color buttons: seven fixed
 * colors followed by two resource colors. Each button is sized to fit its share of the container
 * width, tied to a Diy2ColorSwatchListener carrying its color and index, and stored in the
 * activity's buttons map under that index. Weighted spacers between buttons spread out the spare
 * width.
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
import com.welrelor.sslight.ui.diy.Diy2Activity;

import java.lang.ref.WeakReference;

public class Diy2PaletteBuilder implements Runnable {
    public final Diy2Activity activity;

        public Diy2PaletteBuilder(Diy2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            int blockSize;
            Diy2Activity diy2Activity = this.activity;
            int defaultIndex = Diy2Activity.defaultIndex;
            int[] colors = {
                    Color.parseColor("#FF0000"),
                    Color.parseColor("#FF6900"),
                    Color.parseColor("#FFFF00"),
                    Color.parseColor("#00FF00"),
                    Color.parseColor("#00FFFF"),
                    Color.parseColor("#0000FF"),
                    Color.parseColor("#FF00FF"),
                    diy2Activity.getResources().getColor(R.color.color_button1),
                    diy2Activity.getResources().getColor(R.color.color_button2)
            };

            Log.d("颜色块", "size:" + colors.length);
            int width = diy2Activity.colorContainer.getWidth();
            int size = colors.length;
            // Each color gets an equal share of the container width; a 900 px container split by
            // nine colors gives a 100 px block.
            blockSize = width / size;
            // Earlier buttons and spacers are removed first so repeated runs rebuild one row and
            // the map keys match the new buttons.
            diy2Activity.colorContainer.removeAllViews();
            for (int i = 0; i < colors.length; i++) {
                addRect(diy2Activity, colors[i], i, blockSize);
                // Stretchable spacer between swatches
                if (i != colors.length - 1) {
                    View view = new View(diy2Activity.getBaseContext());
                    // Each of the eight spacers has weight 1, so the width left after the buttons
                    // is split equally between them.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(diy2Activity, 1f));
                    params.weight = 1;
                    diy2Activity.colorContainer.addView(view, params);
                }
            }
        }

        private void addRect(Diy2Activity diy2Activity, int color, int index, int blockSize) {
            int buttonSize = MuralUtils.dpToPx(diy2Activity, 30f);
            // The 30 dp size is kept only when it fits the block; at 3 px per dp, 90 px fits a 100
            // px block, but a 60 px block gives 60 minus 12 = 48 px.
            if (buttonSize > blockSize) {
                buttonSize = blockSize - MuralUtils.dpToPx(diy2Activity, 4f);
            }
            Button button = new Button(diy2Activity);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(MuralUtils.dpToPx(diy2Activity, 3f));
            drawable.setColor(color);
            button.setBackground(drawable);
            button.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
            button.setOnClickListener(new Diy2ColorSwatchListener(diy2Activity, color, index));
            // The swatch listener uses this index to find the button to highlight; the weak
            // reference does not keep the button alive on its own.
            diy2Activity.buttons.put(index, new WeakReference<>(button));
            diy2Activity.colorContainer.addView(button);
        }
}
