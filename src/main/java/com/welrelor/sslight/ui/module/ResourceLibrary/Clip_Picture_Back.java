/*
 * Crops a picture to the shape a SceneItem asks for and returns its pixels to the caller. The item
 * arrives as the "resourceProperty" extra; without it the activity finishes at once. If the item's
 * name is a resource path, a bundled drawable is used; otherwise the file is decoded and turned
 * upright from its EXIF orientation. The TouchImageView shows the image inside a frame sized by
 * the item's height and width. Confirm scales the crop to width by height, stores its column-major
 * pixels as a single frame in the item and returns the item with RESULT_OK.
 */
package com.welrelor.sslight.ui.module.ResourceLibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.widget.tailor.TouchImageView;

import app.common.PathUtils;
import app.gallery.SceneItem;
import app.gif.BitmapUtils;

import java.io.IOException;

public class Clip_Picture_Back extends AppCompatActivity {

    public ImageView displayImage ;
    public TouchImageView clipImageView;
    public TextView cancelText;
    public TextView confirmText;
    public SceneItem resourceProperty;
    public Bitmap originalBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        if(getIntent()!=null){
            resourceProperty = (SceneItem)getIntent().getSerializableExtra("resourceProperty");
        }
        // A null item, including a missing extra, ends the activity before any bitmap is loaded,
        // and the return stops the rest of onCreate.
        if(resourceProperty==null){
            finish();
            return;
        }

        if(PathUtils.isResourcePath(resourceProperty.name)){
            originalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.product_s14_rgb_light_energy);
        }else{
            originalBitmap = BitmapFactory.decodeFile(resourceProperty.name);
            try {
                ExifInterface reader = new ExifInterface(resourceProperty.name);
                int ori = reader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int digree = 0;
                // Only the three pure rotations are mapped. Flipped, transposed, transversed and
                // undefined orientations fall to default and get 0 degrees: ORIENTATION_ROTATE_90
                // gives 90, while ORIENTATION_FLIP_HORIZONTAL gives 0.
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        digree = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        digree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        digree = 90;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        digree = 0;
                        break;
                }
                Log.d("ResourceUtil", "ori:" + ori + ",digree:" + digree);
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(digree);
                // createBitmap applies the rotation to the whole image with filtering. A 4000x3000
                // photo rotated by 90 becomes 3000x4000, so the crop view receives it upright.
                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                    originalBitmap.getWidth(), originalBitmap.getHeight(),
                    m, true);
            } catch (IOException e) {
                // If EXIF cannot be read, the decoded bitmap is kept unrotated and setup
                // continues.
                e.printStackTrace();
                Log.d("ResourceUtil", "e.printStackTrace()" );
            }
        }
        clipImageView=this.findViewById(R.id.ClipImage);
        clipImageView.initImage(this, originalBitmap);
        // The frame's proportions come from the item's height and width, the same numbers the
        // confirmed crop is later scaled to.
        clipImageView.setCameraFrame_HeightRatio(resourceProperty.height);
        clipImageView.setCameraFrame_WidthRatio(resourceProperty.width);
        cancelText=findViewById(R.id.tv_cancel);

        confirmText=findViewById(R.id.tv_confirm);
        displayImage=findViewById(R.id.Imagedisplay);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent uniqueIntent = new Intent(Clip_Picture_Back.this, ForegroundService.class);
                stopService(uniqueIntent);
                Bitmap resBitmap = clipImageView.getCreateNewPhoto();

                Bitmap scaledBitmap = BitmapUtils.scaleBitmap(resBitmap,resourceProperty.width, resourceProperty.height);



                Log.d("取景框", "bitmap1.getWidth()：" + scaledBitmap.getWidth());
                Log.d("取景框", "bitmap1.getHeight()：" + scaledBitmap.getHeight());

                displayImage.setImageBitmap(scaledBitmap);
                int[] pixels = BitmapUtils.readPixelsColumnMajor(scaledBitmap);
                // The cropped bitmap is recycled only after its pixels have been copied into the
                // int array and the display view no longer shows it. The original is recycled
                // in onDestroy.
                displayImage.setImageBitmap(null);
                if(!scaledBitmap.isRecycled()) scaledBitmap.recycle();
                // pixels is replaced by a one-element array holding this frame, so anything the
                // item held before is dropped.
                resourceProperty.pixels = new int[][]{pixels};
                Intent intent = new Intent();
                // The updated item travels back under the same "resourceProperty" extra it arrived
                // with.
                intent.putExtra("resourceProperty",resourceProperty);
                
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clip_Picture_Back.this.finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where no bitmap was loaded. The
        // field is cleared after recycling.
        if(originalBitmap!=null && !originalBitmap.isRecycled()){
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }
}
