/*
 * Opens the app's FAQ web page with an ACTION_VIEW intent started from the device fragment, so the
 * page is shown by whichever app handles web addresses.
 */
package device.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class FaqClickListener implements View.OnClickListener{

    public final DeviceFragment fragment;

    public FaqClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("http://faq.example/Android_APK/FAQs/index.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }
}
