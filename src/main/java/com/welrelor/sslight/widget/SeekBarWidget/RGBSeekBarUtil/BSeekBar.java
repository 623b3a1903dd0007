/*
 * Draws the blue-channel bar as a panel bitmap for ColorPanelView. The panel has a dark
 * background, a black left cap, a pure blue right cap, and between them columns of hue 240 whose
 * HSV value rises from 0 to 1. animateToColor records a new colour, splits it into RGB parts and
 * posts a BlueChannelUpdater to the view's queue.
 */
package com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.welrelor.hellofairy.R;

import com.blankj.utilcode.util.ConvertUtils;
import app.colorpicker.view.BlueChannelUpdater;
import app.colorpicker.view.ColorPanelView;
import app.mural.MuralUtils;

public class BSeekBar extends ColorPanelView {


    /**
     * The Constructor of the BSeekBar class
     *
     * @param context The context
     */
    public BSeekBar(Context context, AttributeSet attributes) {
        super(context,attributes);
    }


    @Override
    public void drawPanel(int colorRGB) {
        // 画一个圆弧
        float round = ConvertUtils.dp2px(30f);
        // The resource is decoded only for its size and copied as mutable, because Canvas can only
        // draw into a mutable bitmap.
        Bitmap newBitmapPanel = BitmapFactory.decodeResource(this.getResources(), R.drawable.color_panel_2).copy(Bitmap.Config.ARGB_8888, true);
        int w = newBitmapPanel.getWidth();
        int h = newBitmapPanel.getHeight();

        Canvas canvas = new Canvas(newBitmapPanel);
        Paint p = new Paint();
        RectF rectBgView = new RectF(0, 0, w, h);
        p.setColor(Color.parseColor("#1c2029"));
        p.setAntiAlias(true);
        canvas.drawRect(rectBgView, p);

        float[] hsvAt = new float[3];
        // The hue, saturation and value read here are all overwritten below, so the panel looks
        // the same for every colorRGB.
        Color.colorToHSV(colorRGB, hsvAt); // convert to hsv
        hsvAt[1] = 1;
        float newRgbValue = 240;
        hsvAt[0]=newRgbValue;
        hsvAt[2] = 0;
        int cValue = Color.HSVToColor(hsvAt);
        p.setColor(cValue);
        Path clipPath = new Path();
        RectF rectBar=new RectF(0,0,50,h);
        // 绘制该圆弧;
        clipPath.addRoundRect(rectBar, round,round,Path.Direction.CCW);
        canvas.drawPath(clipPath, p);

        float barWidth = 50;//那个bar的宽度
        // The gradient columns later cover x from 25 up to w-25, so only the outer ends of both 50
        // px caps remain visible.
        rectBar=new RectF(w-barWidth,0,w,h);
        p.setColor( Color.parseColor("#0000ff"));
        clipPath = new Path();
        // 绘制该圆弧;
        clipPath.addRoundRect(rectBar, round,round,Path.Direction.CCW);
        canvas.drawPath(clipPath, p);
        float sidePanding = 25;//这个调色板的内边距
        // Only HSV value changes across the columns. For w=1000, column 500 maps to 500 and gives
        // value 0.5, about half-intensity blue.
        for (int i = (int) sidePanding; i < w - sidePanding; i += 1) {
            float cx = mapRange(i, (int)sidePanding, w - (int)sidePanding, 0, 1000);
            hsvAt[2] = cx / 1000;
            p.setColor(Color.HSVToColor(hsvAt));
            RectF rectColor=new RectF(i,0,i+1,h);
            canvas.drawRect(rectColor, p);
        }
        Log.d("S色条","bmp.getWidth():"+newBitmapPanel.getWidth());
        Log.d("S色条","bmp.getHeight():"+newBitmapPanel.getHeight());
        Log.d("S色条","Colour:"+colorRGB);
        this.invalidate();
        panelBitmap=newBitmapPanel;
    }
    /**
     * Does nothing when the colour is unchanged.
     */
    public void animateToColor(int color, boolean immediately) {
        if (getSelectedColor() == color) {
            return;
        }
        // The colour is stored before the update is posted, so a repeated call with the same
        // colour returns early even before the update runs.
        setSelectedColor(color);
        int[] atRGB={0,0,1};
        MuralUtils.splitRgb(color, atRGB);
        // Posting defers the channel update until the view's message queue runs it.
        this.post(new BlueChannelUpdater(this, atRGB, immediately));
        invalidate();
    }
}
