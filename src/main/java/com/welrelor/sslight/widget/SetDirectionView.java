/*
 * A vertical row of effect choices: a title TextView above a RecyclerView, from which the user
 * picks an EffectMode for either a static or a dynamic effect. The constructor reads the text size
 * from the theme and picks the title from the LINE feature check. It then defers adapter setup to
 * a DirectionAdapterSetup posted to the view's queue. buildItems decides which mode and icon pairs
 * are offered, from Default_Set, the mode flag, LanleRioSender.selectedIndex and the device
 * diyType. Two selections are kept, staticDirection and flashDirection, and dynamicMode decides
 * which one getSelectedEnum reads and setDirection writes.
 */
package com.welrelor.sslight.widget;

import static app.diy.model.EffectMode.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
import com.welrelor.sslight.app.ProductInfoProvider;

import app.core.ThemeAttrs;
import app.ui.base.BaseApplication;
import app.diy.scene.LanleRioSender;
import app.ui.control.DirectionAdapterSetup;
import app.diy.model.EffectMode;
import app.ui.adapter.ItemAdapter;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置方向与效果
 */
public class SetDirectionView extends LinearLayout  {
    /**
     * Kept so child views can be created with the same context.
     */
    public Context context;
    public TextView titleView ;
    public RecyclerView recyclerView;
    /**
     * List behind the choices. refreshItems changes it in place with clear and addAll, and
     * selectByValue fills it on first use while it is still null.
     */
    public List<DirectionItem> items;
    public ItemAdapter<DirectionItem> adapter;
    public OnCheckedChangeListener listener;
    /**
     * True selects the dynamic slot (flashDirection), false the static slot (staticDirection). Set
     * by refreshItems and selectByValue.
     */
    public boolean dynamicMode;
    /**
     * Each mode keeps its own selection, so switching dynamicMode back shows the choice last made
     * for that mode.
     */
    public EffectMode staticDirection = EffectMode.STATIC;
    public EffectMode flashDirection = EffectMode.FLASH;
    /**
     * Size in pixels; 20 is used when the theme gives no value at index 0.
     */
    public float textSize = 20f;
    /**
     * When true, buildItems ignores the device checks: static mode gets a fixed six-item list and
     * dynamic mode gets an empty one.
     */
    public boolean Default_Set=false;

    public SetDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        this.context=context;
        // getDimension returns pixels, and recycle hands the TypedArray back to the framework once
        // the one value is read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.attrsExtra, -1, 0);
        if(typedArray!=null){
            textSize=typedArray.getDimension(0,textSize);
            typedArray.recycle();
        }
        Log.d(SetDirectionView.class.getSimpleName(),("textSize:")+textSize);
        setOrientation(VERTICAL);

        titleView = new TextView(this.context);
        // The title is decided once here; a later change of selectedIndex does not update it.
        if(ProductInfoProvider.isFeatureCategory(LanleRioSender.selectedIndex, FeaturesEnum.LINE)){
            titleView.setText(getResources().getString(R.string.mode));//模式
        }else {
            titleView.setText(getResources().getString(R.string.direction));//方向
        }

        // The unit is pixels because textSize is already a pixel value from getDimension; an sp
        // unit here would scale it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        this.addView(titleView);

        recyclerView = new RecyclerView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 10 dp gap between the title and the list, converted to pixels for the layout params.
        layoutParams.topMargin= MuralUtils.dpToPx(this.context,10);
        addView(recyclerView, layoutParams);
        // Adapter setup runs later on the UI thread rather than inside the constructor. Until
        // adapter is set, refreshItems only records the mode and does not rebuild the list.
        post(new DirectionAdapterSetup(this));
    }

    /**
     * Builds a new list on every call; the first matching branch wins, so the selectedIndex checks
     * take precedence over diyType. mode true means dynamic. Several branches add nothing for
     * dynamic mode (Default_Set, MATRIX, the fallback), and refreshItems hides the title when the
     * result is empty. Example: diyType 3 with mode true yields FLASH then BREATH, because BREATH
     * is appended after the inner if/else.
     */
    public final List<DirectionItem> buildItems( boolean mode) {
        List<DirectionItem> items = new ArrayList<>();

        Log.e("方向布局个数", "DIY_Type" + ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType+"03方向"
                + " DIY_Type:"+((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType);
        if (Default_Set){
            if (!mode){
                items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right));
                items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left));
                items.add(new DirectionItem(DOWM, R.drawable.style_radiobutton_down));
                items.add(new DirectionItem(UP, R.drawable.style_radiobutton_up));
                items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash));
                items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static));
            }
        }else {
            // Eleven static choices, including the loop variants; dynamic mode offers only FLASH
            // and BREATH.
            if (LanleRioSender.selectedIndex==38038){
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 闪烁
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add(new DirectionItem(UP, R.drawable.style_radiobutton_up)); //上
                    items.add(new DirectionItem(DOWM, R.drawable.style_radiobutton_down)); //下
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); //左
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //右
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 闪烁
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                    items.add(new DirectionItem(UPLOOP, R.drawable.style_radiobutton_uploop)); //上
                    items.add(new DirectionItem(DOWMLOOP, R.drawable.style_radiobutton_downloop)); //下
                    items.add(new DirectionItem(LEFTLOOP_NEW, R.drawable.style_radiobutton_leftloop)); //左
                    items.add(new DirectionItem(RIGHTLOOP_NEW, R.drawable.style_radiobutton_rightloop));//右
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }
            } else if (isSpecialModel()) {
                if (mode){
                    items.add  (new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add  (new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add  (new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_downloop)); //向下
                    items.add  (new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_uploop));  //向上
                    items.add  (new DirectionItem(RIGHT, R.drawable.style_radiobutton_down)); //向右
                    items.add  (new DirectionItem(LEFT, R.drawable.style_radiobutton_up)); // 向左

                    items.add  (new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add  (new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); //呼吸
                    items.add  (new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            } else if (LanleRioSender.selectedIndex == 91091) {
                if (mode){
                    items.add  (new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add  (new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add  (new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_downloop)); //向下
                    items.add  (new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_uploop));  //向上
                    items.add  (new DirectionItem(RIGHT, R.drawable.style_radiobutton_down)); //向右
                    items.add  (new DirectionItem(LEFT, R.drawable.style_radiobutton_up)); // 向左

                    items.add  (new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add  (new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); //呼吸
                    items.add  (new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType==1){
                items.clear();
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add(new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_rightloop));//循环右
                    items.add(new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_leftloop)); //向左
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //向右
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); //向左
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType==4){
                items.clear();
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    // Same modes as diyType 5, but the LEFT-side modes come first and take the
                    // down icons, while RIGHT takes the up icons.
                    items.add(new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_downloop)); //向下
                    items.add(new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_uploop));//向上
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_down)); //向下
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_up)); // 向上
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType==5){
                items.clear();
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add(new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_downloop));//向下
                    items.add(new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_uploop)); //向上
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_down)); //向下
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_up)); // 向上
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType==3){
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 闪烁
                }else {
                    items.add(new DirectionItem(UP, R.drawable.style_radiobutton_up)); // 向上
                    items.add(new DirectionItem(DOWM, R.drawable.style_radiobutton_down)); //向下
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); //向左
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right));//向右
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 闪烁
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                    items.add(new DirectionItem(UPLOOP, R.drawable.style_radiobutton_uploop)); // 向上
                    items.add(new DirectionItem(DOWMLOOP, R.drawable.style_radiobutton_downloop)); //向下
                    items.add(new DirectionItem(LEFTLOOP_NEW, R.drawable.style_radiobutton_leftloop)); //向左
                    items.add(new DirectionItem(RIGHTLOOP_NEW, R.drawable.style_radiobutton_rightloop));//向右
                }
                items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); //呼吸
            }else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType== 6) {
                // Dynamic choices use the DEV_Matrix _D modes, including a jump mode; static
                // choices use the plain modes.
                if (mode){
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_FLASH_D, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_BREATH_D, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_JUMP_D, R.drawable.style_radiobutton_diy_jump));
                }else {
                    items.add(new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_rightloop));//循环右
                    items.add(new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_leftloop));//循环左
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //向右
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); // 向左
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            } else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType == 7) {
                if (mode){
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_UPLOOP_D, R.drawable.style_radiobutton_uploop));//循环上
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_DOWMLOOP_D, R.drawable.style_radiobutton_downloop));//循环下
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_LEFTLOOP_D, R.drawable.style_radiobutton_leftloop)); //向左
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_RIGHTLOOP_D, R.drawable.style_radiobutton_rightloop));//向右
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_FLASH_D, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_BREATH_D, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_JUMP_D, R.drawable.style_radiobutton_diy_jump));
                }else {
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_UP_S, R.drawable.style_radiobutton_up));//向上
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_DOWM_S, R.drawable.style_radiobutton_down));//向下
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_LEFT_S, R.drawable.style_radiobutton_left)); //向左
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_RIGHT_S, R.drawable.style_radiobutton_right)); // 向右
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_FLASH_S, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_BREATH_S, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_STATIC_S, R.drawable.style_radiobutton_static)); // 静态
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_UPLOOP_S, R.drawable.style_radiobutton_uploop));//循环上
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_DOWMLOOP_S, R.drawable.style_radiobutton_downloop));//循环下
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_LEFTLOOP_S, R.drawable.style_radiobutton_leftloop)); //向左
                    items.add(new DirectionItem(EffectMode.DEV_Matrix_RIGHTLOOP_S, R.drawable.style_radiobutton_rightloop));//向右
                }
            }else if (ProductInfoProvider.isFeatureCategory(LanleRioSender.selectedIndex, FeaturesEnum.LINE)){
                if (mode){
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                }else {
                    items.add(new DirectionItem(RIGHTLOOP, R.drawable.style_radiobutton_rightloop));//循环右
                    items.add(new DirectionItem(LEFTLOOP, R.drawable.style_radiobutton_leftloop)); //循环左
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //向右
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); // 向左
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
                    items.add(new DirectionItem(BREATH, R.drawable.style_radiobutton_breath)); // 呼吸
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }else if(ProductInfoProvider.isFeatureCategory(LanleRioSender.selectedIndex, FeaturesEnum.MATRIX)) {//矩阵灯效
                    if (!mode){
            items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //向右
            items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); // 向左
            items.add(new DirectionItem(DOWM, R.drawable.style_radiobutton_down)); //向下
            items.add(new DirectionItem(UP, R.drawable.style_radiobutton_up)); // 向上
            items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 爆闪
            items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
        }
            }else {//常规灯效
                if (!mode){
                    items.add(new DirectionItem(RIGHT, R.drawable.style_radiobutton_right)); //向右
                    items.add(new DirectionItem(LEFT, R.drawable.style_radiobutton_left)); // 向左
                    items.add(new DirectionItem(DOWM, R.drawable.style_radiobutton_down)); //向下
                    items.add(new DirectionItem(UP, R.drawable.style_radiobutton_up)); // 向上
                    items.add(new DirectionItem(FLASH, R.drawable.style_radiobutton_flash)); // 闪烁
                    items.add(new DirectionItem(STATIC, R.drawable.style_radiobutton_static)); // 静态
                }
            }
        }

        return items;
    }

    /**
     * Builds the choices for whatever dynamicMode currently holds.
     */
    private List<DirectionItem> getDatas() {
        return buildItems(dynamicMode);
    }
    /**
     * 判断特殊的产品型号
     */
    public final boolean isSpecialModel(){
        if(LanleRioSender.selectedIndex==30030
                ||LanleRioSender.selectedIndex==41041
                ||LanleRioSender.selectedIndex==35035
                ||LanleRioSender.selectedIndex==101101
                ||LanleRioSender.selectedIndex==49049
                ||LanleRioSender.selectedIndex==103103
                ||LanleRioSender.selectedIndex==104104){
            return true;
        }else{
            return false;
        }


    }
    /**
     * 刷新布局
     */
    public EffectMode refreshItems(boolean mode ) {
        this.dynamicMode = mode;
        if (adapter != null ) {
            items.clear();
            items.addAll(buildItems(mode));
            // An empty list hides the title with GONE, so no space is left for it.
            titleView.setVisibility(items.size()==0?GONE:VISIBLE);
            adapter.notifyDataSetChanged();

        }
        return getSelectedEnum();
    }

    /**
     * Compares value against each item's EffectMode.get() and selects the first match only. With
     * no match, the selection stays as it was. If items is still null it is built here for the
     * given mode.
     */
    public void selectByValue(int value, boolean mode ) {
        this.dynamicMode = mode;
        if (items == null) {
            items = getDatas();
        }
        for (DirectionItem item : items) {
            if (item.mode.get() == value) {
                setDirection(item.mode);
                break;
            }
        }
    }

    /**
     * Inner (non-static) class pairing a selectable EffectMode with the drawable shown for it.
     */
    public class DirectionItem {
        public EffectMode mode;
        public int iconRes;

        public DirectionItem( EffectMode mode, int iconRes) {
            this.mode = mode;
            this.iconRes = iconRes;
        }
    }

    /**
     * Returns the selection of the slot chosen by dynamicMode.
     */
    public EffectMode getSelectedEnum() {
        try {
            if (dynamicMode) {
                return flashDirection;
            } else {
                return staticDirection;
            }
        } catch (Exception e) {
            Log.d("","");
        }
        return staticDirection;
    }
    /**
     * Only takes effect on the next buildItems call; it does not rebuild the list itself.
     */
    public void setDefault_Set(boolean default_set) {
        Default_Set = default_set;
    }
    /**
     * Looks the value up among the current items, in the current mode.
     */
    public void setDirection(int value) {
        selectByValue(value, dynamicMode);
    }

    /**
     * Compares by get() value rather than identity, so choosing the current value again returns
     * early without calling the listener or redrawing. Otherwise the slot for the current mode is
     * updated first, then the listener is told, then the adapter redraws.
     */
    public void setDirection(EffectMode mEffectEnum) {
        if (getSelectedEnum().get()==mEffectEnum.get()){
            return;
        }
        if (dynamicMode) {
            flashDirection = mEffectEnum;
        } else {
            staticDirection = mEffectEnum;
        }
        if (listener != null) {
            listener.onCheckedChanged(mEffectEnum);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the dynamic slot directly, whatever dynamicMode is, without calling the listener or
     * notifying the adapter.
     */
    public void setSelectedDynamicEnum(EffectMode mode) {
        flashDirection = mode;
    }

    /**
     * Called by setDirection with the newly stored mode.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(EffectMode mode);
    }
}
