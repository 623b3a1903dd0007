package app.mural.diy;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch filter that fires a callback only when the press lands on a drawn pixel. It scales the
 * touch point from view coordinates into bitmap coordinates, then tests either the view's own
 * bitmap or, when set, a set of mask bitmaps.
 */
public class PixelTouchListener implements View.OnTouchListener {
   /**
    * When set, these masks replace the own-bitmap test.
    */
   public Bitmap[] maskBitmaps;
   public ImageView imageView;
   public PixelTouchListener.OneClickCallback callback;
   /**
    * Captured once in the constructor, so a drawable changed later on the view is not seen. The
    * cast requires a BitmapDrawable.
    */
   public Bitmap bitmap;

   public PixelTouchListener(ImageView imageView, PixelTouchListener.OneClickCallback callback) {
      this.imageView = imageView;
      this.callback = callback;
      this.bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
   }

   // Maps the touch point onto the bitmap and fires the callback depending on the pixel under it
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Only the press is tested.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         float larger;
         int smaller;
         if (this.bitmap.getWidth() >= this.imageView.getWidth()) {
            larger = this.bitmap.getWidth();
            smaller = this.imageView.getWidth();
         } else {
            larger = this.imageView.getWidth();
            smaller = this.bitmap.getWidth();
         }
         // The ratio is always at least 1, and the branch below decides whether to multiply or
         // divide by it. For example, a 1000-pixel bitmap in a 500-pixel view gives 2.0.
         float scaleX = larger / smaller;

         float largerHeight;
         int smallerHeight;
         if (this.bitmap.getHeight() >= this.imageView.getHeight()) {
            largerHeight = this.bitmap.getHeight();
            smallerHeight = this.imageView.getHeight();
         } else {
            largerHeight = this.imageView.getHeight();
            smallerHeight = this.bitmap.getHeight();
         }
         float scaleY = largerHeight / smallerHeight;

         // Continuing the example, a touch at x 120 maps to bitmap column 240. With a 300-pixel
         // bitmap in a 600-pixel view, the ratio is again 2.0 and x 120 maps to column 60.
         // Flooring gives the pixel index.
         int x = (int)Math.floor(this.bitmap.getWidth() >= this.imageView.getWidth() ? event.getX() * scaleX : event.getX() / scaleX);
         int y = (int)Math.floor(this.bitmap.getHeight() >= this.imageView.getHeight() ? event.getY() * scaleY : event.getY() / scaleY);
         Bitmap[] masks = this.maskBitmaps;
         int skip = 1;
         if (masks != null) {
            int index = 0;
            int hits = 0;
            while (true) {
               Bitmap[] currentMasks = this.maskBitmaps;
               if (index >= currentMasks.length) {
                  break;
               }

               // getPixel returns packed ARGB, and 0 means fully transparent black. Any other
               // value counts as a hit.
               if (currentMasks[index].getPixel(x, y) != 0) {
                  hits++;
               }
               index++;
            }

            // With masks, the callback fires only when no mask covers the point, which is the
            // opposite of the own-bitmap case below.
            if (hits == 0) {
               skip = 0;
            }
         } else if (this.bitmap.getPixel(x, y) != 0) {
            skip = 0;
         }

         if (skip == 0) {
            this.callback.oneClick();
         }
      }

      // Returning false leaves the event unconsumed, so the view's own touch handling still runs
      // after this listener.
      return false;
   }

   public interface OneClickCallback {
      void oneClick();
   }
}
