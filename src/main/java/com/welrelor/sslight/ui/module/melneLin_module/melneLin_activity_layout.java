/*
 * Shows a free joint layout surface and, five seconds after creation, fills it with three fixed
 * shapes. The delayed runnable builds a MelneLinParamList and hands it to the surface view. It
 * then derives an integer scale from the view's size and a base of 100, decodes an icon per pid
 * and stores a scaled bitmap in each param. The surface view's own once-a-second redraw picks
 * these bitmaps up, since it holds the same list.
 */
package com.welrelor.sslight.ui.module.melneLin_module;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.melnelin.MelneLinParam;
import app.melnelin.MelneLinParamList;

import java.util.ArrayList;

public class melneLin_activity_layout extends AppCompatActivity {
    public melneLin_surfaceView_layout surfaceView;
    public MelneLinParamList drawingParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_joint_layout);
        surfaceView = findViewById(R.id.melneLin_surfaceView);
        Log.d("拼接", "melneLin_surfaceView_layout_this:"  + surfaceView);
        // The view's width and height read below are 0 until it has been laid out, so the setup
        // runs after the delay instead of directly in onCreate; Handler() binds to the main looper
        // here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.d("拼接", "melneLin_surfaceView_layout_this:"  + surfaceView);
                drawingParam = new MelneLinParamList();
                ArrayList<MelneLinParam> params = new ArrayList<>();
                MelneLinParam melneLinParam = new MelneLinParam();
                melneLinParam.pid = 703703;
                melneLinParam.height = 30;
                melneLinParam.width = 30;
                melneLinParam.y = 0;
                melneLinParam.x = 0;
                params.add(melneLinParam);
                MelneLinParam melneLinParam2 = new MelneLinParam();
                melneLinParam2.pid = 700700;
                melneLinParam2.height = 30;
                melneLinParam2.width = 30;
                melneLinParam2.y = 0;
                melneLinParam2.x = 600;
                params.add(melneLinParam2);
                MelneLinParam melneLinParam3 = new MelneLinParam();
                melneLinParam3.pid = 701701;
                melneLinParam3.height = 60;
                melneLinParam3.width = 30;
                melneLinParam3.y = 300;
                melneLinParam3.x = 0;
                params.add(melneLinParam3);
                drawingParam.params = params;
                // The list is handed over before its bitmaps exist; the view skips null bitmaps
                // until the loop below sets them.
                surfaceView.setMelneLin_drawing_Param(drawingParam);
                surfaceView.baseHeight = 100;
                surfaceView.baseWidth = 100;
                int divisor = 0;
                // The longer side divided by its base gives the scale, truncated: a 1080 × 1920
                // view gives 1920 / 100 = 19. The scale must be at least 1 for the
                // createScaledBitmap call below, which requires positive sizes.
                if (surfaceView.getHeight() > surfaceView.getWidth())
                {
                    divisor = surfaceView.getHeight() / surfaceView.baseHeight;
                } else {
                    divisor = surfaceView.getWidth() / surfaceView.baseWidth;
                }
                surfaceView.scale = divisor;
                Log.d("拼接", "Scaling:" + surfaceView.scale);
                for (int i = 0; i < surfaceView.drawingParam.params.size(); i++)
                {
                    MelneLinParam rect = surfaceView.drawingParam.params.get(i);
                    float scaling = 1 * surfaceView.scale;
                    int freeId = rect.pid;
                    int reId = R.drawable.melnelin_curtain_icon;
                    // Pid 700700 and 701701 choose their own icons; 703703 and any other pid fall
                    // back to the curtain icon.
                    switch (freeId)
                    {
                        case 700700://球形视效
                            reId = R.drawable.melnelin_spherical_icon;
                            break;
                        case 701701://锥形树星视效
                            reId = R.drawable.melnelin_conetree_star_icon;
                            break;
                        default:
                            break;
                    }
                    int resrcid = MyApp.DEFAULT_INT;
                    Resources res = ((MyApp) BaseApplication.instance).getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, reId);
                    Log.d("拼接", "Scaling_f:" + scaling);
                    Log.d("拼接", "Width:" + rect.width);
                    Log.d("拼接", "Height:" + rect.height);
                    // Only the size is scaled, so a 30 × 30 param at scale 19 becomes 570 × 570,
                    // while x and y stay unscaled when drawItems draws it.
                    rect.bitmap = Bitmap.createScaledBitmap(bmp, (int) (rect.width * scaling),(int) (rect.height * scaling), true);
                }
            }
        }, 5 * 1000);
    }

}
