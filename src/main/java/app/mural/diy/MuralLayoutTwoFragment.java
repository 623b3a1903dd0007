package app.mural.diy;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

/**
 * Ten-slot mural layout in which each image reacts only to taps on its drawn pixels.
 * PixelTouchListener tests the pixel under the press and calls the callback only on a hit, so
 * transparent areas of one image do not fire its action. One image opens the scene sheet and
 * writes the chosen scene back into muralData.sceneId. The other images call editItem with a fixed
 * item number.
 */
public class MuralLayoutTwoFragment extends MuralFragment {
   @Override
   public int getLayoutId() {
      return R.layout.fragment_scene__mural_111;
   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public void bindViews(View view) {
      // imageView9 opens the scene sheet; the other nine map to items 1, 2 and 4 to 10.
      ImageView imageView9 = (ImageView)view.findViewById(R.id.ImageView9);
      // Each PixelTouchListener reads its view's bitmap when it is created here, so every image
      // must already hold a BitmapDrawable from the layout.
      ImageView imageView10 = (ImageView)view.findViewById(R.id.ImageView10);
      ImageView imageView6 = (ImageView)view.findViewById(R.id.ImageView6);
      ImageView imageView5 = (ImageView)view.findViewById(R.id.ImageView5);
      ImageView imageView7 = (ImageView)view.findViewById(R.id.ImageView7);
      ImageView imageView4 = (ImageView)view.findViewById(R.id.ImageView4);
      ImageView imageView8 = (ImageView)view.findViewById(R.id.ImageView8);
      ImageView imageView3 = (ImageView)view.findViewById(R.id.ImageView3);
      ImageView imageView1 = (ImageView)view.findViewById(R.id.ImageView1);
      ImageView imageView2 = (ImageView)view.findViewById(R.id.ImageView2);
      imageView9.setOnTouchListener(new PixelTouchListener(imageView9, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            Log.d("穿透", "View_main");
            MuralFragment fragment = MuralLayoutTwoFragment.this;
            // The dismiss listener is set before the sheet is shown, so the chosen scene index
            // always returns to muralData.
            MoreBottomDialog dialog = new MoreBottomDialog(fragment.getCtx());
            dialog.dismissListener = new MoreDismissListener(fragment);
            dialog.showWithInfo();
            // Marks the current scene after the sheet is shown, so it opens with the saved choice
            // selected.
            dialog.notifySceneChanged(fragment.muralData.sceneId);
         }
      }));
      imageView10.setOnTouchListener(new PixelTouchListener(imageView10, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            Log.d("穿透", "View_main_1");
            // ImageView10 maps to item 1, so view numbers and item numbers differ throughout this
            // layout. For example, ImageView1 edits item 9.
            MuralLayoutTwoFragment.this.editItem(1);
         }
      }));
      imageView6.setOnTouchListener(new PixelTouchListener(imageView6, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(2);
         }
      }));
      imageView5.setOnTouchListener(new PixelTouchListener(imageView5, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(4);
         }
      }));
      imageView7.setOnTouchListener(new PixelTouchListener(imageView7, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(5);
         }
      }));
      imageView4.setOnTouchListener(new PixelTouchListener(imageView4, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(6);
         }
      }));
      imageView8.setOnTouchListener(new PixelTouchListener(imageView8, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(7);
         }
      }));
      imageView3.setOnTouchListener(new PixelTouchListener(imageView3, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(8);
         }
      }));
      imageView1.setOnTouchListener(new PixelTouchListener(imageView1, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(9);
         }
      }));
      imageView2.setOnTouchListener(new PixelTouchListener(imageView2, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(10);
         }
      }));
   }

   @Override
   public int getSlotCount() {
      // Ten slots, one for each item number from 1 to 10.
      return 10;
   }
}
