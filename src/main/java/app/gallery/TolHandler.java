/*
 * Runs on the looper it is given and applies messages to the TolList screen. Code 25 adds the
 * NamedItem in msg.obj to the progress dialog. Code 16 points the adapter at tolFiles and
 * refreshes the whole list. Any other code is only logged.
 */
package app.gallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

import app.diy.model.NamedItem;

public class TolHandler extends Handler {
    public final TolList tolList;
    public TolHandler(TolList tolList, Looper looper) {
        super(looper);
        this.tolList = tolList; // 保存引用
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("Tol列表", "msg.what" + msg.what);
        switch (msg.what) {
            case 25:
                tolList.progressDialog.addItem((NamedItem) msg.obj);
                break;
            case 16:
                // Tol 列表加载完成，刷新适配器
                tolList.adapter.items = tolList.tolFiles;
                tolList.adapter.notifyDataSetChanged();
                Log.d("Tol列表", "mDatas.size():" + tolList.tolFiles.size());
                break;
        }
    }
}
