/*
 * A bottom popup for editing the IO settings of one part: power, light mode, motor direction,
 * brightness and speed. The three-argument constructor copies the part's stored IODeployProperty
 * into a local working copy. onCreate finds the views, shows the current values and attaches
 * handlers. Each handler changes the copy and passes it to
 * DiyGlobalPartsConfig.ToyIOControlConfig. The copy's type field decides which rows are visible,
 * and dismiss writes the copy back into the shared list at PartsId.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.widget.MyLSwitch;
import com.lxj.xpopup.core.BottomPopupView;

import com.liys.lswitch.BaseSwitch;
import com.lxj.xpopup.core.PopupInfo;

/**
 * View fields stay null until onCreate finds them, except on_off_ll, tv_ON and tv_OFF, which are
 * found only by SetOnOffShow, and the direction views, which are found only for type 3.
 */
public class HalfDIY_IO_PBDialog extends BottomPopupView {
    public OnDialogListener onDialogListener;
    public View view;
    /**
     * A value of -1 means no icon, and icon_init then hides the icon view.
     */
    public int icon_id = -1;        //默认图标
    /**
     * Index into IODeployProperty_Class, used both when pushing changes and when dismiss writes
     * the copy back.
     */
    public int PartsId = -1;        //零件私有ID
    public ImageView icon;                //圆形图标
    public ImageView close;                //关闭


    public LinearLayout brightnessLL;            //亮度
    public LinearLayout modeLL;                //呼吸、闪烁
    public LinearLayout on_off_ll;                        //开关
    public LinearLayout typeLL;                //电机工作模式
    public LinearLayout directionLL;                //方向，正转、反转

    public LinearLayout speed_ll;

    public TextView tv_flicker;                //闪烁
    public TextView tv_breathe;                //呼吸
    public TextView tv_static;                //静止

    public TextView tv_ON;                    //开
    public TextView tv_OFF;                    //关

    public TextView tv_reverse;                    //反转
    public TextView tv_forward;                    //正转

    public MyLSwitch sw_onOff;                //开关

    public SeekBar brightness_seek;            //亮度
    public SeekBar speed_seek;

    /**
     * Working copy that every handler edits. The shared list entry changes only through
     * ToyIOControlConfig and dismiss.
     */
    public IODeployProperty ioDeployProperty = new IODeployProperty();            //输入输出配置数据


    /**
     * This constructor leaves PartsId at -1 and the copy at its default values.
     */
    public HalfDIY_IO_PBDialog(Context context) {
        super(context);
    }

    //入口
    public HalfDIY_IO_PBDialog(Context context, int partsId, int icon_id) {
        super(context);
        this.PartsId = partsId;
        this.icon_id = icon_id;
        // Copies instead of keeping the list's object, so edits stay local until
        // ToyIOControlConfig or dismiss passes them on.
        this.ioDeployProperty.copy(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.get(partsId));
    }

    /**
     * view must be set first, because sw_onOff_init and icon_init search inside it rather than
     * calling findViewById on the popup.
     */
    private void initView() {
        view = this.getWindowDecorView();

        initData();

        UIInit();
        icon_init();
    }

    public void initData() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public HalfDIY_IO_PBDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.halfdiy_io_pbdialog_layout;
    }


    /**
     * type_UI_change runs last because it needs tv_static, modeLL, brightness_seek, brightnessLL
     * and speed_ll, which the earlier init calls find. For type 1 it hides the rows that ModeInit
     * and brightness_Init made visible.
     */
    public void UIInit() {
        sw_onOff_init();
        ModeInit();
        directionInit();
        brightness_Init();
        speed_Init();
        type_UI_change();    //UI修改放在最后
    }

    /**
     * Speed is updated on every progress step but pushed only in onStopTrackingTouch, so one drag
     * leads to one ToyIOControlConfig call.
     */
    public void speed_Init() {
        speed_seek = findViewById(R.id.speed_seek);
        speed_ll = findViewById(R.id.speed_ll);
        speed_seek.setProgress(ioDeployProperty.Speed);
        speed_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ioDeployProperty.Speed = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
            }
        });
    }

    /**
     * For example, type 1 with a stored Mode of 2 hides the static button, resets Mode to 0 and
     * highlights flicker. Type 2 only hides two rows, and any other type changes nothing here.
     * Every type still gets the final push, so types 0 and 1 push twice, once from Mode_Select.
     */
    public void type_UI_change() {
        if (ioDeployProperty.type == 0) {
            tv_static.setVisibility(View.VISIBLE);
            Mode_Select(ioDeployProperty.Mode);
            modeLL.setVisibility(View.VISIBLE);

            brightness_seek.setProgress(ioDeployProperty.bright);
            brightnessLL.setVisibility(View.VISIBLE);
        } else if (ioDeployProperty.type == 1) {
            tv_static.setVisibility(View.GONE);
            // Type 1 offers only flicker (0) and breathe (1), so a stored static (2) would select
            // a hidden button.
            if (ioDeployProperty.Mode > 1)
                ioDeployProperty.Mode = 0;

            Mode_Select(ioDeployProperty.Mode);
            modeLL.setVisibility(View.GONE);

            brightness_seek.setProgress(ioDeployProperty.bright);
            brightnessLL.setVisibility(View.GONE);

            speed_ll.setVisibility(View.GONE);
        } else if (ioDeployProperty.type == 2) {
            modeLL.setVisibility(View.GONE);
            brightnessLL.setVisibility(View.GONE);
        }


        //保存UIbuffer数据
        DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);

    }

    /**
     * Any nonzero PowerOnOff shows as checked. Toggling writes only 0 or 1, so a stored value of 5
     * becomes 0 when unchecked. The listener is attached after setChecked.
     */
    public void sw_onOff_init() {
        sw_onOff = view.findViewById(R.id.sw_onOff);
        sw_onOff.setChecked(ioDeployProperty.PowerOnOff != 0 ? true : false);    //零以外都是true
        sw_onOff.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean checked) {
                ioDeployProperty.PowerOnOff = checked ? 1 : 0;
                DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
            }
        });
    }


    /**
     * Direction reuses the Mode field: 0 is forward and 1 is reverse. For types other than 3 the
     * direction views are never found, so direction_Select must not run then.
     */
    public void directionInit() {
        //通过type的值决定是否初始化方向按钮
        if (ioDeployProperty.type == 3) {
            tv_reverse = findViewById(R.id.tv_reverse);
            tv_forward = findViewById(R.id.tv_forward);
            directionLL = findViewById(R.id.directionLL);
            directionLL.setVisibility(View.VISIBLE);
            direction_Select(ioDeployProperty.Mode);
            //反转，方向为1
            tv_reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    direction_Select(1);
                }
            });

            //正转，方向为0
            tv_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    direction_Select(0);
                }
            });
        }
    }

    /**
     * Values other than 0 or 1 change no background but are still stored in Mode and pushed.
     */
    public void direction_Select(int Mode) {
        if (Mode == 0) {
            tv_forward.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));    //正转
            tv_reverse.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));    //反转

        } else if (Mode == 1) {
            tv_forward.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));    //正转
            tv_reverse.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));    //反转
        }
        ioDeployProperty.Mode = Mode;

        DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
    }

    /**
     * Not called from onCreate. SetOnOffShow runs it, and the first powerOnOffSelect call pushes
     * the current value right away.
     */
    public void powerOnOffInit() {
        on_off_ll = findViewById(R.id.on_off_ll);
        tv_ON = findViewById(R.id.tv_ON);
        tv_OFF = findViewById(R.id.tv_OFF);
        powerOnOffSelect(ioDeployProperty.PowerOnOff);

        //开
        tv_ON.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                powerOnOffSelect(1);
            }
        });

        //关
        tv_OFF.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                powerOnOffSelect(0);
            }
        });
    }

    /**
     * This is an alternative to the switch with the same 0/1 meaning. Other values are stored
     * without highlighting either button.
     */
    public void powerOnOffSelect(int onOff) {
        if (onOff == 0) {                                    //关
            tv_OFF.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            tv_ON.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));

        } else if (onOff == 1) {                            //开
            tv_ON.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            tv_OFF.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
        }

        ioDeployProperty.PowerOnOff = onOff;

        DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
    }

    /**
     * Click handlers are attached for all three buttons whatever the type. The initial highlight
     * and visibility are applied only for types 0 and 1, and that Mode_Select call also pushes the
     * config.
     */
    public void ModeInit() {
        tv_flicker = findViewById(R.id.tv_flicker);
        tv_breathe = findViewById(R.id.tv_breathe);
        tv_static = findViewById(R.id.tv_static);
        modeLL = findViewById(R.id.modeLL);
        tv_flicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(0);
            }
        });
        tv_breathe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(1);
            }
        });
        tv_static.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(2);
            }
        });

        if (ioDeployProperty.type == 0 || ioDeployProperty.type == 1) {
            Mode_Select(ioDeployProperty.Mode);
            modeLL.setVisibility(View.VISIBLE);

            if (ioDeployProperty.type == 1)
                tv_static.setVisibility(View.GONE);
        }
    }

    /**
     * 0 is flicker, 1 is breathe and 2 is static, matching the click handlers. The chosen button
     * gets the selected background and the other two the unselected one.
     */
    public void Mode_Select(int select) {
        if (select == 0) {
            tv_flicker.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            tv_breathe.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            tv_static.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));

        } else if (select == 1) {
            tv_breathe.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            tv_flicker.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            tv_static.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));

        } else if (select == 2) {
            tv_static.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            tv_flicker.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            tv_breathe.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
        }
        ioDeployProperty.Mode = select;

        DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
    }

    /**
     * Works like speed_Init: bright follows every progress step and is pushed once when the drag
     * ends.
     */
    public void brightness_Init() {
        brightnessLL = findViewById(R.id.brightnessLL);
        brightness_seek = findViewById(R.id.brightness_seek);

        brightness_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ioDeployProperty.bright = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class, PartsId, ioDeployProperty);
            }
        });


        // Progress is restored only for types 0 and 1. For other types the bar keeps its layout
        // default until type_UI_change, which also sets it only for types 0 and 1.
        if (ioDeployProperty.type == 0 || ioDeployProperty.type == 1) {
            brightness_seek.setProgress(ioDeployProperty.bright);
            brightnessLL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs powerOnOffInit itself, so it is the only place the text buttons are found. sw_onOff is
     * found in onCreate, so this call needs the popup created first. INVISIBLE keeps the switch's
     * space while the ON/OFF pair replaces it.
     */
    public HalfDIY_IO_PBDialog SetOnOffShow(boolean isShow) {
        powerOnOffInit();

        if (isShow) {
            on_off_ll.setVisibility(View.VISIBLE);
            sw_onOff.setVisibility(View.INVISIBLE);
        } else
            on_off_ll.setVisibility(View.GONE);
        return this;
    }

    /**
     * brightnessLL, modeLL and speed_ll are assigned in onCreate, so these setters must run after
     * it.
     */
    public HalfDIY_IO_PBDialog SetBrightnessShow(boolean isShow) {
        brightnessLL.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public HalfDIY_IO_PBDialog SetModeShow(boolean isShow) {
        modeLL.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Looks up directionLL itself because directionInit finds it only for type 3.
     */
    public HalfDIY_IO_PBDialog SetDirectionShow(boolean isShow) {
        directionLL = findViewById(R.id.directionLL);
        directionLL.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public HalfDIY_IO_PBDialog SetSpeedShow(boolean isShow) {
        speed_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public HalfDIY_IO_PBDialog setScene_Init(int Scene) {
        return this;
    }

    /**
     * A nonzero icon_id is loaded as a drawable resource. A value of -1 removes the icon from the
     * layout.
     */
    public void icon_init() {
        icon = view.findViewById(R.id.icon);
        if (icon_id != -1)
            icon.setImageDrawable(getResources().getDrawable(icon_id));
        else
            icon.setVisibility(View.GONE);

        //点击关闭窗口
        close = view.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Writes the working copy into the shared list before closing, so later readers of the list
     * see the dialog's edits.
     */
    @Override
    public void dismiss() {
        halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.set(PartsId, ioDeployProperty);
        super.dismiss();
    }

    /**
     * The new PopupInfo turns off dismissing by an outside touch and by back press, so the close
     * icon is the dialog's own way out. It also replaces any PopupInfo assigned earlier.
     */
    public HalfDIY_IO_PBDialog Show() {
        getContext();
        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = false;
        info.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo = info;
        show();
        return this;
    }

    /**
     * Same setup as Show but without returning the dialog for chaining.
     */
    public void showBottom() {
        getContext();
        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = false;
        info.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo = info;
        show();
    }

    /**
     * Callback type stored by setOnDialogListener, which returns the dialog so calls can be
     * chained.
     */
    public interface OnDialogListener {
        void onDismiss(int which);
    }
}
