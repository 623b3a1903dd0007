/*
 * Runs a pixel-drawing editor sized to the connected matrix device, for still images or
 * multi-frame animations. onCreate reads the drawing, the dynamic flag and the speed from the
 * intent, builds a GIF or BMP DisplayConfig and a ProgramUploader that share the main-thread
 * handler, then creates one PaintToolController that the drawing view, frame list and listener
 * objects all work on. Tool buttons go through onClick, which changes that controller's mode, step
 * index, pan flag or scale, then refreshes icons and redraws. Image import chains a picker
 * (request 2) and a clipper (request 3) before loading the clipped pixels into the board.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Diy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_View;
import com.welrelor.sslight.ui.module.ResourceLibrary.Clip_Picture_Back;
import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List_Back;
import com.welrelor.sslight.widget.SeekBarWidget.DIY_H_SeekBarWidget.DIYHueSeekBar;
import com.welrelor.sslight.widget.multipleMatrixView;
import com.welrelor.sslight.widget.singleCircleView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import matrix.protocol.command.DisplayConfig;
import matrix.protocol.command.ProgramData;
import app.ixvemex.ble.SendSession;
import app.ixvemex.ble.ProgramUploader;
import app.ixvemex.protocol.ProgramType;
import matrix.screen.adapter.IxveMexAdapter;
import app.drawing.DrawingData;
import app.matrix.paint.diy.PaintToolController;
import app.matrix.paint.diy.EditCallbackListener;
import app.matrix.paint.diy.InitAdapterRunnable;
import app.matrix.paint.diy.FinishEditClickListener;
import app.matrix.paint.diy.ReturnDataClickListener;
import app.matrix.paint.diy.SaveEditClickListener;
import app.matrix.paint.diy.PaintToolListenerImpl;
import app.matrix.paint.diy.MatrixViewListenerImpl;
import app.matrix.paint.diy.EditorCallbackImpl;
import app.matrix.paint.diy.ResetColorDialogListener;
import app.matrix.paint.diy.PaintMode;
import app.gallery.SceneItem;

public class ixveMex_Diy_editActivity extends AppCompatActivity implements View.OnClickListener{
    public static final int defaultFlag = 0;
    /**
     * Default board size; onCreate overwrites both values with the width and height from the
     * device's broadcast data.
     */
    public int matrixWidth = 96;
    public int matrixHeight = 16;
    /**
     * True when the "Dynamic" extra is set or the speed is positive; it picks GIF over BMP and
     * decides whether the frame list is built.
     */
    public boolean isDynamic = false;
    /**
     * -1 means no speed was passed; only a positive value reaches frameEncoder.holdTime.
     */
    public int speed = -1;

    /**
     * Shared editing state (tool mode, undo step counters, scale, pan flag, dirty flag and the
     * drawing data), read and changed by this activity, the drawing view and the listener objects.
     */
    public PaintToolController drawingState;
    public singleCircleView circleView;
    public DIYHueSeekBar hueSeekBar;
    public multipleMatrixView matrixView;
    public ImageView paintbrushButton;
    public ImageView colorExtractionButton;
    public ImageView previousStepButton;
    public ImageView nextStepButton;
    public ImageView eraseButton;
    public ImageView coatingButton;
    public ImageView dustbinButton;
    public ImageView uploadButton;
    public ImageView translationButton;
    public ImageView magnifyButton;
    public ImageView shrinkButton;
    public ImageView viewSizeButton;
    public ImageView backButton;
    public ImageView confirmButton;
    public ImageView playButton;

    /**
     * After onCreate this names the same object as drawingState.data.
     */
    public DrawingData drawingData;

    public RecyclerView recyclerView;
    /**
     * Built only in dynamic mode; stays null for a still image.
     */
    public IxveMexAdapter frameAdapter;

    /**
     * Bound to the main looper so posted work runs on the UI thread; handed to the uploader in
     * onCreate.
     */
    public Handler handler;

    public DisplayConfig frameEncoder;
    public ProgramUploader controller;

    public drawingShowDrive_View drawingView;

    /**
     * Redo is lit while stepCount is below lastStepCount and undo while stepCount is above zero;
     * e.g. stepCount 2, lastStepCount 2 gives redo off and undo on.
     */
    public void updateUndoRedoIcons(){
        drawableId_ImageView(nextStepButton,drawingState.stepCount < drawingState.lastStepCount
                ? R.mipmap.matrix_screen_main_scene_diy_redo_on_icon:R.mipmap.matrix_screen_main_scene_diy_redo_off_icon);
        drawableId_ImageView(previousStepButton, drawingState.stepCount <= 0 ?
                R.mipmap.matrix_screen_main_scene_diy_cancel_off_icon : R.mipmap.matrix_screen_main_scene_diy_cancel_on_icon);
    }
    private void drawableId_ImageView(ImageView imageView, int draw){
        imageView.setImageDrawable(getDrawable(draw));
    }
    /**
     * All four tool icons are reset to their unselected images first, so the case taken lights
     * exactly one; any mode without its own case, paint included, falls to the default branch and
     * becomes paint, even though default is written before the other cases.
     */
    public void selectTool(PaintMode mode){
        drawableId_ImageView(paintbrushButton,R.mipmap.diy_frame_pen_cancel);
        drawableId_ImageView(colorExtractionButton,R.mipmap.diy_draw_cancel);
        drawableId_ImageView(eraseButton,R.mipmap.diy_eraser_cancel);
        drawableId_ImageView(coatingButton,R.mipmap.diy_dyeing_cancel);

        switch (mode) {
            case ColorExtraction:
                drawingState.mode = PaintMode.ColorExtraction;
                drawableId_ImageView(colorExtractionButton,R.mipmap.diy_draw_selected);
                break;
            default:
                drawingState.mode = PaintMode.paint;
                drawableId_ImageView(paintbrushButton,R.mipmap.diy_frame_pen_select);
                break;
            case PaintBucket:
                drawingState.mode = PaintMode.PaintBucket;
                drawableId_ImageView(coatingButton,R.mipmap.diy_dyeing_select);
                break;
            case erase:
                drawingState.mode = PaintMode.erase;
                drawableId_ImageView(eraseButton,R.mipmap.diy_eraser_select);
                break;
        }
    }
    /**
     * This syncs the pan and zoom icons with the board's looping (pan) flag and scale.
     */
    public void updateZoomIcons() {
        // Pan mode is shown while the looping flag is set.
        drawableId_ImageView(translationButton,drawingState.looping
                ? R.mipmap.diy_translation_enabled:R.mipmap.diy_translation);
        // Scale is compared as a truncated integer percent, so 1.0 gives 100 and the size icon is
        // off, while 1.5 gives 150 and it is on.
        drawableId_ImageView(viewSizeButton,(int) (drawingState.scale * 100) != 100
                ? R.mipmap.matrix_screen_main_scene_diy_view_size_on_icon:R.mipmap.matrix_screen_main_scene_diy_view_size_off_icon);
        // Shrink uses its first icon above 100% and magnify its first icon below 300%, matching
        // the 1.0 to 3.0 clamps in onClick; at 3.0 magnify switches to its other icon.
        drawableId_ImageView(shrinkButton,(int) (drawingState.scale * 100) > 100
                ? R.mipmap.diy_shrink_glass:R.mipmap.diy_shrink);
        drawableId_ImageView(magnifyButton,(int) (drawingState.scale * 100) < 300
                ? R.mipmap.diy_magnifying_glass:R.mipmap.diy_magnifying);
    }

    // 初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_screen_diy_edit);

        // Extras: "Data" is the serialized drawing, "Dynamic" the animation flag, "Speed" the
        // per-frame hold time.
        if (getIntent() != null) {
            drawingData = (DrawingData) getIntent().getSerializableExtra("Data");
            isDynamic=getIntent().getBooleanExtra("Dynamic", false);
            speed = getIntent().getIntExtra("Speed", -1);
            // A positive speed forces dynamic mode even when "Dynamic" was false or absent.
            if(speed>0)isDynamic=true;
            Log.d("点阵屏","DrawingShow_Data:"+ drawingData);
        }

        // Needs a session with a device whose broadcast data is present; the board, encoder and
        // adapter are all sized from these two values.
        matrixWidth = ((MyApp) BaseApplication.instance).sessionProvider.device.getIxveMex_BleBroadcastData().width;
        matrixHeight = ((MyApp) BaseApplication.instance).sessionProvider.device.getIxveMex_BleBroadcastData().height;

        SendSession sessionProvider = ((MyApp) BaseApplication.instance).sessionProvider;

        handler = new Handler(Looper.getMainLooper());

        // Animations are encoded as GIF programs and still drawings as BMP.
        frameEncoder = isDynamic
                ? new DisplayConfig(matrixWidth, matrixHeight, ProgramType.GIF):
                new DisplayConfig(matrixWidth, matrixHeight, ProgramType.BMP);

        // Without a positive speed the DisplayConfig keeps its own hold time.
        if (speed > 0) {
            frameEncoder.holdTime = speed;
        }
        // The uploader is wired by field assignment; it gets this activity as context and owner,
        // the main-thread handler and the encoder built above.
        controller = new ProgramUploader();
        controller.context = this;
        controller.handler = handler;
        controller.owner = this;
        controller.builder = new ProgramData();
        controller.config = frameEncoder;

        // The controller is created after the board size is known, so its frames match the device.
        drawingState = new PaintToolController(matrixWidth, matrixHeight);

        drawingState.enabled =true;
        // 先指定初始数据到属性中
        if (drawingData != null) {
            // Incoming data replaces the controller's own; in the else branch the field takes the
            // controller's data, so both name one object either way.
            drawingState.data = drawingData;
        } else {
            drawingData = drawingState.data;
        }

        // 创建圆视图
        circleView = findViewById(R.id.SingleCircleView);

        // 色相视图
        hueSeekBar = findViewById(R.id.DIYHueSeekBar_View);
        // The hue bar reports selections to a callback holding this activity.
        hueSeekBar.setOnSelectChangedListener(new EditorCallbackImpl(this));

        // 创建图片视图
        matrixView = findViewById(R.id.multipleMatrix_View);
        // Fixed swatches offered by the matrix colour view, each an opaque ARGB value.
        int[] predefines = {
                0xffFF0000, // 红
                Color.parseColor("#ffFF7800"), // 橙
                0xffFFFF00, // 黄
                0xff00FF00, // 绿
                0xff00FFFF, // 青
                0xff0000FF, // 蓝
                0xffFF00FF, // 品红
                0xffffffff // 白
        };
        matrixView.setViewColour(predefines);
        matrixView.setOnSelectChangedListener_this(new MatrixViewListenerImpl(this));

        // 创建多合一画板视图
        drawingView = findViewById(R.id.diy_View);
        // The drawing view renders from the same controller that onClick changes, so each change
        // needs an invalidate or resetScale to show.
        drawingView.setDrawingShow_class(drawingState);
        drawingView.invalidate();

        // 监听画笔状态变化
        drawingState.toolListener = new PaintToolListenerImpl(this);

        // 获取画笔按钮
        paintbrushButton = findViewById(R.id.iv_paintbrush);
        // 获取取色器按钮
        colorExtractionButton = findViewById(R.id.iv_ColorExtraction);
        // 上一步按钮
        previousStepButton = findViewById(R.id.iv_previousStep);
        // 下一步按钮
        nextStepButton = findViewById(R.id.iv_nextStep);
        // 像皮擦按钮
        eraseButton = findViewById(R.id.iv_erased);
        // 染色按钮
        coatingButton = findViewById(R.id.iv_coating);
        // 垃圾箱按钮
        dustbinButton = findViewById(R.id.iv_dustbin);
        // 上传图片
        uploadButton = findViewById(R.id.iv_UploadPictures);

        // 平移按钮
        translationButton = findViewById(R.id.iv_translation);

        // 放大按钮
        magnifyButton = findViewById(R.id.iv_magnifying_glass);
        // 缩小按钮
        shrinkButton = findViewById(R.id.iv_shrink);
        // 原始尺寸按钮
        viewSizeButton = findViewById(R.id.iv_view_size);

        // Every tool button shares onClick, which tells them apart by view id.
        paintbrushButton.setOnClickListener(this);
        colorExtractionButton.setOnClickListener(this);
        previousStepButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        coatingButton.setOnClickListener(this);
        dustbinButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        translationButton.setOnClickListener(this);
        magnifyButton.setOnClickListener(this);
        shrinkButton.setOnClickListener(this);
        viewSizeButton.setOnClickListener(this);

        // 后退按钮
        backButton = findViewById(R.id.iv_back);
        // 确认按钮
        confirmButton = findViewById(R.id.iv_confirm);
        // 播放按钮
        playButton = findViewById(R.id.iv_play);

        // Back, confirm and play get their own listener objects, each given this activity.
        backButton.setOnClickListener(new FinishEditClickListener(this));
        confirmButton.setOnClickListener(new ReturnDataClickListener(this));
        playButton.setOnClickListener(new SaveEditClickListener(this));

        // The horizontal frame list exists only in dynamic mode.
        if(isDynamic) {
            recyclerView = (RecyclerView) findViewById(R.id.rv_list);
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is given drawingData, the same object the board edits.
            frameAdapter = new IxveMexAdapter( matrixWidth, matrixHeight, drawingData);
            frameAdapter.listener = new EditCallbackListener(this);
            // Data without frames gets frame 0 from the board before the frame list is shown.
            if(drawingState.data.frameCount==0) {
                //若还没有时间更新就先更新时间
                drawingState.copyFrameTo(0);
            }
            // Adapter setup is posted so it runs later on the UI thread, after onCreate has
            // returned and frame 0 has been copied.
            recyclerView.post(new InitAdapterRunnable(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_paintbrush:
                selectTool(PaintMode.paint);
                break;
            case R.id.iv_ColorExtraction:
                selectTool(PaintMode.ColorExtraction);
                break;
            case R.id.iv_previousStep:
                // Undo moves the step index back one and restores that snapshot: stepCount 3
                // becomes 2 and applyFrame(2) runs; at 0 nothing changes.
                if (drawingState.stepCount > 0) {
                        drawingState.stepCount--;
                        drawingState.data.applyFrame(drawingState.stepCount);
                        // Marks the board changed after the restored frame replaced the pixels.
                        drawingState.dirty = true;
                        Log.d("步进","Step:"+drawingState.stepCount);
                        }
                // Icons and the view are refreshed even when no step was taken.
                updateUndoRedoIcons();
                drawingView.invalidate();
                break;
            case R.id.iv_nextStep:
                // Redo is bounded by lastStepCount, the newest recorded step.
                if (drawingState.stepCount < drawingState.lastStepCount) {
                        drawingState.stepCount++;
                        drawingState.data.applyFrame(drawingState.stepCount);
                        drawingState.dirty = true;
                        Log.d("步进","Step:"+drawingState.stepCount);
                        }
                updateUndoRedoIcons();
                drawingView.invalidate();
                break;
            case R.id.iv_erased:
                selectTool(PaintMode.erase);
                break;
            case R.id.iv_coating:
                selectTool(PaintMode.PaintBucket);
                break;
            case R.id.iv_dustbin:
               // 清空画布确认框
                CommonConfirmDialogBuilder builder = new CommonConfirmDialogBuilder(this);
                builder.content = getString(R.string.clear_canvas_tips);
                // 确认后清空画布
                builder.rightListener = new ResetColorDialogListener(this);
                // 创建确认框
                builder.create().show();
                break;
            case R.id.iv_UploadPictures:
                // Request 2 opens the resource picker limited to pictures; the result is handled
                // in onActivityResult.
                Intent intent = new Intent(ixveMex_Diy_editActivity.this, Picture_Gif_Video_List_Back.class);
                intent.putExtra("show_picture",true);
                startActivityForResult(intent,2);
                break;
            case R.id.iv_translation:
                // Toggles pan mode; scale is left unchanged, so the view is not reset.
                drawingState.looping = !drawingState.looping;
                updateZoomIcons();
                break;
            case R.id.iv_magnifying_glass:
                // Zoom rises in 0.5 steps and is clamped at 3.0, so 2.5 goes to 3.0 and 3.0 goes
                // to 3.5 then back to 3.0.
                drawingState.scale += 0.5f;
                if (drawingState.scale > 3.0f) {
                    drawingState.scale = 3.0f;
                }
                updateZoomIcons();
                // Icons are updated before the view recomputes its scale from the new value.
                drawingView.resetScale(false);
                break;
            case R.id.iv_shrink:
                // Zoom falls in 0.5 steps and is clamped at 1.0, the unzoomed size.
                drawingState.scale -= 0.5f;
                if (drawingState.scale < 1.0f) {
                    drawingState.scale = 1.0f;
                }
                updateZoomIcons();
                drawingView.resetScale(false);
                break;
            case R.id.iv_view_size:
                // Returns to 1.0, which also turns the size icon off.
                drawingState.scale = 1f;
                updateZoomIcons();
                drawingView.resetScale(false);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("点阵屏","requestCode:"+requestCode);
        // Request 1 replaces the drawing; request 2 receives a picked path and starts request 3;
        // request 3 returns clipped pixels for the board.
        switch(requestCode){
            case 1:
                if (resultCode == RESULT_OK) {
                        //获取跳转页面传回的数据
                        DrawingData drawingData = (DrawingData) data.getSerializableExtra("Data");
                        // The board's data is swapped only when the returned drawing is not null.
                        this.drawingData = drawingData;
                        if (drawingData != null) {
                        // 将返回的数据绑定至画板
                        drawingState.data = drawingData;}
                        Log.d("点阵屏", "DrawingShow_Data:" + drawingData);
                }
                break;
            case 2:
                // The picker signals success with result code 1, not RESULT_OK.
                if (resultCode == 1) {
                    String imagePath = data.getStringExtra("Path");
                    Log.d("点阵屏","Path:"+imagePath);
                    // The item carries the picked path and the board size to the clipping screen.
                    SceneItem resourceProperty=new SceneItem(imagePath,matrixWidth,matrixHeight,3);
                    Intent intent=new Intent(ixveMex_Diy_editActivity.this, Clip_Picture_Back.class);
                    intent.putExtra("resourceProperty",resourceProperty);
                    startActivityForResult(intent,3);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    //获取图片编辑页面传回的数据
                    SceneItem resourceProperty = (SceneItem) data.getSerializableExtra("resourceProperty");
                    // 将返回的像素绘制到画板中
                    drawingState.loadFrame(resourceProperty.pixels,true);
                    // The undo and redo icons re-read the step counters after the clipped pixels
                    // are loaded.
                    updateUndoRedoIcons();
                    Log.d("点阵屏","resourceProperty:"+resourceProperty);
                    // This break sits inside the if; on any other result code control falls out of
                    // the switch anyway, since this is the last case.
                    break;
                }
        }
    }
}
