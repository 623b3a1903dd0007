/*
 * Clickable span that opens a fixed download page for earlier app versions in an ACTION_VIEW
 * intent, and draws its text blue and underlined.
 */
package app.device.relation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class HistoryLinkSpan extends ClickableSpan {
    public final RelationFragment fragment;

    public HistoryLinkSpan(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse("https://downloads.example/app_download/apk/app_historical.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri); // 自定义跳转页面
        // Fragment.startActivity throws if the fragment is not attached. It also fails with
        // ActivityNotFoundException when no app can handle the web URI.
        fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE); // 设置颜色
        ds.setUnderlineText(true); // 设置下划线
    }
}
