package app.mural.diy;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

/**
 * Layout whose images overlap, so taps are matched by pixel instead of by view bounds.
 */
public class MuralLayoutTwoFragment extends MuralFragment {
   @Override
   public int getLayoutId() {
      return R.layout.fragment_scene__mural_111;
   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public void bindViews(View view) {
      // view1 opens the scene sheet; the other nine map to items 1, 2 and 4 to 10.
      ImageView view1 = (ImageView)view.findViewById(R.id.ImageView9);
      ImageView view2 = (ImageView)view.findViewById(R.id.ImageView10);
      ImageView view3 = (ImageView)view.findViewById(R.id.ImageView6);
      ImageView view4 = (ImageView)view.findViewById(R.id.ImageView5);
      ImageView view5 = (ImageView)view.findViewById(R.id.ImageView7);
      ImageView view6 = (ImageView)view.findViewById(R.id.ImageView4);
      ImageView view7 = (ImageView)view.findViewById(R.id.ImageView8);
      ImageView view8 = (ImageView)view.findViewById(R.id.ImageView3);
      ImageView view9 = (ImageView)view.findViewById(R.id.ImageView1);
      ImageView view10 = (ImageView)view.findViewById(R.id.ImageView2);
      // PixelTouchListener returns false, so a tap on a transparent pixel passes on to the view
      // underneath.
      view1.setOnTouchListener(new PixelTouchListener(view1, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            Log.d("穿透", "View_main");
            MuralFragment fragment = MuralLayoutTwoFragment.this;
            // Same flow as StringLightsClickListener: show the sheet, then pass the stored scene
            // index.
            MoreBottomDialog dialog = new MoreBottomDialog(fragment.getCtx());
            dialog.dismissListener = new MoreDismissListener(fragment);
            dialog.showWithInfo();
            dialog.notifySceneChanged(fragment.muralData.sceneId);
         }
      }));
      view2.setOnTouchListener(new PixelTouchListener(view2, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            Log.d("穿透", "View_main_1");
            MuralLayoutTwoFragment.this.editItem(1);
         }
      }));
      view3.setOnTouchListener(new PixelTouchListener(view3, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(2);
         }
      }));
      view4.setOnTouchListener(new PixelTouchListener(view4, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(4);
         }
      }));
      view5.setOnTouchListener(new PixelTouchListener(view5, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(5);
         }
      }));
      view6.setOnTouchListener(new PixelTouchListener(view6, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(6);
         }
      }));
      view7.setOnTouchListener(new PixelTouchListener(view7, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(7);
         }
      }));
      view8.setOnTouchListener(new PixelTouchListener(view8, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(8);
         }
      }));
      view9.setOnTouchListener(new PixelTouchListener(view9, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(9);
         }
      }));
      view10.setOnTouchListener(new PixelTouchListener(view10, new PixelTouchListener.OneClickCallback() {
         @Override
         public void oneClick() {
            MuralLayoutTwoFragment.this.editItem(10);
         }
      }));
   }

   @Override
   public int getSlotCount() {
      // Ten slots for this layout, against five in MuralLayoutOneFragment.
      return 10;
   }
}
