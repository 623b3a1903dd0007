/*
 * Help and contact screen built from the layout that getLayoutId names. The copy icon puts a
 * support address on the clipboard, and the inquire text opens a device-info dialog. The version
 * text becomes a single tappable link to a page of earlier app versions. onInitView also logs the
 * phone's build and locale details.
 */
package app.device.relation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

import app.ui.base.BaseFragment;

import java.util.Locale;

public class RelationFragment extends BaseFragment {

    public static final int DEFAULT_MODE;

    public ImageView copyButton;
    public TextView inquireButton;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    public void onInitView(View root, Bundle savedInstanceState) {



        // Both views must exist in fragment_relation; a missing id makes setOnClickListener throw
        // a NullPointerException.
        copyButton = root.findViewById(R.id.copy);
        inquireButton = root.findViewById(R.id.inquire);

        copyButton.setOnClickListener(new CopySupportEmailListener(this));

        inquireButton.setOnClickListener(new InquireClickListener(this));

        // Writes brand, model, language, OS release, device, board, manufacturer and product to
        // logcat when the view is set up.
        Log.i("系统参数：", "手机厂商：" + Build.BRAND);
        Log.i("系统参数：", "手机型号：" + Build.MODEL);
        Log.i("系统参数：", "手机当前系统语言：" + Locale.getDefault().getLanguage());
        Log.i("系统参数：", "Android系统版本号：" + Build.VERSION.RELEASE);
        Log.i("系统参数：", "手机设备名：" + Build.DEVICE);
        Log.i("系统参数：", "主板名：" + Build.BOARD);
        Log.i("系统参数：", "手机厂商名：" + Build.MANUFACTURER);
        Log.i("系统参数：", "PRODUCT：" + Build.PRODUCT);

        TextView textView = (TextView) findViewById(R.id.tvVersion);
        SpannableString spanString = new SpannableString(getString(R.string.APPHistoricalVersionDownload));
        // The span covers the whole string, from 0 to its length, so any tap on the text opens the
        // link.
        spanString.setSpan(new HistoryLinkSpan(this), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明




    }

    /**
     * Only logs before the default start handling runs.
     */
    @Override
    public void onStart() {
        Log.d("测试退出","onStart");
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
