/*
 * Builds and shows the rename dialog: a padded EditText prefilled with the old name, plus OK,
 * Cancel and Clear buttons. OK hands the text, address and callback to RenameConfirmClickListener,
 * which saves the name. Dismissal runs RenameDialogDismissListener, and a show listener receives
 * both the dialog and the EditText.
 */
package app.device.setting;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;

/**
 * 设备改名对话框构建工具
 * <p>
 * 封装了为设备提供自定义别名的对话框逻辑。支持长度限制、首空格过滤以及回调处理。
 */
public class DeviceRenameDialog {

    /**
     * 重命名结果回调接口
     */
    public interface RenameCallback {
        /** 名称更新回调 */
        void onNewNameChanged(String newName);
        /** 对话框关闭回调 */
        void onDialogDismiss();
    }

    /**
     * 显示改名对话框
     * 
     * @param activity 宿主 Activity
     * @param address  设备 MAC 地址 (作为存储 Key)
     * @param oldName  当前显示的名称 (默认填充文本)
     * @param callback 结果回调
     */
    public static void showRenameDialog(final Activity activity,
                                     final String address,
                                     final String oldName,
                                     final RenameCallback callback) {
        // 配置输入框
        EditText editText = new EditText(activity);
        editText.setTextSize(18.0f);
        editText.setTextColor(Color.BLACK);
        // The old name is set before the filters are installed, so the prefilled text is not run
        // through them.
        editText.setText(oldName);
        
        // 设置输入过滤器：长度限制 + 首空格过滤
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30),
                NoLeadingSpaceFilter.INSTANCE
        });
        
        // 布局容器（添加内边距）
        LinearLayout containerLayout = new LinearLayout(activity);
        int padding = com.blankj.utilcode.util.ConvertUtils.dp2px(8.0f);
        int horizontalMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(22.0f);
        // This gives 22dp of horizontal padding and 8dp of vertical padding around the input.
        containerLayout.setPadding(horizontalMargin, padding, horizontalMargin, padding);
        
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        containerLayout.addView(editText, -1, -2);

        // 构建对话框
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.change_device_name);
        builder.setView(containerLayout);
        
        // 底部按钮：确定、取消、清空
        builder.setPositiveButton(R.string.ok, new RenameConfirmClickListener(editText, activity, address, callback));
        builder.setNegativeButton(R.string.cancel, NoOpClickListener.INSTANCE);
        // Cancel and Clear use shared listeners whose onClick does nothing.
        builder.setNeutralButton(R.string.clear, NeutralNoOpClickListener.INSTANCE);
        
        // 设置关闭监听回调
        builder.setOnDismissListener(new RenameDialogDismissListener(callback, activity));

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // The show listener must be set before show() is called, or it would not run for this
        // display.
        dialog.setOnShowListener(new EditTextShowListener(dialog, editText));
        dialog.show();
    }
}
