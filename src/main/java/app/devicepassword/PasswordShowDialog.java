/*
 * Alert dialog built from a custom layout with title, content, confirm and close text views that
 * callers fill in through the public fields. Only the confirm view gets a click handler here, and
 * that handler dismisses the dialog.
 */
package app.devicepassword;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

public class PasswordShowDialog extends AlertDialog {
    public TextView confirmView;
    public TextView contentView;
    public TextView titleView;
    public TextView closeView;
    public PasswordShowDialog(Context context) {
        super(context);
        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.showpassword_dialog_l, null);
        setView(view);


        // 初始化控件
        confirmView = view.findViewById(R.id.confirmTV);
        titleView = view.findViewById(R.id.titleTV);
        contentView = view.findViewById(R.id.contentTV);
        closeView = view.findViewById(R.id.closeTV);


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 自定义显示方法，可根据需要调整宽度比例等
     */
    public PasswordShowDialog showFullWidth() {
        // The dialog is shown first and its window resized afterwards, so the width set below
        // applies to the displayed window. The method returns the dialog for chaining.
        this.show();
        Window window = this.getWindow();
        // 设置Window背景为透明，以便显示自定义边框
        window.setBackgroundDrawable(new BitmapDrawable());

        // 获取屏幕宽度
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Example: on a 1080-pixel-wide display the dialog becomes 918 pixels wide (1080 × 0.85,
        // truncated), while its height follows its content.
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置宽度为屏幕宽度的 85%
        lp.width = (int) (display.getWidth() * 0.85);
        // 高度自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return this;
    }
}
