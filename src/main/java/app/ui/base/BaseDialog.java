/*
 * Dialog base that inflates the subclass's layout on create, drops the window background and then
 * lets the subclass bind its views.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // A null drawable removes the window's default background so the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(null);
        initViews();
    }

    /**
     * Example: a percent of 0.75 on a display 1080 pixels wide gives a width of 810.
     */
    public void setWidthPercent(float percent) {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * percent); // 宽度设置为屏幕宽度的 percent 倍
        getWindow().setAttributes(p); //设置生效
    }

    public abstract void initViews();

    public abstract int getLayoutId();
}
