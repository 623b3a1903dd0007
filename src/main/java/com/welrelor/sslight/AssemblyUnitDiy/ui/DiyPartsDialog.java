/*
 * Runs a bottom-anchored dialog for painting a lamp-bead picture on a DiyLampBeadsCanvasView,
 * holding one or more frames as int arrays in pictureData, with chooseIndex marking the frame
 * shown on the main canvas. Colour comes from a hue strip, an optional saturation/brightness pair
 * and a row of preset buttons; each path ends in chooseColor, which shares the result through
 * DiyGlobalPartsConfig.colour_select and the DiyTextConfig hue/saturation/value fields. When the
 * global config mode is 2, a thumbnail strip lets frames be added, copied, deleted and selected.
 * Each frame owns an id taken from the DynamicNum pool into DynamicData, and that id is sent over
 * BLE to every device in the BleModel mac list. Callers create the dialog, may set data, a
 * callback and flags before show(), and call GrayLevelSeekBar_init after onCreate; OK hands the
 * frames and bitmaps to the callback and dismisses.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.CanvasImpl;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.DiyLampBeadsCanvasView;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyDynamic;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DialogUtils;
import com.welrelor.sslight.widget.BrightSeekBar;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.GrayLevelSeekBar;
import com.welrelor.sslight.widget.PinView;

import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ui.base.ResultCallback;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ble.command2.LightColorCommand;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.TimerCmd;
import app.diy.model.EffectMode;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DiyPartsDialog extends Dialog {

    /**
     * Hue strip; it is the picker for both ordinary colours and the fixed warm-white tone used by
     * the ObleLio product category.
     */
    private ColorPickerStrip v_color_picker_picture;
    /**
     * Containers for the saturation and brightness bars; they are made visible only when
     * GrayLevelSeekBar_init runs with RGB_ColorBoard equal to 1.
     */
    public FrameLayout fl_container_color_picker1,fl_container_color_picker2;
    /**
     * Saturation bar; it is assigned only in GrayLevelSeekBar_init, and the RGB_ColorBoard == 1
     * branches elsewhere use it, so that method must have run before those paths are reached.
     */
    public GrayLevelSeekBar v_color_GrayLevelSeekBar;
    /**
     * Brightness bar; like the saturation bar, it is assigned only in GrayLevelSeekBar_init.
     */
    public BrightSeekBar v_color_BrightSeekBar;

    private ImageView diy_frame,diy_eraser,diy_draw,diy_dyeing,diy_translation,diy_shrink,diy_magnifying_glass;
    private LinearLayout picutreContainer;
    private DiyLampBeadsCanvasView canvasView;

    //底部颜色条
    private LinearLayout color_container;
    private HorizontalScrollView horizontalScrollView;

    /**
     * Frames of the picture, one int array per frame; pictureDataInit replaces null with a new
     * list and seeds an empty list with the canvas default array, so later code can assume at
     * least one frame.
     */
    private List<int[]> pictureData = null;
    /**
     * Index of the frame shown on the main canvas; it indexes pictureData, pictureViewMap and the
     * global DynamicData list together.
     */
    private int chooseIndex = 0;
    /**
     * Set to true by setPictureData when the caller passes a non-empty list.
     */
    private boolean isModify = false;
    /**
     * Frame limit, reset in initView from getMaxPicutreCount; pid caches
     * LanleRioSender.selectedIndex for the product category checks.
     */
    private int maxPictureCount = 8, pid;
    /**
     * Value 2 makes initView set up the first dynamic frame, taking an id from the pool if none
     * exists yet.
     */
    private int dynamic_state;

    /**
     * Upper bound for the zoom buttons and for the full-zoom icon check in onZoom; raised to 5 for
     * larger connections in initView.
     */
    private float maxScale = 3;
    /**
     * Listener shared by the OK text, the OK row and the colour swatch; initView replaces any
     * listener set before onCreate with its own.
     */
    private View.OnClickListener okViewOnClickListener;
    public  TextView text_OK;
    private View diy_picture_main_BackgroundColor;
    /**
     * Set to 1 by set_auto_off.
     */
    public  int auto_off_flag = 0;
    /**
     * 1 enables the saturation/brightness mode, where the colour is assembled from DiyTextConfig
     * hue, saturation and value instead of being taken straight from the strip.
     */
    private int RGB_ColorBoard = 0;
    private int Show_S_adjust = 0;

    /**
     * Preset colour buttons keyed by their position 0..8; weak references, so entries whose Button
     * has been collected are skipped when strokes are redrawn.
     */
    private SparseArray<WeakReference<Button>> colorBtnMap = new SparseArray<>();//颜色按钮
    /**
     * Thumbnail canvases keyed by frame index; filled by getItemPictureView and read when the main
     * canvas changes, when selection moves and when bitmaps are collected.
     */
    private SparseArray<DiyLampBeadsCanvasView> pictureViewMap = new SparseArray<>();

    /**
     * Passed to the seek bars in place of a colour whenever white is chosen, on the paths
     * commented as white balance.
     */
    private static final int WhiteCompensation = -2;//白平衡修正
    private ResultCallback<DiyDataBean> callBack;
    /**
     * Preset button currently outlined; -1 means none, which is the value the free-colour paths
     * pass.
     */
    private int selectDiyColorIndex = -1;
    /**
     * Integer division of the MTU payload less one byte by 3; for example a payload of 20 gives
     * (20 - 1) / 3 = 6.
     */
    private int sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;

    /**
     * 发送设置动图
     *
     * @param dynamicNum_ble 动图点位号
     */
    private void sendSetDynamicPictureCmdS(int dynamicNum_ble, int dynamic_num_handle) {
        // Builds a TimerCmd from the two ints and sends it to every address in the BleModel mac
        // list with no result callback.
        TimerCmd cmd = new TimerCmd(dynamicNum_ble, dynamic_num_handle);
        int signType = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    private void sendDeteleCanvasCmd() {
        // Sends a LightColorCommand built with its defaults to every connected mac address,
        // without a result callback.
        LightColorCommand cmd = new LightColorCommand();
        int signType = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    private void sendSetCmd(int offTime) {
    }

    /**
     * Only records the dynamic state; all views are created later in onCreate.
     */
    public DiyPartsDialog(Context context, int dynamicState) {
        super(context);
        dynamic_state = dynamicState;
    }

    /**
     * Same as the two-argument form, and also sets RGB_ColorBoard before onCreate, so its value
     * already applies when initView runs.
     */
    public DiyPartsDialog(Context context, int dynamicState, int rgbColorBoard) {
        super(context);
        dynamic_state = dynamicState;
        RGB_ColorBoard = rgbColorBoard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must come before initView because it sets the content view that every findViewById
        // in initView reads from.
        super.onCreate(savedInstanceState);
        init();
        initView();
    }

    @Override
    public void show() {
        // After the base show, the dialog is handed to DialogUtils.setDialog.
        super.show();
        DialogUtils.setDialog(this);
    }

    private void initView() {
        // Connect type 1 with at least four connections raises the zoom limit from 3 to 5, so
        // ratio_show can reach 5 and onZoom shows the full-zoom icon only at 500%.
        if (CanvasImpl.connectType == 1 && CanvasImpl.connectedSize >= 4) {
            maxScale = 5;
        }
        // The selected product index decides the category checks below and, through
        // getMaxPicutreCount, the frame limit.
        pid = LanleRioSender.selectedIndex;

        boolean isObleLio = ProductInfoProvider.isObleLioCategory(pid);
        boolean isCompose = ProductInfoProvider.isComposeCategory(pid);

        maxPictureCount = getMaxPicutreCount();

        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        canvasView = findViewById(R.id.diy_picture);
        picutreContainer = findViewById(R.id.diy_picture_container);

        diy_frame = findViewById(R.id.diy_frame);
        diy_eraser=findViewById(R.id.diy_eraser);
        diy_draw=findViewById(R.id.diy_draw);
        diy_dyeing=findViewById(R.id.diy_dyeing);


        color_container = findViewById(R.id.color_container);

        // In dynamic state 2 the main canvas starts on frame 0; if no DynamicData entry exists
        // yet, one id is taken from the DynamicNum pool and selected over BLE, so
        // choosePicture_ble(0) has an entry to read.
        if(dynamic_state == 2){
            canvasView.setIsDynamic_Index(0);
            if(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.size() == 0 ){
                DynamicNum_Sort(DynamicNumHandle_Add,0);
                choosePicture_ble(0);
            }
        }
        // Links the main canvas back to the dialog: edits are copied into the selected thumbnail,
        // colours reported by the canvas move the pickers, and zoom changes update the icons and
        // the percentage text.
        canvasView.setOnCanvasViewChangeListener(new DiyLampBeadsCanvasView.onCanvasViewChangeListener() {
            @Override
            public void onChange() {
                // In dynamic mode the thumbnail of the selected frame gets the edited data at
                // once; with no thumbnail strip the lookup is null and nothing is copied.
                DiyLampBeadsCanvasView pictureView = pictureViewMap.get(chooseIndex);
                if (pictureView != null) {
                    pictureView.setPictureData(canvasView.getPictureData());
                }
            }

            @Override
            public void onDrawColor(int color) {
                // ObleLio devices use the warm-white strip, so the colour is applied to it
                // directly and the saturation/brightness bars are not touched.
                if(isObleLio){
                    //暖白
                    v_color_picker_picture.applyColor(color, true);
                }else {
                    // In RGB board mode the reported colour becomes the current colour, and its
                    // hue, saturation and value are written into DiyTextConfig so the bars can
                    // restart from it.
                    if(RGB_ColorBoard == 1){

                        chooseColor(color);
                        // Black has no usable hue on the strip, so the strip pin is placed on red
                        // while the drawing colour stays black.
                        if(color == Color.BLACK){
                            v_color_picker_picture.selectColor(Color.RED, false);
                        }else {
                            v_color_picker_picture.selectColor(color, false);
                        }
                        // White sets saturation to 0 and value to 1 and gives the bars the
                        // white-balance value instead of the colour.
                        if(color == Color.WHITE){
                            //白色，白平衡修正
                            v_color_GrayLevelSeekBar.selectColor(WhiteCompensation, false);
                            v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                            DiyTextConfig.sizeRatio = 0;
                            DiyTextConfig.maxAlpha = 1;
                        }else {
                            // colorToHSV fills hue 0..360, saturation and value 0..1; for pure red
                            // this gives {0, 1, 1}.
                            float[] hsv = {0,0,1};
                            Color.colorToHSV(color, hsv);


                            DiyTextConfig.minAlpha  = hsv[0];       //色相值
                            DiyTextConfig.sizeRatio = hsv[1];  		//饱合度
                            DiyTextConfig.maxAlpha  = hsv[2];       //明度

                            v_color_GrayLevelSeekBar.selectColor(color, false);
                            v_color_BrightSeekBar.selectColor(color, false);
                        }
                    }else {
                        // Without the RGB board the strip itself takes the colour and notifies its
                        // listener.
                        v_color_picker_picture.selectColor(color, true);
                    }

                }

            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public void onZoom(int ratio) {
                // 100 means no zoom, so the shrink icon switches to its plain form there; the
                // magnifier switches once ratio reaches maxScale * 100, e.g. 300 with the default
                // limit.
                diy_shrink.setImageResource(ratio == 100 ? R.mipmap.diy_shrink : R.mipmap.diy_shrink_glass);
                diy_magnifying_glass.setImageResource(ratio >= maxScale * 100 ? R.mipmap.diy_magnifying : R.mipmap.diy_magnifying_glass);
                percentage_text.setText(ratio + "%");
            }
        });

        v_color_picker_picture = findViewById(R.id.v_color_picker_music);
        PinView v_pin_view_music = findViewById(R.id.v_pin_view_music);
        diy_picture_main_BackgroundColor = findViewById(R.id.LinearLayout_colour);

        // The strip reports the starting colour through onInit and each drag through
        // onSelectChangedFromUser; both end in chooseColor.
        v_color_picker_picture.bind(v_pin_view_music, new ColorPickerStrip.SelectListener() {
            @Override
            public void onInit(int color) {
                // Restores the colour kept in the global config, so reopening the dialog starts
                // where the last session ended.
                int colour_select = DiyGlobalPartsConfig.colour_select;
                if(isObleLio){
                    // On ObleLio devices red is not offered, so a stored red is replaced with the
                    // fixed warm-white tone parsed here.
                    if (colour_select == Color.RED){
                        colour_select = Color.parseColor("#FFD99F");
                    }
                    v_color_picker_picture.selectColor(colour_select, false);
                }else {
                    v_color_picker_picture.selectColor(colour_select, false);
                }
                chooseColor(colour_select);

            }

            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                // For ObleLio the hue and value come from the fixed warm tone, and saturation
                // shrinks as the pin moves right; e.g. point.x 0.25 with sizeRatio 1 gives
                // saturation 0.75, while point.x 0 keeps it at sizeRatio.
                if(isObleLio){
                    float[] hsv = {0,0,1};
                    Color.colorToHSV(Color.parseColor("#FFD99F"), hsv);

                    float a = 1 - point.x;
                    // A negative point.x would push the factor above 1, so it is capped there.
                    if (a > 1) {
                        a = 1;
                    }
                    hsv[1] = DiyTextConfig.sizeRatio * a;
                    color = Color.HSVToColor(hsv);
                }
                if(RGB_ColorBoard == 1){
                    float[] hsv = {0,0,1};
                    Color.colorToHSV(color, hsv);

                    float a = 1 - point.x;
                    if (a > 1) {
                        a = 1;
                    }else if(a == 1){
                        a = -1;
                    }
                    // A colour from the strip is not one of the presets, so -1 removes the outline
                    // from every preset button.
                    clearColorSelected(-1);
                    if(color == Color.WHITE){
                        //白色，白平衡修正
                        v_color_GrayLevelSeekBar.selectColor(Color.WHITE, false);
                        v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                        DiyTextConfig.sizeRatio = 0;
                        DiyTextConfig.maxAlpha = 1;
                        v_color_GrayLevelSeekBar.renderGradient(Color.WHITE);
                        v_color_BrightSeekBar.drawColorPanel(Color.WHITE);
                        chooseColor(Color.WHITE);
                    }else {
                        // Only the hue is taken from the strip; saturation and value come from the
                        // current bar settings, so moving the hue keeps the chosen strength and
                        // brightness.
                        hsv[1] = DiyTextConfig.sizeRatio;
                        hsv[2] = DiyTextConfig.maxAlpha;
                        DiyTextConfig.minAlpha = hsv[0];
                        int S_Color = Color.HSVToColor(hsv);
                        chooseColor(S_Color);

                        // The saturation bar is drawn from the pure strip colour, while the
                        // brightness bar is drawn from the mixed colour it will darken.
                        v_color_GrayLevelSeekBar.renderGradient(color);
                        v_color_BrightSeekBar.drawColorPanel(S_Color);
                    }

                }else {
                    clearColorSelected(-1);
                    chooseColor(color);
                }

            }

        });

        ImageView diy_clear = findViewById(R.id.diy_clear);

        // Pen is the starting tool each time the dialog is built.
        DiyGlobalPartsConfig.tool_select = DiyGlobalPartsConfig.tool_pen;
        //钢笔
        diy_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiyGlobalPartsConfig.tool_select = DiyGlobalPartsConfig.tool_pen;
                Log.d("图片按键", "钢笔");
                // Each tool button sets the canvas tool first and then calls resetToolSelected,
                // which reads the tool back from the canvas, so the icons follow whatever the
                // canvas accepted.
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_PEN);
                resetToolSelected();
            }
        });



        //染缸
        diy_dyeing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("图片按键", "油漆桶");
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_DYE);
                resetToolSelected();
            }
        });

        //橡皮
        diy_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiyGlobalPartsConfig.tool_select = DiyGlobalPartsConfig.tool_eraser;
                Log.d("图片按键", "橡皮");
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_ERASER);
                resetToolSelected();
            }
        });
        diy_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_DRAW);
                resetToolSelected();
            }
        });
        diy_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("图片按键", "垃圾桶");
                // Clearing asks for confirmation; only the right button of the confirmation dialog
                // clears the canvas.
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                builder.content = getContext().getString(R.string.clear_canvas_tips);
                builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both flags in the global config are raised before the canvas is cleared.
                        DiyGlobalPartsConfig.trash_can_select = true;
                        Log.d("图片按键", "垃圾桶onClick");

                        DiyGlobalPartsConfig.refresh_flag = true;
                        canvasView.clearPicture();
                    }
                };
                builder.create().show();
            }
        });

        text_OK = findViewById(R.id.text_OK);
        LinearLayout LinearLayout_OK= findViewById(R.id.LinearLayout_OK);
        // OK hides the colour swatch, passes the frames and their bitmaps to the callback when one
        // is set, and closes the dialog.
        setOkViewOnClickListener(v -> {
            diy_picture_main_BackgroundColor.setVisibility(View.GONE);
            if (callBack != null) {
                DiyDataBean DiyDateBean = getDiyDataBean();
                callBack.onSuccess(DiyDateBean);
            }
            dismiss();
        });
        // One listener serves three views, so tapping the OK row, the colour swatch or the OK text
        // all finish the dialog.
        LinearLayout_OK.setOnClickListener(okViewOnClickListener);
        diy_picture_main_BackgroundColor.setOnClickListener(okViewOnClickListener);
        text_OK.setOnClickListener(okViewOnClickListener);

        diy_translation = findViewById(R.id.diy_translation);
        DiyGlobalPartsConfig.translation_enabled = false;
        diy_translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles canvas translation and swaps its icon; resetToolSelected then
                // redraws every tool icon from the canvas tool.
                if (canvasView.getTranslationEnabled()) {
                    canvasView.setTranslationEnabled(false);
                    diy_translation.setImageResource(R.mipmap.diy_translation);
                } else {
                    canvasView.setTranslationEnabled(true);
                    diy_translation.setImageResource(R.mipmap.diy_translation_enabled);
                }
                resetToolSelected();
            }
        });

        diy_shrink = findViewById(R.id.diy_shrink);
        diy_shrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap zooms out by 0.5, and the value is held at no less than 1; e.g. 1.5
                // goes to 1, and 1 stays at 1.
                DiyGlobalPartsConfig.ratio_show -= 0.5f;
                if (DiyGlobalPartsConfig.ratio_show <= 1) {
                    DiyGlobalPartsConfig.ratio_show = 1;
                }
                canvasView.setTheZoom(DiyGlobalPartsConfig.ratio_show);
            }
        });

        diy_magnifying_glass = findViewById(R.id.diy_magnifying_glass);
        diy_magnifying_glass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap zooms in by 0.5, capped at maxScale; e.g. 2.5 becomes 3 and stays there
                // with the default limit of 3.
                DiyGlobalPartsConfig.ratio_show += 0.5f;
                if (DiyGlobalPartsConfig.ratio_show >= maxScale) {
                    DiyGlobalPartsConfig.ratio_show = maxScale;
                }
                canvasView.setTheZoom(DiyGlobalPartsConfig.ratio_show);
            }
        });

        percentage_text = findViewById(R.id.percentage_text);

        //点阵设备
        boolean isMatrix = Parts_List.Parts_List_Class.devMatrixProperty_this == null
                || Parts_List.Parts_List_Class.devMatrixProperty_this.XLed == 0
                || Parts_List.Parts_List_Class.devMatrixProperty_this.YLed == 0 ? false:true;
        // The matrix test is true only when the matrix property exists and both its XLed and YLed
        // counts are non-zero; such devices get square beads on an XLed by YLed grid, others get a
        // helper sized by the number of locality entries.
        if(isMatrix){
            canvasView.setShape(DiyLampBeadsCanvasView.shape_square);
            canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp(Parts_List.Parts_List_Class.devMatrixProperty_this.XLed, Parts_List.Parts_List_Class.devMatrixProperty_this.YLed));
        }
        else {
            canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()));
        }


        // At least one frame is guaranteed before the selected one is loaded; this needs the
        // canvas helper set above because the default array comes from it.
        pictureDataInit();
        canvasView.setPictureData(pictureData.get(chooseIndex));

        sendSetCmd(0);
        // Mode 2 is the multi-frame mode; the strip is built in a posted Runnable so the scroll
        // view width used for thumbnail sizes is known.
        if (2 == DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode) {
            picutreContainer.post(new Runnable() {
                @Override
                public void run() {
                    addPicutreView();
                }
            });
        }

        if(!isObleLio){
            // The preset row is skipped for ObleLio devices, and it is posted so color_container
            // already has a width to divide.
            color_container.post(new Runnable() {
                @Override
                public void run() {
                    initBottomColorList();
                }
            });
        }

        // ObleLio and compose categories hide the zoom controls and the percentage text.
        if(isObleLio || isCompose){
            diy_magnifying_glass.setVisibility(View.GONE);
            diy_shrink.setVisibility(View.GONE);
            percentage_text.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the preset row: seven fixed hues and two colours from resources, with a flexible 1dp
     * spacer between neighbouring buttons.
     */
    private void initBottomColorList() {
        int[] colorList = new int[9];

        colorList[0] = Color.parseColor("#FF0000");
        colorList[1] = Color.parseColor("#FF6900");
        colorList[2] = Color.parseColor("#FFFF00");
        colorList[3] = Color.parseColor("#00FF00");
        colorList[4] = Color.parseColor("#00FFFF");
        colorList[5] = Color.parseColor("#0000FF");
        colorList[6] = Color.parseColor("#FF00FF");
        colorList[7] = getContext().getResources().getColor(R.color.color_button1);
        colorList[8] = getContext().getResources().getColor(R.color.color_button2);

        int maxIndex = 9;
        // The 30x30 curtain light drops the last preset, leaving 8.
        if (ProductInfoProvider.isCurtain_light_30_30(LanleRioSender.selectedIndex)) {
            maxIndex = 8;
        }

        // Each preset gets an equal share of the row; e.g. 1080px over 9 presets gives 120px,
        // which getItemColorBall uses as the upper bound for the button size.
        int width = color_container.getWidth() / maxIndex;
        color_container.removeAllViews();
        for (int i = 0; i < maxIndex; i++) {
            color_container.addView(getItemColorBall(i, colorList[i], width));
            // No spacer is added after the last button, so n buttons get n - 1 spacers sharing the
            // leftover width by equal weight.
            if (i != maxIndex - 1) {
                View childView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(getContext(), 1));
                params.weight = 1;
                color_container.addView(childView, params);
            }
        }
    }

    /**
     * Product index 19019 allows 4 frames; every other product allows 8.
     */
    private int getMaxPicutreCount() {

            switch (LanleRioSender.selectedIndex) {
                case 19019:
                    return 4;
                default:
                    return 8;
            }
    }

    private void pictureDataInit() {
        // Either the caller's list from setPictureData or a new one is used; an empty list gets
        // one default frame so index 0 is always valid afterwards.
        if (pictureData == null) {
            pictureData = new ArrayList<>();
        }
        if (pictureData.size() == 0) {
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());
        }
    }

    //底部颜色选取
    private View getItemColorBall(int index, int color, int maxWidth) {
        // Buttons are 30dp square, shrunk to the slot width less 4dp when 30dp would not fit.
        int width = MuralUtils.dpToPx(getContext(), 30);
        if (width > maxWidth) {
            width = maxWidth - MuralUtils.dpToPx(getContext(), 4);
        }
        Button view = new Button(getContext());
        GradientDrawable drawable = LogUtils.createShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(MuralUtils.dpToPx(getContext(), 3));

        drawable.setColor(color);

        view.setBackground(drawable);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        view.setLayoutParams(params);
        // A preset moves the strip to its colour and, in RGB board mode, resets the bars: hue from
        // the colour, value 1, saturation 1, or 0 for white.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_color_picker_picture.selectColor(color, false);
                if(RGB_ColorBoard == 1){
                    v_color_GrayLevelSeekBar.selectColor(color, false);
                    v_color_BrightSeekBar.selectColor(color, false);
                    float[] hsv = {0,0,1};
                    Color.colorToHSV(color, hsv);
                    DiyTextConfig.minAlpha  = hsv[0];       //色相值
                    DiyTextConfig.maxAlpha = 1;

                    if(color == Color.WHITE){
                        //白色，白平衡修正
                        DiyTextConfig.sizeRatio = 0;
                        v_color_GrayLevelSeekBar.selectColor(WhiteCompensation, false);
                        v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                        v_color_GrayLevelSeekBar.renderGradient(Color.WHITE);
                        v_color_BrightSeekBar.drawColorPanel(Color.WHITE);
                    }
                    else {
                        DiyTextConfig.sizeRatio = 1;
                    }
                }


                // The colour is applied before the outline moves to this button.
                chooseColor(color);
                clearColorSelected(index);
            }
        });
        // Stored weakly under its index so clearColorSelected can restyle it later.
        colorBtnMap.put(index, new WeakReference<>(view));
        return view;
    }

    /**
     * Outlines the preset at index with a 5px white stroke and sets a transparent stroke on the
     * others; a repeat call with the same index returns at once, and -1 clears every outline.
     */
    private void clearColorSelected(int index) {
        if (selectDiyColorIndex == index) {
            return;
        }
        selectDiyColorIndex = index;
        // Checks all nine slots even when only eight presets exist; missing slots give a null
        // reference and are skipped.
        for (int i = 0, count = 9; i < count; i++) {
            WeakReference<Button> reference = colorBtnMap.get(i);
            if (reference != null) {
                Button view = reference.get();
                if (view != null) {
                    GradientDrawable drawable = (GradientDrawable) view.getBackground();
                    drawable.setStroke(5, getContext().getResources().getColor(selectDiyColorIndex == i ? R.color.white : R.color.color_transparent_all));
                    view.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Builds one strip item for position index: a frame thumbnail when index is below the frame
     * count, an add button at the count (a remove button if the list is full), a remove button one
     * past it, or null there when only one frame exists.
     */
    private View getItemPictureView(int width, int height, int index) {
        int[] pictureDataDefaultArray = null;
        if (index < pictureData.size()) {
            pictureDataDefaultArray = pictureData.get(index);
        }
        // Long-press copy is offered only while there is room for another frame, judged when the
        // strip is built.
        boolean showLongClick = pictureData.size() < maxPictureCount;
        FrameLayout view = new FrameLayout(getContext());
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
        param.rightMargin = MuralUtils.dpToPx(getContext(), 10);
        view.setLayoutParams(param);
        view.setBackgroundResource(chooseIndex == index ? R.drawable.style_circle_radiobutton_select : R.drawable.style_circle_radiobutton_unselect);

        // The inner image is square at 55/62 of the item width; e.g. 124px gives 110px.
        int w = width * 55 / 62;
        FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(w, w);
        imageParam.gravity = Gravity.CENTER;
        if (pictureDataDefaultArray == null) {
            ImageView imageView = new ImageView(getContext());
            int resId = 0;
            // With 3 frames, index 3 becomes the add button and index 4 the remove button; with 8
            // of 8, index 8 becomes a remove button.
            if (index - pictureData.size() == 0) {
                resId = R.mipmap.add_diy;
                if (pictureData.size() == maxPictureCount) {
                    resId = R.mipmap.minus_diy;
                }
            } else if (index - pictureData.size() == 1) {
                if (pictureData.size() == 1) {
                    return null;
                } else {
                    resId = R.mipmap.minus_diy;
                }
            }
            imageView.setImageResource(resId);
            final int finalResId = resId;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove acts on the selected frame, not on this button's index: the frame is
                    // dropped, its id goes back to the pool, the last frame is selected over BLE
                    // and the strip is rebuilt.
                    if(finalResId == R.mipmap.minus_diy){
                        Log.d("动图图层","删除");
                        pictureData.remove(chooseIndex);//从图层序列中移除元素
                        DynamicNum_Sort(DynamicNumHandle_Delete,chooseIndex);
                        chooseIndex = pictureData.size() - 1;//当前选择的是最后一个图层
                        choosePicture_ble(chooseIndex);
                        addPicutreView();
                    }else {
                        Log.d("动图图层","添加："+index  + chooseIndex);
                        // Add appends a default frame and scrolls the strip by the inner image
                        // width.
                        addItemPicture(w);
                    }
                }
            });
            view.addView(imageView, imageParam);
        } else {
            // Each thumbnail is its own canvas with the same shape and helper as the main one, so
            // a frame array lays out the same way in both.
            DiyLampBeadsCanvasView canvasView = new DiyLampBeadsCanvasView(getContext());
            boolean isMatrix = DiyGlobalPartsConfig.judgeMatrix();
            if(isMatrix){
                canvasView.setShape(DiyLampBeadsCanvasView.shape_square);
                canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp(Parts_List.Parts_List_Class.devMatrixProperty_this.XLed, Parts_List.Parts_List_Class.devMatrixProperty_this.YLed));
            }
            else {
                canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size()));
            }

            canvasView.setPictureData(pictureDataDefaultArray);

            // Touch is turned off on the thumbnail so drawing happens only on the main canvas.
            canvasView.setTouch(false);
            view.addView(canvasView, imageParam);
            pictureViewMap.put(index, canvasView);
            if (showLongClick) {
                canvasView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("diy复制", "index:"+index+"chooseIndex:"+chooseIndex);
                        // Long-press appends a copy of this thumbnail's data as a new frame at the
                        // end; index is only logged by the three-argument addItemPicture.
                        addItemPicture(w,canvasView.getPictureData(),index);
                        ToastUtils.showLong(getContext().getResources().getString(R.string.copy_diy_picture));
                        return true;
                    }
                });
            }
            canvasView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is switched and announced over BLE first, then the frame data is
                    // loaded into the main canvas.
                    choosePicture(index);
                    DiyPartsDialog.this.canvasView.setPictureData(pictureData.get(index));
                }
            });
        }
        return view;
    }

    private void copyPicture(int[] picture, int index) {
    }

    private void choosePicture(int index) {
        // Besides announcing the new index over BLE, this only restyles the frames of existing
        // thumbnails.
        chooseIndex = index;
        choosePicture_ble(chooseIndex);

        for (int i = 0, count = pictureData.size(); i < count; i++) {
            View view = pictureViewMap.get(i);
            try {
                // A frame index without a thumbnail gives a null view here; the exception that
                // follows is caught so the loop goes on with the next index.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.setBackgroundResource(i == chooseIndex ? R.drawable.style_circle_radiobutton_select : R.drawable.style_circle_radiobutton_unselect);
                }
            } catch (Exception e) {
            }
        }

    }
    /**
     * Points the main canvas at the frame and sends a static-mode control with that frame's
     * DynamicData id; DynamicData must already hold an entry at index.
     */
    public void choosePicture_ble(int index) {
        canvasView.setIsDynamic_Index(index);
        DiyGlobalPartsConfig.Send_Ble_AssemblyUnitDiyDynamicControl(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config, EffectMode.STATIC.get(), DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(index).id);
        // The logged id is one more than the stored id.
        Log.d("部件DIY-动图","id:" + (DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(index).id + 1));
    }
    /**
     * Rebuilds the whole strip from pictureData and reloads the selected frame into the main
     * canvas.
     */
    private void addPicutreView() {
        picutreContainer.removeAllViews();
        pictureDataInit();
        int padding = MuralUtils.dpToPx(getContext(), 10);
        // Five items with four 10dp gaps fill the scroll view; e.g. 1080px with 30px padding gives
        // (1080 - 120) / 5 = 192px.
        int width = (horizontalScrollView.getWidth() - padding * 4) / 5;
        // Loops over at most maxPictureCount + 1 positions and at most two past the last frame,
        // which covers the thumbnails plus the add and remove buttons.
        for (int i = 0, count = maxPictureCount + 1; i < count && i <= pictureData.size() + 1; i++) {            View view = getItemPictureView(width, width, i);
            if(view != null){
                picutreContainer.addView(view);
            }

        }
        // chooseIndex must still be a valid frame index here.
        canvasView.setPictureData(pictureData.get(chooseIndex));
    }


    /**
     * Adds a blank default frame.
     */
    private void addItemPicture(int x) {
        addItemPicture(x,null);
    }
    private void addItemPicture(int x, int[] defaultArray) {

        // The frame list is logged before any change.
        StringBuilder stringBuilder = LogUtils.createBuilder("pictureData.size():");
        LogUtils.logList(pictureData, stringBuilder, "diy复制");

        // The new frame's index is the current count; it is stored as the selection, and an id is
        // taken from the pool before choosePicture_ble reads DynamicData at that index.
        DynamicNum_Sort(DynamicNumHandle_Add,(chooseIndex = pictureData.size()) + 1);
        //选择当前最新的一个图层
        choosePicture_ble(chooseIndex);
        if(defaultArray == null ){
            // The TimerCmd is sent with the new frame count, counted before the add, and 0.
            sendSetDynamicPictureCmdS(pictureData.size() + 1,0);
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());

        }
        else {
            sendSetDynamicPictureCmdS(pictureData.size() + 1,0);
            // The array is copied so the new frame can be edited without changing the source
            // frame.
            int[] defaultArray_copy = new int[defaultArray.length];
            System.arraycopy(defaultArray, 0, defaultArray_copy, 0, defaultArray.length);
            pictureData.add(defaultArray_copy);
            copyPicture(defaultArray_copy, chooseIndex + 1);
            // A copied frame sends two more TimerCmds with the updated count, first with 2 and
            // then with 1.
            sendSetDynamicPictureCmdS(pictureData.size(),2);

            sendSetDynamicPictureCmdS(pictureData.size(),1);
        }
        addPicutreView();

        // Scrolls by the inner thumbnail width passed in as x.
        horizontalScrollView.scrollBy(x, 0);
    }
    private void addItemPicture(int x, int[] defaultArray, int index) {
        Log.d("diy复制", "pictureData.size():" + pictureData.size() + "Index:" + index);
        // The new frame index becomes the selection and gets an id from the pool before any BLE
        // call reads it.
        DynamicNum_Sort(DynamicNumHandle_Add,(chooseIndex = pictureData.size()) + 1);
        if(defaultArray == null ){
            Log.d("diy复制", "defaultArray=null");
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());
        }
        else {
            // The length of the copied frame array is logged.
            LogUtils.logInt(LogUtils.createBuilder("defaultArray.length:"), defaultArray.length, "diy复制");
            int[] defaultArray_copy = new int[defaultArray.length];
            System.arraycopy(defaultArray, 0, defaultArray_copy, 0, defaultArray.length);
            pictureData.add(defaultArray_copy);
            copyPicture(defaultArray_copy, chooseIndex + 1);
            //发动图面板
            DiyGlobalPartsConfig.Send_Sketchpad_Data_All_Dynamic(chooseIndex, defaultArray_copy);
            // Only the copy path sends the full frame data and then selects the new frame over
            // BLE; a null array adds a default frame without either BLE call.
            choosePicture_ble(chooseIndex);
        }
        // The strip is rebuilt before scrolling so the new item exists.
        addPicutreView();

        horizontalScrollView.scrollBy(x, 0);
    }

    private TextView percentage_text;

    private void resetToolSelected() {
        // Each tool icon takes its selected image only when it matches the tool read from the
        // canvas, so exactly the matching icon is highlighted.
        int tool_select = canvasView.getSelectedTool();
        diy_frame.setImageResource(tool_select == DiyLampBeadsCanvasView.TOOL_PEN ? R.mipmap.diy_frame_pen_select : R.mipmap.diy_frame_pen_cancel);
        diy_dyeing.setImageResource(tool_select == DiyLampBeadsCanvasView.TOOL_DYE ? R.mipmap.diy_dyeing_select : R.mipmap.diy_dyeing_cancel);
        diy_eraser.setImageResource(tool_select == DiyLampBeadsCanvasView.TOOL_ERASER ? R.mipmap.diy_eraser_select : R.mipmap.diy_eraser_cancel);
        diy_translation.setImageResource(tool_select == DiyLampBeadsCanvasView.TOOL_TRANSLATION ? R.mipmap.diy_translation_enabled : R.mipmap.diy_translation);
        diy_draw.setImageResource(tool_select == DiyLampBeadsCanvasView.TOOL_DRAW ? R.mipmap.diy_draw_selected : R.mipmap.diy_draw_cancel);
    }

    private void chooseColor(int color) {
        // Stores the colour globally so later sessions and onInit restore it, hands it to the main
        // canvas and shows it on the swatch, which the OK listener hides again.
        DiyGlobalPartsConfig.colour_select = color;
        canvasView.setColorSelect(color);
        diy_picture_main_BackgroundColor.setVisibility(View.VISIBLE);
        diy_picture_main_BackgroundColor.setBackgroundColor(color);
    }

    private DiyDataBean getDiyDataBean() {
        // Returns null when there are no frames.
        if (pictureData == null || pictureData.size() == 0) {
            return null;
        }
        DiyDataBean diyDataBean = new DiyDataBean();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

            // A single frame takes its bitmap from the main canvas, which also covers modes
            // without thumbnails.
            if(pictureData.size() == 1){
                bitmaps.add(canvasView.getBitmap());

            }
            else{
                // Several frames take bitmaps from their thumbnails; an index with no thumbnail is
                // skipped, so the list can be shorter than the frame list.
                for (int i = 0; i < pictureData.size(); i++) {
                    DiyLampBeadsCanvasView canvasView = pictureViewMap.get(i);
                    if(canvasView != null){
                        Log.d("螺旋树","getWidth:" + this.canvasView.getWidth() +"getHeight:" + this.canvasView.getHeight());
                        bitmaps.add(canvasView.getBitmap());
                    }
                }
            }


        // The bean receives the pictureData list object itself.
        diyDataBean.setDataList(pictureData);
        diyDataBean.setBitmapList(bitmaps);
        return diyDataBean;
    }

    public void ok_Click() {
        // Runs the OK listener as if the text were tapped; it needs onCreate to have assigned
        // text_OK.
        text_OK.performClick();
    }

    public void setCallBack(ResultCallback<DiyDataBean> callBack) {
        this.callBack = callBack;
    }

    public void setOkViewOnClickListener(View.OnClickListener okViewOnClickListener) {
        this.okViewOnClickListener = okViewOnClickListener;
    }

    public void setPictureData(List<int[]> pictureData) {
        // isModify is raised only for a non-empty list; a null list is still stored and
        // pictureDataInit replaces it with a new one.
        if (pictureData != null) {
            if (pictureData.size() > 0) {
                isModify = true;
            }
        }
        this.pictureData = pictureData;
    }

    public void set_auto_off() {
       auto_off_flag = 1;
    }

    public void setRGB_ColorBoard(int RGB_ColorBoardFlag) {
        // Read by initView listeners, GrayLevelSeekBar_init and CmdS_D2_send; set it before those
        // run for it to apply.
        RGB_ColorBoard = RGB_ColorBoardFlag;
    }

    public void setShow_S_adjust(int Show_S_adjustFlag) {
        Show_S_adjust = Show_S_adjustFlag;
    }

    /*
    * 灰阶条bind
    *
    * */
    public void GrayLevelSeekBar_init(){
        //Seekbar灰阶调节
        PinView v_pin_view_PinView1 = findViewById(R.id.v_pin_view_PinView1);
        // Must run after onCreate, since these views come from the content view set in init.
        v_color_GrayLevelSeekBar = findViewById(R.id.v_color_GrayLevelSeekBar);
        fl_container_color_picker2 = findViewById(R.id.fl_container_color_picker2);


        fl_container_color_picker1 = findViewById(R.id.fl_container_color_picker1);
        // The bar containers are shown only in RGB board mode; otherwise their visibility is left
        // as set in the layout.
        if(RGB_ColorBoard == 1){
            fl_container_color_picker1.setVisibility(View.VISIBLE);
            fl_container_color_picker2.setVisibility(View.VISIBLE);
            LogUtils.logInt(new StringBuilder().append("RGB_ColorBoard:"), RGB_ColorBoard, "S色条");
        }

        v_color_GrayLevelSeekBar.bindListeners(v_pin_view_PinView1, new  GrayLevelSeekBar.ColorSelectListener(){

            @Override
            public void onInit(int color) {
                // Both bars start from the colour stored in the global config.
                int colour_select = DiyGlobalPartsConfig.colour_select;
                v_color_GrayLevelSeekBar.renderGradient(colour_select);
                v_color_GrayLevelSeekBar.selectColor(DiyGlobalPartsConfig.colour_select, false);
            }

            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                float[] hsv = {0,0,1};
                // The pin position becomes saturation directly, capped at 1; hue and value are
                // kept from DiyTextConfig, e.g. point.x 0.5 with hue 120 and value 1 gives a
                // half-saturated green.
                float a = point.x;
                if (a > 1) {
                    a = 1;
                }

                hsv[0]  = DiyTextConfig.minAlpha;       //色相值
                hsv[1]  = a;        //饱合度
                hsv[2] = DiyTextConfig.maxAlpha;

                DiyTextConfig.sizeRatio = hsv[1];  		//饱合度
                // Saturation is always stored, but for white the colour, the preset outline and
                // the brightness panel stay as they are.
                if(color != Color.WHITE){
                    // Passes the new saturation to the brightness bar before its panel is redrawn
                    // with the mixed colour.
                    v_color_BrightSeekBar.setS_Immobilization(DiyTextConfig.sizeRatio);
                    Log.d("S色条", "a:"+a);
                    int S_Color = Color.HSVToColor(hsv);
                    clearColorSelected(-1);
                    chooseColor(S_Color);
                    v_color_BrightSeekBar.drawColorPanel(S_Color);

                }
            }
        });

        PinView v_pin_view_PinView2 = findViewById(R.id.v_pin_view_PinView2);
        v_color_BrightSeekBar = findViewById(R.id.v_color_BrightSeekBar);
        // The brightness bar works like the saturation bar, but its pin position sets the HSV
        // value.
        v_color_BrightSeekBar.bind(v_pin_view_PinView2, new BrightSeekBar.ColorSelectListener() {
            @Override
            public void onInit(int color) {
                int colour_select = DiyGlobalPartsConfig.colour_select;
                v_color_BrightSeekBar.drawColorPanel(colour_select);
                v_color_BrightSeekBar.selectColor(DiyGlobalPartsConfig.colour_select, false);
            }

            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                float[] hsv = {0,0,1};
                // The value is capped at 1; hue and saturation come from DiyTextConfig, so e.g.
                // 0.5 halves the brightness of the current colour.
                float a = point.x;
                if (a > 1) {
                    a = 1;
                }

                hsv[0]  = DiyTextConfig.minAlpha;       //色相值
                hsv[1]  = DiyTextConfig.sizeRatio;        //饱合度
                hsv[2]  = a;

                DiyTextConfig.maxAlpha = hsv[2];

                Log.d("S色条", "a:"+a);
                int S_Color = Color.HSVToColor(hsv);
                // A colour mixed on the bars matches no preset, so all outlines are cleared.
                clearColorSelected(-1);
                chooseColor(S_Color);
            }
        });
    }

    /*
     * auto_off_init
     *
     * */
    public void auto_off_init(){
    }

    private void init() {
        // Uses the same matrix test as initView, so the plus layout is chosen exactly when the
        // canvas later gets a square matrix grid.
        boolean isMatrix = Parts_List.Parts_List_Class.devMatrixProperty_this == null
                || Parts_List.Parts_List_Class.devMatrixProperty_this.XLed == 0
                || Parts_List.Parts_List_Class.devMatrixProperty_this.YLed == 0 ? false:true;
        if(isMatrix == true){
            setContentView(R.layout.diy_parts_edit_dialog_plus);
        }else{
            setContentView(R.layout.diy_parts_edit_dialog);
        }

        // The dialog cannot be closed with back or an outside touch; it sits full-width at the
        // bottom on a transparent window background.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Action codes for DynamicNum_Sort.
     */
    public static final int DynamicNumHandle_Add = 0;
    public static final int DynamicNumHandle_Delete = 1;
    /**
     * Moves frame ids between the free pool DynamicNum and the in-use list DynamicData; e.g. pool
     * [3,4,5] with ids [1,2]: add gives ids [1,2,3] and pool [4,5], then delete at 0 gives ids
     * [2,3] and pool [4,5,1].
     */
    public void DynamicNum_Sort(int action, int index){
        // Add ignores index and takes the first pool id, so the pool must not be empty.
        if(action == DynamicNumHandle_Add){
            //动图数据追加动图个数的点位
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.add(new AssemblyUnitDiyDynamic(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.get(0)));
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.remove(0);

        }
        else if (action == DynamicNumHandle_Delete){
            //被删除掉的图层回收到动图点位池
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.get(index).id);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.remove(index);
        }
        // Both lists are logged after each change.
        Log.d("部件DIY-动图","DynamicData:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.toString());
        Log.d("部件DIY-动图","DynamicNum:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.toString());
    }


    /**
     * Builds a MultiValueCmd from the mode and matching id/value arrays, flagged withRgb in RGB
     * board mode, and sends it to every mac with 300L and a callback.
     */
    private void CmdS_D2_send(int mode, int[] ids, int[] values) {
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = mode;
        cmd.ids = ids;
        cmd.values = values;
        if (RGB_ColorBoard == 1) {
            cmd.withRgb = true;
        }
        int signType = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) (BaseApplication.instance)).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, 300L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int i, String s, UUID uuid, UUID uuid1, BleDeviceInfo deviceInfo) {
                // Each result reported to the callback adds one to the shared static counter in
                // CmdManager.
                CmdManager.sCounter++;
            }
        });
    }
}
