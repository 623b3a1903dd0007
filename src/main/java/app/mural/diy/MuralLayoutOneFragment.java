package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 * One mural layout with five slots for the base MuralFragment. bindViews wires eleven images: five
 * open the scene sheet through StringLightsClickListener, and six call editItem with a fixed item
 * number.
 */
public class MuralLayoutOneFragment extends MuralFragment {
   @Override
   public int getLayoutId() {
      return R.layout.fragment_scene__mural_090;
   }

   @Override
   public int getSlotCount() {
      // Reports five slots to the base class, which is independent of the eleven views wired
      // below.
      return 5;
   }

   @Override
   public void bindViews(View view) {
      ImageView imageView4 = (ImageView)view.findViewById(R.id.ImageView4);
      ImageView imageView5 = (ImageView)view.findViewById(R.id.ImageView5);
      ImageView imageView8 = (ImageView)view.findViewById(R.id.ImageView8);
      ImageView imageView6 = (ImageView)view.findViewById(R.id.ImageView6);
      ImageView imageView9 = (ImageView)view.findViewById(R.id.ImageView9);
      ImageView imageView1 = (ImageView)view.findViewById(R.id.ImageView1);
      ImageView imageView2 = (ImageView)view.findViewById(R.id.ImageView2);
      ImageView imageView3 = (ImageView)view.findViewById(R.id.ImageView3);
      ImageView imageView7 = (ImageView)view.findViewById(R.id.ImageView7);
      ImageView imageView13 = (ImageView)view.findViewById(R.id.ImageView13);
      ImageView imageView10 = (ImageView)view.findViewById(R.id.ImageView10);
      // Each of these five images gets its own listener instance, and each one opens the same
      // scene sheet.
      imageView4.setOnClickListener(new StringLightsClickListener(this));
      imageView5.setOnClickListener(new StringLightsClickListener(this));
      imageView8.setOnClickListener(new StringLightsClickListener(this));
      imageView6.setOnClickListener(new StringLightsClickListener(this));
      imageView9.setOnClickListener(new StringLightsClickListener(this));
      // ImageView1 to ImageView3 all pass 1, so a tap on any of them edits the same item.
      // ImageView7, ImageView13 and ImageView10 map to items 2, 3 and 4.
      imageView1.setOnClickListener(new LampLevelListener(this, 1));
      imageView2.setOnClickListener(new LampLevelListener(this, 1));
      imageView3.setOnClickListener(new LampLevelListener(this, 1));
      imageView7.setOnClickListener(new LampLevelListener(this, 2));
      imageView13.setOnClickListener(new LampLevelListener(this, 3));
      imageView10.setOnClickListener(new LampLevelListener(this, 4));
   }
}
