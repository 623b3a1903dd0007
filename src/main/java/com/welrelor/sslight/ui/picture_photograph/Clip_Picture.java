package com.welrelor.sslight.ui.picture_photograph;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.tailor.TouchImageView;

import app.diy.picture.LanleRioSender;
import app.gif.listeners.DiyManager;

/**
 * Crops a photo taken or picked in phone_picture_list to the proportions of the light
 * (DiyManager.thumbWidth × thumbHeight) and sends it to the device as a one-page DIY picture.
 * The photo arrives in clipBitmap, set by the caller before startActivity. The screen stays open
 * during the send; DiyPreviewCallback / Ble_Cmd_Send_H close it through instance when done.
 */
public class Clip_Picture extends AppCompatActivity {

    public static Clip_Picture instance = null;
    public static Bitmap clipBitmap;

    public TouchImageView clipImageView;
    public ImageView displayImage;
    public TextView cancelText;
    public TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        instance = this;
        // Without a photo there is nothing to crop.
        if (clipBitmap == null) {
            finish();
            return;
        }
        clipImageView = findViewById(R.id.ClipImage);
        clipImageView.initImage(this, clipBitmap);
        clipImageView.setCameraFrame_HeightRatio(DiyManager.thumbHeight);
        clipImageView.setCameraFrame_WidthRatio(DiyManager.thumbWidth);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        displayImage = findViewById(R.id.Imagedisplay);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cropped = clipImageView.getCreateNewPhoto();
                Log.d("取景框", "cropped:" + cropped.getWidth() + "x" + cropped.getHeight());
                displayImage.setImageBitmap(cropped);
                // The progress dialog of the send is built from this context.
                LanleRioSender.context = Clip_Picture.this;
                LanleRioSender.importBitmap(cropped, 1, 1);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this && !isChangingConfigurations()) {
            clipBitmap = null;
        }
    }
}
