package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 * Layout with five string-light views that open the scene sheet and six lamp views mapped to items
 * 1 to 4.
 */
public class MuralLayoutOneFragment extends MuralFragment {
   @Override
   public int getLayoutId() {
      return R.layout.fragment_scene__mural_090;
   }

   @Override
   public int getSlotCount() {
      return 5;
   }

   @Override
   public void bindViews(View view) {
      // View ids are out of order; the listener assignment below, not the id number, decides what
      // each view does.
      ImageView view1 = (ImageView)view.findViewById(R.id.ImageView4);
      ImageView view2 = (ImageView)view.findViewById(R.id.ImageView5);
      ImageView view3 = (ImageView)view.findViewById(R.id.ImageView8);
      ImageView view4 = (ImageView)view.findViewById(R.id.ImageView6);
      ImageView view5 = (ImageView)view.findViewById(R.id.ImageView9);
      ImageView view6 = (ImageView)view.findViewById(R.id.ImageView1);
      ImageView view7 = (ImageView)view.findViewById(R.id.ImageView2);
      ImageView view8 = (ImageView)view.findViewById(R.id.ImageView3);
      ImageView view9 = (ImageView)view.findViewById(R.id.ImageView7);
      ImageView view10 = (ImageView)view.findViewById(R.id.ImageView13);
      ImageView view11 = (ImageView)view.findViewById(R.id.ImageView10);
      view1.setOnClickListener(new StringLightsClickListener(this));
      view2.setOnClickListener(new StringLightsClickListener(this));
      view3.setOnClickListener(new StringLightsClickListener(this));
      view4.setOnClickListener(new StringLightsClickListener(this));
      view5.setOnClickListener(new StringLightsClickListener(this));
      // Three views share item 1, so tapping any of them edits the same item.
      view6.setOnClickListener(new LampLevelListener(this, 1));
      view7.setOnClickListener(new LampLevelListener(this, 1));
      view8.setOnClickListener(new LampLevelListener(this, 1));
      view9.setOnClickListener(new LampLevelListener(this, 2));
      view10.setOnClickListener(new LampLevelListener(this, 3));
      view11.setOnClickListener(new LampLevelListener(this, 4));
   }
}
