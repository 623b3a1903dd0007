/*
 * Edits one LED bead picture, or a strip of up to maxPictureCount frames, on a bottom-anchored
 * dialog that cannot be cancelled, and mirrors each edit to the connected lights over BLE.
 * onCreate runs init, then initView, then GrayLevelSeekBar_init. initView loads pictureData, sends
 * the opening ProgressCmd and, in dynamic mode, posts the thumbnail strip build. Frames live in
 * pictureData. The main canvas shows entry chooseIndex, and the device sees it as index
 * chooseIndex + 1 through TimerCmd. Colour state is shared through the static
 * DiyGlobalPictureConfig and DiyTextConfig fields, so the picker strip, preset buttons and both
 * seek bars rebuild colours from the same hue, saturation and brightness. The setters must be
 * called before show, because onCreate reads their values once.
 */
package com.welrelor.sslight.ui.diy_picture;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.widget.BrightSeekBar;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.GrayLevelSeekBar;
import com.welrelor.sslight.widget.PinView;

import app.mural.MuralUtils;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ui.base.BaseApplication;
import app.ui.base.ResultCallback;
import app.ui.base.CommonConfirmDialog;
import app.ble.command2.TimerCmd;
import app.ble.command2.LightColorCommand;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.ProgressCmd;
import app.ble.command2.MultiValueCmd;
import app.ui.dialog.SendProgressDialog;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DiyGlobalPictureDialog extends Dialog {
    /**
     * dynamic_state 1 makes initView build the frame strip. With 0, setPictureData keeps only the
     * first loaded frame.
     */
    public DiyGlobalPictureDialog(Context context, int dynamic_state) {
        super(context);
        this.dynamic_state = dynamic_state;
    }

    /**
     * rgbColorBoard 1 selects the dual-colour path: 5 bytes per bead in copyPicture, raw colour
     * values, visible saturation and brightness bars, and HSV bookkeeping in DiyTextConfig.
     */
    public DiyGlobalPictureDialog(Context context, int dynamic_state, int rgbColorBoard) {
        super(context);
        this.dynamic_state = dynamic_state;
        RGB_ColorBoard = rgbColorBoard;
    }

    //外部设值
    private ResultCallback<DiyDataBean> callBack;
    /**
     * Only the value held when initView reaches the attach step is used on the three OK targets.
     * initView stores its own listener just before that step, so a value set beforehand is
     * replaced and one set after onCreate is never attached.
     */
    private View.OnClickListener okViewOnClickListener;

    //设置初始像素数据：用于编辑时载入数据
    private List<int[]> pictureData = null;
    /**
     * Zero-based position in pictureData of the frame on the main canvas. Device commands use
     * chooseIndex + 1.
     */
    private int chooseIndex = 0;
    /**
     * True once non-empty data was loaded. initView then sends TimerCmd mode 1 (select frame 1)
     * instead of mode 0 (add frame 1).
     */
    private boolean isModify = false;
    /**
     * Overwritten in initView by getMaxPicutreCount before the strip is built.
     */
    private int maxPictureCount = 8;
    /**
     * Upper bound for ratio_show in the zoom buttons. onZoom compares the percentage against
     * maxScale * 100, so 3 gives a limit of 300%.
     */
    private float maxScale = 3;
    private int dynamic_state;
    public int auto_off_flag = 0;//autoOff

    // ---------------------------------------
    private int RGB_ColorBoard = 0;  //是否为双色屏
    private int Show_S_adjust = 0;    //是否显示饱和度调节
    /**
     * Sentinel passed to the seek bars' selectColor in place of a real colour when white is
     * picked.
     */
    private static final int WhiteCompensation = -2; //白色微调

    //dialog内部view
    private HorizontalScrollView horizontalScrollView;
    private DiyLampBeadsCanvasView canvasView;
    private LinearLayout picutreContainer;
    private ImageView diy_frame, diy_eraser, diy_dyeing, diy_draw, diy_translation, diy_shrink, diy_magnifying_glass;
    private TextView percentage_text;
    private ColorPickerStrip v_color_picker_picture;
    public TextView text_OK;
    private View diy_picture_main_BackgroundColor;
    private LinearLayout color_container;

    /**
     * Preset colour buttons keyed by their index 0 to 8, held weakly. clearColorSelected walks
     * them to redraw their borders.
     */
    private SparseArray<WeakReference<Button>> colorBtnMap = new SparseArray<>();
    /**
     * Thumbnail canvases keyed by frame index, filled in getItemPictureView. onChange copies main
     * canvas edits into the entry for chooseIndex, and getDiyDataBean takes bitmaps from here when
     * there are several frames.
     */
    private SparseArray<DiyLampBeadsCanvasView> pictureViewMap = new SparseArray<>();

    /**
     * Index of the highlighted preset button. -1 means none is highlighted.
     */
    private int selectDiyColorIndex = -1;
    /**
     * Beads per packet, with one payload byte kept aside and 3 bytes per bead. For a payload of
     * 181 that is (181 - 1) / 3 = 60 beads. copyPicture recomputes it before each send.
     */
    private int sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;//灯珠数分包，每包大小不能超过一次性发送大小

    /**
     * Sends one packet of bead ids and values for frame index. mode carries the 1-based frame
     * number and withRgb marks dual-colour data. It goes to every address in macList with 300L as
     * the third argument. Each result callback increments CmdManager.sCounter, which copyPicture
     * resets first, so the counter tracks results for the current batch.
     */
    private void sendMultiValueCmd(int index, int[] ids, int[] values) {
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = index;
        cmd.ids = ids;
        cmd.values = values;
        if(RGB_ColorBoard ==1){
            cmd.withRgb =true;
        }
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        CmdManager.CmdResultCallback callback = new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int cmd, String cmdName, UUID service, UUID uuid, BleDeviceInfo bleDevice) {
                CmdManager.sCounter++;
            }
        };
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, 300L, callback);
    }

    /**
     * 圣诞画布与其他画布封包方式不同，sCounter优先赋值
     *
     * @param selectColor 涂画颜色数组
     */
    private void copyPicture(int[] selectColor, int index) {
        // Dual-colour beads take 5 bytes, so fewer fit per packet: with a payload of 181 that is
        // 36 beads instead of 60.
        if (RGB_ColorBoard == 1) {
            sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;
        } else {
            sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;
        }
        // Reset before any packet is queued, so results from an earlier batch are not counted in
        // this one.
        CmdManager.sCounter=0;//分包发送前初始化包数

        int packageCount = 0;
        // Christmas canvases pack their own packets and return the count. The lambda forwards each
        // packet unchanged to sendMultiValueCmd.
        if (canvasView.getCanvasHelp() instanceof ChristmasCanvasHelp) {
            packageCount = ((ChristmasCanvasHelp) canvasView.getCanvasHelp()).sendDiyCmds(index, sendMaxCount, selectColor, (index_dynamic, ids, values) -> sendMultiValueCmd(index_dynamic, ids, values));
        } else {
            // Ceiling division. 130 beads at 60 per packet gives 2 full packets, plus 1 for the
            // remainder, so 3 packets.
            int sendCount = selectColor.length / sendMaxCount; //分包数
            if (selectColor.length % sendMaxCount > 0) {
                sendCount = sendCount + 1;
            }

            packageCount = sendCount;
            for (int loop = 0; loop < sendCount; loop++) {//分包大小循环
                int end;
                // End is exclusive and clipped for the last packet. In the 130-bead case the
                // packets cover 0-59, 60-119 and 120-129, so the last sendLength is 10.
                end = (loop * sendMaxCount) + sendMaxCount;
                if (end > selectColor.length) {
                    end = selectColor.length;
                }
                int sendLength = end - (loop * sendMaxCount);
                int[] ids2 = new int[sendLength];
                int[] values2 = new int[sendLength];
                for (int loop2 = 0; loop2 < sendLength; loop2++) {

                    // Ids are absolute bead positions in the picture, not offsets within the
                    // packet.
                    ids2[loop2] = (loop * sendMaxCount) + loop2;
                    // Dual-colour boards receive the stored colour int as is. Other boards get it
                    // converted by DiyTextConfig.colorToDeviceValue.
                    if (RGB_ColorBoard == 1) {
                        values2[loop2] = selectColor[ids2[loop2]];
                    } else {
                        values2[loop2] = DiyTextConfig.colorToDeviceValue(selectColor[ids2[loop2]]);  //转成二代灯RGB
                    }
                }
                sendMultiValueCmd(index, ids2, values2);
            }
        }

        // Created after every packet is queued, with packageCount as its size. The empty title is
        // passed through as given.
        SendProgressDialog sendProgressDialog = new SendProgressDialog(getContext(), packageCount, "");
        sendProgressDialog.callback = (new SendProgressDialog.ProgressCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onCancel() {
                ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();
            }
        });
        sendProgressDialog.show();
    }

    public void setShow_S_adjust(int show_S_adjust) {
        this.Show_S_adjust = show_S_adjust;
    }

    public void set_auto_off() {
        this.auto_off_flag = 1;
    }

    //---------------------------------------------------------------------------继承方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView();
        GrayLevelSeekBar_init();  //initView后再显示
    }

    @Override
    public void show() {
        super.show();
        // Registers the dialog with DialogUtils only after the window has been shown by
        // super.show.
        DialogUtils.setDialog(this);
    }

    /**
     * A mural joint slot count wins when the settings chain is present and the slot is not -1.
     * Otherwise the selected product index picks 2, 4 or the default 8.
     */
    private int getMaxPicutreCount() {
        if (((MuralUtils.settings != null) && (MuralUtils.settings.joint != null)) && MuralUtils.settings.joint.connectionState != null && MuralUtils.settings.joint.connectionState.slot != -1) {
            return MuralUtils.settings.joint.connectionState.slot;
        }
        switch (LanleRioSender.selectedIndex) {
            case 666666:
                return 2;
            case 19019:
                return 4;
            default:
                return 8;
        }
    }

    //---------------------------------------------------------------------------setter

    public void setRGB_ColorBoard(int RGB_ColorBoard) {
        this.RGB_ColorBoard = RGB_ColorBoard;
    }

    /**
     * Null or empty input leaves isModify false and pictureDataInit supplies a default frame
     * later. In static mode only frame 0 is kept. The list is stored, not copied, so later add and
     * remove calls change the caller's list, or the sublist view of it.
     */
    public void setPictureData(List<int[]> pictureData) {
        if (pictureData != null && pictureData.size() > 0) {
            isModify = true;
            if (dynamic_state == 0 && pictureData.size() > 1) {
                pictureData = pictureData.subList(0, 1);
            }
        }
        this.pictureData = pictureData;
    }

    public void setCallBack(ResultCallback<DiyDataBean> callBack) {
        this.callBack = callBack;
    }

    public void setOkViewOnClickListener(View.OnClickListener okViewOnClickListener) {
        this.okViewOnClickListener = okViewOnClickListener;
    }

    //---------------------------------------------------------------------------初始化
    private void init() {
        // Transparent window background, full width, content height, anchored to the bottom of the
        // screen.
        setContentView(R.layout.diy_static_edit_dialog);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Product index captured from LanleRioSender.selectedIndex when the views are set up.
     */
    private int pid;

    private void initView() {
        //////////////////////////////////////////////////////////////////////////////////////
        if(CanvasImpl.connectType==1 && CanvasImpl.connectedSize>=4){
            maxScale=5;
        }
        pid = LanleRioSender.selectedIndex;
        // 冷暖色板无缩放
        boolean isObleLio = ProductInfoProvider.isObleLioCategory(pid);
        boolean diyTextCompose = ProductInfoProvider.isComposeCategory(pid);
        maxPictureCount = getMaxPicutreCount();

        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        canvasView = findViewById(R.id.diy_picture);
        picutreContainer = findViewById(R.id.diy_picture_container);
        diy_frame = findViewById(R.id.diy_frame);  //铅笔
        diy_eraser = findViewById(R.id.diy_eraser); //橡皮
        diy_draw = findViewById(R.id.diy_draw); //涂鸦
        diy_dyeing = findViewById(R.id.diy_dyeing); //油漆桶
        color_container = findViewById(R.id.color_container); //预设颜色
        //设置双色板区域显示方式
        canvasView.setRGB_ColorBoard(RGB_ColorBoard);
        // onChange keeps the selected thumbnail in step with the main canvas after each edit.
        canvasView.setOnCanvasViewChangeListener(new DiyLampBeadsCanvasView.onCanvasViewChangeListener() {
            @Override
            public void onChange() {
                DiyLampBeadsCanvasView childCanvasView = pictureViewMap.get(chooseIndex);
                if (childCanvasView != null) {
                    childCanvasView.setPictureData(canvasView.getPictureData());
                }
            }

            @Override
            public void onZoom(int scale) {
                // Icons switch at the limits. At 100% the shrink icon changes, and at maxScale *
                // 100 (for example 300) the magnifier icon changes.
                diy_shrink.setImageResource(scale == 100 ? R.mipmap.diy_shrink : R.mipmap.diy_shrink_glass);
                diy_magnifying_glass.setImageResource(scale >= maxScale * 100 ? R.mipmap.diy_magnifying : R.mipmap.diy_magnifying_glass);
                percentage_text.setText(scale + "%");
            }

            @Override
            public void onDrawColor(int color) {
                //单色灯控制板取色
                if (isObleLio) { //冷暖色板用原生拾色器，应用环境单色屏幕
                    v_color_picker_picture.applyColor(color, true);

                    //双色灯控制板取色
                } else if (RGB_ColorBoard == 1) {
                    chooseColor(color);               // 用于画笔，填充，显示颜色
                    // Black cannot be shown on the hue strip, so the strip marks red while the
                    // brush still gets black from chooseColor above.
                    if (color == Color.BLACK) {       // 用于 拿色
                        v_color_picker_picture.selectColor(Color.RED, false); //选择 拾色区
                    } else {
                        v_color_picker_picture.selectColor(color, false); //选择 拾色区
                    }
                    // White sets saturation 0 and brightness 1 and leaves hue as it was. The seek
                    // bars get the WhiteCompensation sentinel instead of a colour.
                    if (color == Color.WHITE) {//拿白色
                        v_color_GrayLevelSeekBar.selectColor(WhiteCompensation, false);
                        v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                        DiyTextConfig.saturation = 0.0f;//饱和度
                        DiyTextConfig.brightness = 1.0f;//亮度
                    } else {
                        // Stores the picked colour's HSV so that later moves of either seek bar
                        // rebuild a colour from these three shared values.
                        float[] hsv = new float[]{0f, 0f, 1f};
                        Color.colorToHSV(color, hsv);
                        DiyTextConfig.hue = hsv[0];     //色相
                        DiyTextConfig.saturation = hsv[1];     //饱和度
                        DiyTextConfig.brightness = hsv[2];     //亮度
                        v_color_GrayLevelSeekBar.selectColor(color, false); //调用SeekBar_Color的选择方法
                        v_color_BrightSeekBar.selectColor(color, false); //调用SeekBar_Color的选择方法
                    }
                    //单色灯和二代灯物联界面
                } else {
                    v_color_picker_picture.selectColor(color, true);
                }
            }
        });

        v_color_picker_picture = findViewById(R.id.v_color_picker_music);
        PinView v_pin_view = findViewById(R.id.v_pin_view_music);
        diy_picture_main_BackgroundColor = findViewById(R.id.LinearLayout_colour);
        v_color_picker_picture.bind(v_pin_view, new ColorPickerStrip.SelectListener() {
            @Override
            public void onInit(int color) {
                // Restores the last colour_select. On the warm/cool board the default red is
                // replaced by the hue and value of #FAC75B with saturation 0, an off-white of
                // value 250/255.
                int initColor = DiyGlobalPictureConfig.colour_select;
                if (isObleLio) {
                    if (initColor == Color.RED) {
                        float[] hsv = new float[]{0f, 0f, 1f};
                        Color.colorToHSV(Color.parseColor("#FAC75B"), hsv);
                        hsv[1] = 0.0f; //初始为白色
                        initColor = Color.HSVToColor(hsv);
                    }
                    v_color_picker_picture.selectColor(initColor, false);
                } else {
                    v_color_picker_picture.selectColor(initColor, false);
                }
                chooseColor(initColor);
            }

            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                if (isObleLio) {
                    float[] hsv = new float[]{0.1132f, 0.6f, 1f};
                    Color.colorToHSV(Color.parseColor("#FAC75B"), hsv);
                    if (point.x < 0) point.x = 0;
                    hsv[1] = 0.6f * ((1 - point.x) > 1 ? 1 : 1 - point.x);
                    color = Color.HSVToColor(hsv);
                    Log.d("矩阵暖光", "hsv[0]:" + hsv[0]);
                    Log.d("矩阵暖光", "hsv[1]:" + hsv[1]);
                    Log.d("矩阵暖光", "x:" + point.x);
                }
                // Dual-colour board: only the hue comes from the strip. Saturation and brightness
                // keep the values already set on the seek bars, so red with saturation 0.5 and
                // brightness 1 becomes a pink brush.
                if (RGB_ColorBoard == 1) {
                    //原透明度修改，将整个数组hsv值，转换成rgb
                    float[] hsv = new float[]{0f, 0f, 1f};
                    Color.colorToHSV(color, hsv);
                    float x_hsv_a = point.x;
                    // A strip pick never matches a preset, so every preset border is cleared.
                    clearColorSelected(-1);
                    if (color == Color.WHITE) {
                        v_color_GrayLevelSeekBar.selectColor(Color.WHITE, false);
                        v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                        DiyTextConfig.saturation = 0.0f;//饱和度
                        DiyTextConfig.brightness = 1.0f;//亮度
                        v_color_GrayLevelSeekBar.renderGradient(Color.WHITE);  //定义黑-->白-->选中色
                        v_color_BrightSeekBar.drawColorPanel(Color.WHITE);
                        chooseColor(Color.WHITE);               // 用于画笔，填充，显示颜色

                    } else {
                        hsv[1] = DiyTextConfig.saturation;               //已选定饱和度
                        hsv[2] = DiyTextConfig.brightness;               //已选定亮度
                        DiyTextConfig.hue = hsv[0];               //色相(色环定义)
                        int showStripColor = Color.HSVToColor(hsv);     // 显示条 和 顶部颜色一致
                        chooseColor(showStripColor);               // 用于画笔，填充，显示颜色
                        // The saturation bar's gradient is built from the raw strip colour, while
                        // the brightness panel uses the adjusted colour that is actually painted.
                        v_color_GrayLevelSeekBar.renderGradient(color);
                        v_color_BrightSeekBar.drawColorPanel(showStripColor);
                    }
                } else {
                    clearColorSelected(-1);
                    chooseColor(color);
                }
            }
        });
        ImageView diy_clear = findViewById(R.id.diy_clear);

        // Every opening starts with the pen as the global tool, whatever was selected last time.
        DiyGlobalPictureConfig.tool_select = DiyGlobalPictureConfig.tool_pen;
        diy_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyGlobalPictureConfig.tool_select = DiyGlobalPictureConfig.tool_pen;
                Log.d("图片按键", "钢笔");
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_PEN);
                // Redraws every tool icon from the canvas's selected tool, so exactly one of pen,
                // fill, eraser and draw shows as selected.
                resetToolSelected();
            }
        });
        diy_dyeing.setOnClickListener(new View.OnClickListener() {  //油漆桶
            @Override
            public void onClick(View view) {
                Log.d("图片按键", "油漆桶");
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_DYE);
                resetToolSelected();
            }
        });
        diy_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyGlobalPictureConfig.tool_select = DiyGlobalPictureConfig.tool_eraser;
                Log.d("图片按键", "橡皮");
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_ERASER);
                resetToolSelected();
            }
        });
        diy_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.setSelectedTool(DiyLampBeadsCanvasView.TOOL_DRAW);
                resetToolSelected();
            }
        });
        // Clearing asks for confirmation first. On the confirm button the device clear command
        // goes out before the local canvas is emptied.
        diy_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("图片按键", "垃圾桶");
                CommonConfirmDialog.CommonConfirmDialogBuilder commonConfirmDialogBuilder =
                        new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                commonConfirmDialogBuilder.content = getContext().getString(R.string.clear_canvas_tips);
                commonConfirmDialogBuilder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DiyGlobalPictureConfig.trash_can_select = true;
                        DiyGlobalPictureDialog.this.sendDeteleCanvasCmd();
                        DiyGlobalPictureConfig.refresh_flag = true;
                        canvasView.clearPicture();
                    }
                };
                commonConfirmDialogBuilder.create().show();
            }
        });
        text_OK = findViewById(R.id.text_OK);  //完成按钮
        LinearLayout linearLayout_ok = findViewById(R.id.LinearLayout_OK); //完成按钮背景
        // Finishing hides the colour overlay and hands the frames and bitmaps to callBack. It then
        // sends closing commands chosen by the global static_dynamic_state, not the dynamic_state
        // field: static sends modes 4 then 1, and dynamic saves the current frame then sends mode
        // 2.
        setOkViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diy_picture_main_BackgroundColor.setVisibility(View.GONE);  //完成界面背景过渡色
                if (callBack != null) {
                    DiyDataBean dataBean = getDiyDataBean();
                    callBack.onSuccess(dataBean);
                }
                if (DiyGlobalPictureConfig.static_dynamic_state == 0) {
                    sendSetCmd(4);
                    sendSetCmd(1);
                } else if (DiyGlobalPictureConfig.static_dynamic_state == 1) {
                    sendSetDynamicPictureCmdS(chooseIndex + 1, 2);//保存当前画面
                    sendSetCmd(2);
                }
                dismiss();
            }
        });
        // The same listener serves the OK row, the colour overlay and the OK text, so tapping any
        // of them finishes the edit.
        linearLayout_ok.setOnClickListener(okViewOnClickListener);
        diy_picture_main_BackgroundColor.setOnClickListener(okViewOnClickListener);
        text_OK.setOnClickListener(okViewOnClickListener); //关闭dialog

        diy_translation = findViewById(R.id.diy_translation);
        // The global flag is reset on open. The toggle itself reads and writes the canvas's own
        // translation state.
        DiyGlobalPictureConfig.translation_enabled = false;
        diy_translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // Steps out by 0.5 with a floor of 1.0: 1.5 goes to 1.0, and 1.0 goes to 0.5,
                // which is raised back to 1.0.
                DiyGlobalPictureConfig.ratio_show -= 0.5f;
                if (DiyGlobalPictureConfig.ratio_show <= 1.0f) {
                    DiyGlobalPictureConfig.ratio_show = 1.0f;
                }
                canvasView.setTheZoom(DiyGlobalPictureConfig.ratio_show);
            }
        });
        diy_magnifying_glass = findViewById(R.id.diy_magnifying_glass);
        diy_magnifying_glass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //固定放大比例，不超过maxScale
                DiyGlobalPictureConfig.ratio_show += 0.5f;
                if (DiyGlobalPictureConfig.ratio_show >= maxScale) {
                    DiyGlobalPictureConfig.ratio_show = maxScale;
                }
                canvasView.setTheZoom(DiyGlobalPictureConfig.ratio_show);
            }
        });
        percentage_text = findViewById(R.id.percentage_text);
        // The helper must be set before pictureDataInit, because the default frame array comes
        // from it.
        canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp());
        pictureDataInit();
        // On open chooseIndex is 0, so the first frame is loaded.
        canvasView.setPictureData(pictureData.get(chooseIndex));

        // Mode 0 opens the session. The OK handler later sends 4 and 1, or 2, to close it.
        sendSetCmd(0);
        //1)添加缓存画面
        if (1 == dynamic_state) {
            // Posted so horizontalScrollView has a measured width when addPicutreView sizes the
            // thumbnails.
            picutreContainer.post(new Runnable() {
                @Override
                public void run() {
                    addPicutreView();
                }
            });
            //2)修正载入初始缓存画面后，不改变前判定当前画面未发生改变的情况，对其发送命令来进行切换
            if (isModify) {
                sendSetDynamicPictureCmdS(1, 1);
            } else {
                sendSetDynamicPictureCmdS(1, 0);
            }
        }
        if (!isObleLio) {
            // Posted because initBottomColorList divides color_container's measured width among
            // the buttons.
            color_container.post(new Runnable() {
                @Override
                public void run() {
                    initBottomColorList();
                }
            });
        }
        // 冷暖方板无缩放
        if (isObleLio||diyTextCompose) {
            diy_magnifying_glass.setVisibility(View.GONE);
            diy_shrink.setVisibility(View.GONE);
            percentage_text.setVisibility(View.GONE);
        }

    }

    /**
     * Guarantees pictureData holds at least one frame, built from the canvas helper's default
     * array. It runs again on every strip rebuild.
     */
    private void pictureDataInit() {
        if (pictureData == null) {
            pictureData = new ArrayList<>();
        }
        if (pictureData.size() == 0) {
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());
        }
    }

    /**
     * Runs the OK handler as if the user tapped it. This needs onCreate to have run, since text_OK
     * is assigned there.
     */
    public void ok_Click() {
        text_OK.performClick();
    }

    /**
     * Each icon is set to its selected image only when its tool equals the canvas's selected tool,
     * and to its cancel image otherwise.
     */
    private void resetToolSelected() {
        int selectedTool = canvasView.getSelectedTool();
        if (selectedTool == DiyLampBeadsCanvasView.TOOL_PEN) {
            diy_frame.setImageResource(R.mipmap.diy_frame_pen_select);
        } else {
            diy_frame.setImageResource(R.mipmap.diy_frame_pen_cancel);
        }

        if (selectedTool == DiyLampBeadsCanvasView.TOOL_DYE) {
            diy_dyeing.setImageResource(R.mipmap.diy_dyeing_select);
        } else {
            diy_dyeing.setImageResource(R.mipmap.diy_dyeing_cancel);
        }
        if (selectedTool == DiyLampBeadsCanvasView.TOOL_ERASER) {
            diy_eraser.setImageResource(R.mipmap.diy_eraser_select);
        } else {
            diy_eraser.setImageResource(R.mipmap.diy_eraser_cancel);
        }
        if (selectedTool == DiyLampBeadsCanvasView.TOOL_TRANSLATION) {
            diy_translation.setImageResource(R.mipmap.diy_translation_enabled);
        } else {
            diy_translation.setImageResource(R.mipmap.diy_translation);
        }

        if (selectedTool == DiyLampBeadsCanvasView.TOOL_DRAW) {
            diy_draw.setImageResource(R.mipmap.diy_draw_selected);
        } else {
            diy_draw.setImageResource(R.mipmap.diy_draw_cancel);
        }
    }

    /**
     * Single point where a colour takes effect. It stores the global colour_select, later read by
     * the picker and seek bar onInit, sets the brush, and tints the overlay behind the dialog.
     */
    private void chooseColor(int color) {
            DiyGlobalPictureConfig.colour_select = color;
            canvasView.setColorSelect(color);    //updata DiyCanvasView
            diy_picture_main_BackgroundColor.setVisibility(View.VISIBLE);
            diy_picture_main_BackgroundColor.setBackgroundColor(color);   //整个背景色
    }

    /**
     * Passing -1 clears every highlight. The same index twice returns early without redrawing. The
     * loop covers the 9 preset slots, giving the chosen one a 5 px white border and the others a
     * transparent one. The cast holds because getItemColorBall gives each button a
     * GradientDrawable.
     */
    private void clearColorSelected(int index) {
        if (selectDiyColorIndex == index) {
            return;
        }
        selectDiyColorIndex = index;
        for (int i = 0; i < 9; i++) {
            WeakReference<Button> buttonWeakReference = colorBtnMap.get(i);
            if (buttonWeakReference != null) {
                Button button = buttonWeakReference.get();
                if (button != null) {
                    GradientDrawable drawable = (GradientDrawable) button.getBackground();
                    drawable.setStroke(5, getContext().getResources().getColor(selectDiyColorIndex == i ? R.color.white : R.color.color_transparent_all));
                    button.setBackground(drawable);
                }

            }
        }
    }

    /**
     * Moves the selected background onto the chosen thumbnail's parent FrameLayout. A missing
     * thumbnail gives a null view, and the resulting exception is caught so the other frames still
     * update.
     */
    private void choosePicture(int index) {
        chooseIndex = index;
        for (int i = 0; i < pictureData.size(); i++) {
            View view = pictureViewMap.get(i);
            try {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.setBackgroundResource(i == index ? R.drawable.style_circle_radiobutton_select : R.drawable.style_circle_radiobutton_unselect);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null only for empty data. One frame takes the main canvas bitmap. Several frames
     * take each thumbnail's bitmap and skip missing views, so the bitmap list can be shorter than
     * the data list. The data list is the live pictureData.
     */
    private DiyDataBean getDiyDataBean() {
        if (pictureData == null || pictureData.size() == 0) {
            return null;
        }
        DiyDataBean dataBean = new DiyDataBean();
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        if (pictureData.size() == 1) {
            Bitmap bitmap = canvasView.getBitmap();
            bitmapList.add(bitmap);
        } else {
            for (int i = 0; i < pictureData.size(); i++) {
                DiyLampBeadsCanvasView childCanvasView = pictureViewMap.get(i);
                if (childCanvasView != null) {
                    Log.d("螺旋树", "getWidth:" + canvasView.getWidth() + "getHeight:" + canvasView.getHeight());
                    bitmapList.add(childCanvasView.getBitmap());
                }
            }
        }
        dataBean.setDataList(pictureData);
        dataBean.setBitmapList(bitmapList);
        return dataBean;
    }

    /**
     * Square of 30 dp, shrunk to maxWidth minus 4 dp when the slot is narrower. At 3x density, 90
     * px in an 80 px slot becomes 80 - 12 = 68 px.
     */
    private View getItemColorBall(final int index, final int colorInt, int maxWidth) {
        int width = MuralUtils.dpToPx(getContext(), 30);

        if (width > maxWidth) {
            width = maxWidth - MuralUtils.dpToPx(getContext(), 4);
        }
        Button button = new Button(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(MuralUtils.dpToPx(getContext(), 3));
        drawable.setColor(colorInt);
        button.setBackground(drawable);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        button.setLayoutParams(params);//设置按钮属性
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_color_picker_picture.selectColor(colorInt, false);
                //若为双色屏
                if (RGB_ColorBoard == 1) {
                    v_color_GrayLevelSeekBar.selectColor(colorInt, false);//颜色条随着颜色拾取改变而改变
                    v_color_BrightSeekBar.selectColor(colorInt, false);
                    float[] hsv = new float[]{0f, 0f, 1f};
                    Color.colorToHSV(colorInt, hsv);
                    DiyTextConfig.hue = hsv[0];     //色相(色环定义)
                    DiyTextConfig.brightness = 1.0f;       //亮度 (拾色区的取值设定)
                    if(colorInt == Color.WHITE){
                        DiyTextConfig.saturation = 0.0f;   //白色饱和度为0
                        v_color_GrayLevelSeekBar.selectColor(WhiteCompensation, false);
                        v_color_BrightSeekBar.selectColor(WhiteCompensation, false);
                        v_color_GrayLevelSeekBar.renderGradient(Color.WHITE);  //定义黑-->白-->选中色
                        v_color_BrightSeekBar.drawColorPanel(Color.WHITE);
                    }else{
                        DiyTextConfig.saturation = 1.0f;       //饱和度 (拾色区的取值设定)
                    }
                }
                // Applies the colour, then highlights this preset's border.
                chooseColor(colorInt);
                clearColorSelected(index);
            }
        });
        colorBtnMap.put(index, new WeakReference<Button>(button));
        return button;
    }

    /**
     * Nine presets. Curtain lights, or a device colorOption of -1, drop the last one and show 8.
     * Each button gets 1/colorLen of the container width. Between buttons go 1 dp high spacers of
     * weight 1, so 8 presets give 8 buttons and 7 spacers.
     */
    private void initBottomColorList() {
        final int[] colorArrays = {
                Color.parseColor("#FF0000"),//红
                Color.parseColor("#FF6900"),//橙
                Color.parseColor("#FFFF00"),//黄
                Color.parseColor("#00FF00"),//绿
                Color.parseColor("#00FFFF"),//青
                Color.parseColor("#0000FF"),//蓝
                Color.parseColor("#FF00FF"),//紫
                getContext().getResources().getColor(R.color.color_button1),
                getContext().getResources().getColor(R.color.color_button2),
        };
        int colorLen;
        boolean IS_BoardSelect0 = ProductInfoProvider.isCurtain_light_30_30(LanleRioSender.selectedIndex);
        if (IS_BoardSelect0 || ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.colorOption == -1) {//幻彩窗帘
            colorLen = 8;
        } else {
            colorLen = colorArrays.length;
        }
        final int w = (color_container.getWidth() / colorLen);
        color_container.removeAllViews();
        for (int i = 0; i < colorLen; i++) {
            final int index = i;
            View ball = getItemColorBall(index, colorArrays[i], w);
            color_container.addView(ball);
            if (i != colorLen - 1) {   //添加控件之间的距离
                View view = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(getContext(), 1));
                layoutParams.weight = 1;
                color_container.addView(view, layoutParams);
            }
        }
    }

    /**
     * Rebuilds the strip. Thumbnail width fits 5 items across with four 10 dp gaps: with 1000 px
     * and 30 px gaps, (1000 - 120) / 5 = 176 px. Indices above pictureData.size() + 1 are skipped,
     * leaving the frames, then an add or minus slot at size, then a minus slot at size + 1. With 3
     * frames, views 0 to 4 are built. When full, the loop stops at size, so only its minus slot
     * shows.
     */
    private void addPicutreView() {
        picutreContainer.removeAllViews();
        pictureDataInit();
        int w = MuralUtils.dpToPx(getContext(), 10);
        int maxShowCount = 5;
        int width = (horizontalScrollView.getWidth() - w * (maxShowCount - 1)) / maxShowCount;
        for (int i = 0; i < maxPictureCount + 1; i++) {
            if (i > pictureData.size() + 1) {
                continue;
            }
            View view = getItemPictureView(width, width, i);
            if (view != null) {
                picutreContainer.addView(view);
            }
        }
        // Reloads the main canvas, since chooseIndex may have changed during an add or delete.
        canvasView.setPictureData(pictureData.get(chooseIndex));
    }

    /**
     * 复制统一使用使用接口
     *
     * @param scrollDistance 横向滚动距离
     */
    private void addItemPicture(final int scrollDistance) {
        addItemPicture(scrollDistance, null);
    }

    /**
     * Blank path: announces the new 1-based index with mode 0, then appends the default array.
     * Copy path: announces the index, appends a copy of defaultArray, sends its beads as frame
     * chooseIndex + 1, then saves and selects that frame. With 2 frames, chooseIndex becomes 2 and
     * the device index is 3.
     */
    private void addItemPicture(final int scrollDistance, int[] defaultArray) {   //复制原始数据，如需修改，修改defaultArray
        Log.d("diy复制", "pictureData.size():" + pictureData.size());
        chooseIndex = pictureData.size();//新画布的下标
        if (defaultArray == null) {
            int sendIndex = pictureData.size() + 1;         //动图数据的索引值更新
            sendSetDynamicPictureCmdS(sendIndex, 0);
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());
        } else {
            //广播--当前画笔截图
            int sendIndex = pictureData.size() + 1;
            sendSetDynamicPictureCmdS(sendIndex, 0);//新增画布时先更新动图数据的索引值
            //复制当前画布数据，添加至编辑数据
            int defaultArray2Length = defaultArray.length;
            int[] sendArray = new int[defaultArray2Length];
            // Element copy, so later edits to the new frame do not change the frame it was copied
            // from.
            for (int i = 0; i < defaultArray2Length; i++) {
                sendArray[i] = defaultArray[i];
            }
            pictureData.add(sendArray);//原始的复制
            copyPicture(sendArray, chooseIndex + 1);              //广播--复制画笔推入数据列表

            //广播--选中新画布，添加至最后新的下标
            sendSetDynamicPictureCmdS(pictureData.size(), 2);
            sendSetDynamicPictureCmdS(pictureData.size(), 1);
        }
        addPicutreView();
        horizontalScrollView.scrollBy(scrollDistance, 0);
    }

    /**
     * 复制统一使用使用接口
     *
     * @param scrollDistance 横向滚动距离
     * @param defaultArray 要复制的画面数据
     * @param index 被复制画面的下标
     */
    private void addItemPicture(final int scrollDistance, int[] defaultArray, final int index) {
        Log.d("diy复制", "pictureData.size():" + pictureData.size() + "Index:" + index);
        chooseIndex = pictureData.size();//新画布的下标

        if (defaultArray == null) {
            Log.d("diy复制", "defaultArray=null");
            sendSetDynamicPictureCmdS(pictureData.size(), 2);//保存当前画面
            int sendIndex = pictureData.size() + 1;         //动图数据的索引值更新
            sendSetDynamicPictureCmdS(sendIndex, 0);
            pictureData.add(canvasView.getCanvasHelp().getDefaultArray());
        } else {
            Log.d("diy复制", "defaultArray.length:" + defaultArray.length);
            //广播--当前画笔截图
            int sendIndex = pictureData.size() + 1;
            sendSetDynamicPictureCmdS(sendIndex, 0);//新增画布时先更新动图数据的索引值
            //复制当前画布数据，添加至编辑数据
            int defaultArray2Length = defaultArray.length;
            int[] sendArray = new int[defaultArray2Length];
            for (int i = 0; i < defaultArray2Length; i++) {
                sendArray[i] = defaultArray[i];
            }
            pictureData.add(sendArray);
            copyPicture(sendArray, chooseIndex + 1);

            //广播--选中新画布，添加至最后新的下标
            sendSetDynamicPictureCmdS(pictureData.size(), 2);
            sendSetDynamicPictureCmdS(pictureData.size(), 1);
        }
        addPicutreView();
        horizontalScrollView.scrollBy(scrollDistance, 0);
    }

    /**
     * index is 1-based, so callers pass chooseIndex + 1 or a list size. No result callback is
     * registered.
     */
    private void sendSetDynamicPictureCmdS(int index, int mode) {
        //index从1开始，模式：0（新增），1（选中），2（保存），3（删除）
        TimerCmd cmd = new TimerCmd(index, mode);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    /**
     * Sends a default LightColorCommand to every address in macList with no result callback.
     */
    private void sendDeteleCanvasCmd() {//垃圾桶清除画布
        LightColorCommand cmd = new LightColorCommand();
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    /**
     * first: static mode sends diy_picture_direction as is. Dynamic mode maps direction 5 to 0 and
     * any other value to 1, so direction 3 sends 1. second is the speed and third the mode.
     */
    private void sendSetCmd(int mode) {
        ProgressCmd cmd = new ProgressCmd();
        cmd.first = DiyGlobalPictureConfig.static_dynamic_state == 0 ? DiyGlobalPictureConfig.diy_picture_direction : (DiyGlobalPictureConfig.diy_picture_direction == 5 ? 0 : 1);
        cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        cmd.third = mode;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    /**
     * Builds one strip slot: a frame thumbnail when index < size, otherwise an add or minus tile.
     * Inner size is w * 55 / 62, so 176 gives 156. showAdd is fixed when the strip is built, and
     * every add or delete rebuilds it.
     */
    private View getItemPictureView(final int w, int h, final int index) {
        int[] dataPicture = null;
        if (index < pictureData.size()) {
            dataPicture = pictureData.get(index);
        }
        boolean showAdd = pictureData.size() < maxPictureCount;
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(w, h);
        framelayoutParams.rightMargin = MuralUtils.dpToPx(getContext(), 10);
        frameLayout.setLayoutParams(framelayoutParams);
        frameLayout.setBackgroundResource(index == chooseIndex ? R.drawable.style_circle_radiobutton_select : R.drawable.style_circle_radiobutton_unselect);
        int itemWidth = w * 55 / 62;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        layoutParams.gravity = Gravity.CENTER;

        if (dataPicture == null) {
            ImageView ball = new ImageView(getContext());
            int imgResId = 0;
            // At index == size: add, or minus when the list is full. At index == size + 1: minus,
            // or no slot when there is a single frame, so the last frame can never be deleted from
            // here.
            if ((index - pictureData.size()) == 0) {
                imgResId = R.mipmap.add_diy;
                if (pictureData.size() == maxPictureCount) {
                    imgResId = R.mipmap.minus_diy;
                }
            } else {
                if ((index - pictureData.size()) == 1) {
                    if (pictureData.size() == 1) {
                        return null;
                    } else {
                        imgResId = R.mipmap.minus_diy;
                    }
                }
            }

            ball.setImageResource(imgResId);
            final int finalImgResId = imgResId;
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the current frame, not the last one, then selects the new last
                    // frame. With 4 frames and chooseIndex 1: delete 2 on the device, 3 remain,
                    // chooseIndex becomes 2, and device frame 3 is selected.
                    if (finalImgResId == R.mipmap.minus_diy) {
                        Log.d("动图图层", "删除");
                        sendSetDynamicPictureCmdS(chooseIndex + 1, 3);
                        pictureData.remove(chooseIndex);
                        chooseIndex = pictureData.size() - 1;   //删除后选中最后一个画面
                        sendSetDynamicPictureCmdS(chooseIndex + 1, 1);//选中删除后的新画布
                        addPicutreView();
                    } else {
                        Log.d("动图图层", "添加：" + index + chooseIndex);
                        //广播--保存原画面再发送
                        sendSetDynamicPictureCmdS(chooseIndex + 1, 2);
                        addItemPicture(itemWidth);//推入数据列表+发送新增画布
                    }
                }
            });


            frameLayout.addView(ball, layoutParams);


        } else {
            // Read-only preview using the same canvas helper, registered so onChange and
            // getDiyDataBean can reach it. This local canvasView hides the field of the same name.
            final DiyLampBeadsCanvasView canvasView = new DiyLampBeadsCanvasView(getContext());
            canvasView.setCanvasHelp(CanvasImpl.getCanvasHelp());
            canvasView.setPictureData(dataPicture);
            canvasView.setTouch(false);
            frameLayout.addView(canvasView, layoutParams);
            pictureViewMap.put(index, canvasView);
            // Long press copies this frame to the end, but only while there is room for another
            // frame.
            if (showAdd) {
                canvasView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Log.d("diy复制", "index:" + index + "chooseIndex:" + chooseIndex);
                        //广播--保存原画面再发送
                        sendSetDynamicPictureCmdS(chooseIndex + 1, 2);
                        addItemPicture(itemWidth, canvasView.getPictureData(), index);
                        //copy当前画面，给出message
                        ToastUtils.showLong(getContext().getResources().getString(R.string.copy_diy_picture));
                        return true;
                    }
                });
            }
            canvasView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //广播--保存原画面再发送，向当前画面推一次来进行保存
                    sendSetDynamicPictureCmdS(chooseIndex + 1, 2);
                    choosePicture(index);    //设置chooseIndex
                    sendSetDynamicPictureCmdS(index + 1, 1);
                    DiyGlobalPictureDialog.this.canvasView.setPictureData(pictureData.get(index));
                }
            });
        }
        return frameLayout;
    }

    /**
     * Assigned in GrayLevelSeekBar_init. They stay null until onCreate finishes.
     */
    public FrameLayout fl_container_color_picker1;
    public FrameLayout fl_container_color_picker2;
    public BrightSeekBar v_color_BrightSeekBar;
    public GrayLevelSeekBar v_color_GrayLevelSeekBar;

    public void auto_off_init() {
    }

    /**
     * Both bar containers are made visible only for dual-colour boards. Otherwise they keep their
     * layout visibility.
     */
    public void GrayLevelSeekBar_init() {

        PinView gray_pin_view = findViewById(R.id.v_pin_view_PinView1);
        v_color_GrayLevelSeekBar = findViewById(R.id.v_color_GrayLevelSeekBar);
        fl_container_color_picker2 = findViewById(R.id.fl_container_color_picker2);
        fl_container_color_picker1 = findViewById(R.id.fl_container_color_picker1);
        if (RGB_ColorBoard == 1) {
            fl_container_color_picker1.setVisibility(View.VISIBLE);
            fl_container_color_picker2.setVisibility(View.VISIBLE);
            Log.d("S色条", "RGB_ColorBoard:" + RGB_ColorBoard);
        }
        // Saturation bar: x capped at 1 becomes saturation, with hue and brightness from
        // DiyTextConfig. Hue 0, x 0.5 and brightness 1 give roughly #FF8080. Saturation is stored
        // even for white, but only a non-white colour changes the brush and the brightness bar.
        v_color_GrayLevelSeekBar.bindListeners(gray_pin_view, new GrayLevelSeekBar.ColorSelectListener() {
            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                float[] hsv = new float[]{0f, 0f, 1f};
                float a = point.x;
                if (a > 1) a = 1;
                //重点设置
                hsv[0] = DiyTextConfig.hue;
                hsv[1] = a;
                hsv[2] = DiyTextConfig.brightness;
                DiyTextConfig.saturation = hsv[1];
                if (color != Color.WHITE) {
                    v_color_BrightSeekBar.setS_Immobilization(a);
                    Log.d("S色条", "a:" + a);
                    int s_adjust_color = Color.HSVToColor(hsv);
                    clearColorSelected(-1);
                    chooseColor(s_adjust_color);               // 用于画笔，填充，显示颜色
                    v_color_BrightSeekBar.drawColorPanel(s_adjust_color);
                }
            }

            @Override
            public void onInit(int color) {
                int initColor = DiyGlobalPictureConfig.colour_select;
                v_color_GrayLevelSeekBar.renderGradient(initColor);
                v_color_GrayLevelSeekBar.selectColor(DiyGlobalPictureConfig.colour_select, false);
            }
        });

        PinView gray_pin_view2 = findViewById(R.id.v_pin_view_PinView2);
        v_color_BrightSeekBar = findViewById(R.id.v_color_BrightSeekBar);
        // Brightness bar: x capped at 1 becomes value, with the stored hue and saturation. Hue
        // 240, saturation 1 and x 0.5 give about #000080. It has no white check, unlike the
        // saturation bar.
        v_color_BrightSeekBar.bind(gray_pin_view2, new BrightSeekBar.ColorSelectListener() {
            @Override
            public void onSelectChangedFromUser(int color, PointF point) {
                float[] hsv = new float[]{0f, 0f, 1f};
                float a = point.x;
                if (a > 1) a = 1;
                hsv[0] = DiyTextConfig.hue;
                hsv[1] = DiyTextConfig.saturation;
                hsv[2] = a;
                DiyTextConfig.brightness = hsv[2];

                Log.d("S色条", "a:" + a);
                int v_adjust_color = Color.HSVToColor(hsv);
                clearColorSelected(-1);
                chooseColor(v_adjust_color);

            }

            @Override
            public void onInit(int color) {
                int initColor = DiyGlobalPictureConfig.colour_select;
                v_color_BrightSeekBar.drawColorPanel(initColor);
                v_color_BrightSeekBar.selectColor(DiyGlobalPictureConfig.colour_select, false);

            }
        });
    }
}
