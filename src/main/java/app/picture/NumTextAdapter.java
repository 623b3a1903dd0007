/*
 * RecyclerView adapter that shows each string of items as a row with a one-based number in front.
 */
package app.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.util.LogUtils;

import java.util.ArrayList;

public class NumTextAdapter extends RecyclerView.Adapter<NumTextAdapter.TextHolder> {
    /**
     * Must be assigned before the list is shown, because getItemCount calls size on it and the
     * constructor leaves it null.
     */
    public ArrayList<String> items;

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextView   numberView;
        public TextView contentView;       // 为TextView定义一个成员变量

        public TextHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.num_t);
            contentView = v.findViewById(R.id.content_t);  // 将TextView对象保存在成员变量中
        }

    }

    /**
     * The context argument is not kept.
     */
    public NumTextAdapter(Context context) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(TextHolder holder, @SuppressLint("RecyclerView") int position) {
        // Positions start at 0, so the first row shows "1.".
        holder.numberView.setText(String.valueOf(position+1)+".");
        holder.contentView.setText(items.get(position));  // 设置内容文本
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LogUtils.inflate(parent, R.layout.numtext_dialogadapter_l, parent, false);
        return new TextHolder(v);
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }
}
