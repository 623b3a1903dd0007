/*
 * Shows the shared static DIY list in a RecyclerView and wires each row to edit, delete and select
 * listeners. Selecting a row loads its stored property set by id and sends the scene and every
 * slot effect through MuralUtils. The adapter remembers the chosen row so it can draw the
 * highlight. Item count and contents are read live from the static list, so changes made elsewhere
 * show up after a notify.
 */
package app.mural.diy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import app.mural.MuralUtils;

/**
 * 壁画灯设备 DIY 列表 UI 适配器
 */
public class DiyListAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row is selected. No position matches it, so every row gets the unselected
     * background.
     */
    public int selectedPosition = -1; //当前选中项
    public Context context;
    public  DiyListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return Mural_Diy_list.diyList.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mural_diy_list_adapter_layout, parent, false);
        return new DiyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DiyViewHolder diyViewHolder = (DiyViewHolder) holder;
        // Listeners are rebuilt on every bind and capture this position and item, so rebinding
        // after a list change refreshes them.
        MuralListItem listItem = Mural_Diy_list.diyList.items.get(position);
        diyViewHolder.tvDiyName.setText(listItem.name);
        //编辑按钮操作
        diyViewHolder.ivRedact.setOnClickListener(new DiyItemClickListener(this, position, listItem));
        //删除按钮操作
        diyViewHolder.ivDelete.setOnClickListener(new DiyDeleteListener(this, position));
        //选中项目操作
        diyViewHolder.llDescContainer.setOnClickListener(new ItemSelectListener(this, listItem, position));
        //选中高亮设置
        diyViewHolder.llContainer.setBackground(selectedPosition == position ? context.getDrawable(R.drawable.bg_12_border) : context.getDrawable(R.drawable.bg_12_unselected));
    }
    /**
     * 加载项目配置
     */
    public void sml_swipe_onClick(int list_id) {
        // The key is the item's storage id, not its row position. The scene is set before each
        // slot's effect is sent, in list order.
        MuralPropertyList settings = MuralUtils.loadMuralProperty(list_id);
        MuralUtils.setProgress(settings.sceneId);
        //遍历灯位设置
        int l = settings.effects.size();
        for (int i = 0; i < l; i++) {
            MuralUtils.sendFountainParam(settings.effects.get(i));
        }
        Log.d("喷泉灯", settings.toString());
    }

    /**
     * ViewHolder 子类
     * 创建自定义视图操作类
     */
    public static class DiyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDiyName; //名称
        public ImageView ivDelete; //删除对应操作项
        public ImageView ivRedact; //编辑对应操作项
        public LinearLayout llDescContainer; //选中项目
        public LinearLayout llContainer; //选中项目高亮

        public DiyViewHolder(View view) {
            super(view);
            //注册对应 view
            tvDiyName = view.findViewById(R.id.tv_diy_name);
            ivDelete = view.findViewById(R.id.iv_delete);
            ivRedact = view.findViewById(R.id.iv_redact);
            llDescContainer = view.findViewById(R.id.sml_swipe);
            llContainer = view.findViewById(R.id.ll_container);
        }
    }
}
