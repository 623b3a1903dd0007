/*
 * Alert dialog that lists the given strings in a one-column grid under a title, with a confirm
 * button that only dismisses it. showFullWidth shows the dialog and then resizes its window.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.picture.NumTextAdapter;

import java.util.ArrayList;

/**
 * 解释窗口.
 */
public class HintExplainDialog extends AlertDialog {

    public TextView confirmButton;
    public TextView titleText;
    public RecyclerView contentList;

    public ArrayList<String> items;

    public NumTextAdapter adapter;

    public HintExplainDialog(Context context, ArrayList<String> titles) {
        super(context);
        View v =  getLayoutInflater().inflate(R.layout.hintexplaindialog_l, null);
        setView(v);

        //获取按钮、标题和列表
        confirmButton = v.findViewById(R.id.confirmTV);
        titleText = v.findViewById(R.id.titleTV);
        contentList = v.findViewById(R.id.rv_text_list);
        // The same list object is stored here and given to the adapter, so the two share it.
        items = titles;

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter = new NumTextAdapter(getContext());
        adapter.items = items;
        contentList.setAdapter(adapter);
        // A GridLayoutManager with span count 1 lays the items out in a single vertical column.
        contentList.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    /**
     * The window is sized after show(), on the window the dialog is now displaying. The method
     * returns this so calls can be chained.
     */
    public HintExplainDialog showFullWidth() {
        show();
        Window dialogWindow = getWindow();
        // An empty BitmapDrawable replaces the window's default background behind the inflated
        // layout.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 85% of the display, so 1080 px gives 918 px; the height follows the
        // content.
        p.width = (int) ((display.getWidth()) * 0.85);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(p);
        return this;
    }
}
