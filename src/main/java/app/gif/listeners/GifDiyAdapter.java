/*
 * Shows the GIF DIY items as RecyclerView cards and marks one card as selected. All binding
 * happens in the three-argument onBindViewHolder. A full bind loads the GIF bytes through Glide
 * and sets the click listeners. A bind with a "click" or "no_click" payload changes only the card
 * background. setChooseNum moves the selection and sends exactly those payloads for the old and
 * new rows.
 */
package app.gif.listeners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrelor.hellofairy.R;

import java.util.ArrayList;
import java.util.List;

public class GifDiyAdapter extends RecyclerView.Adapter<GifDiyAdapter.ItemViewHolder> {
    public Context context;
    public List<GifDiyItem> items= new ArrayList<>();
    /**
     * This field is not used inside the adapter itself; GifDiyListFragment fills it with its
     * ClickCallback.
     */
    public OnItemClickListener itemClickListener=null;
    public String sceneKey="2";
    /**
     * This is compared with each item's adapterNum, not with the row index, and -1 means nothing
     * is selected. setChooseNum also passes the value to notifyItemChanged as a position, so the
     * right row is only redrawn when adapterNum equals the item's index in items.
     */
    public int selectedPosition = -1;

    public GifDiyAdapter(Context context){
        this.context=context;

    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_curtain_light_diy_adapter_layout,parent,false);
        // 创建布局
        GifDiyAdapter.ItemViewHolder viewHolder=
                new GifDiyAdapter.ItemViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this overload for every bind, so all binding lives here and the
     * two-argument version is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder_item,
                                 int i,
                                 @NonNull List<Object> payloads) {
        final GifDiyItem item=items.get(i);
        Log.d("gifdiy", "item.getSP_kay():"
                + item.spKey
                + sceneKey);

        // 当前项是否为选中项
        boolean click_state;
        click_state=(item.adapterNum==selectedPosition);
        if(click_state){
            viewHolder_item.frameLayout.setBackgroundResource(R.drawable.bg_2_border);
        }else{
            viewHolder_item.frameLayout.setBackgroundResource(R.drawable.style_scene_tab);
        }




        // New listeners are created on every bind, so each one holds the selection state that was
        // current when its row was last fully or partially bound.
        viewHolder_item.lightMoreButton.setOnClickListener(
                new GifOptionClickListener(
                        this,
                        click_state,
                        item,
                        viewHolder_item)
        );

        viewHolder_item.deleteButton.setOnClickListener(
                new DiyDeleteConfirmListener(
                        this,
                        item
                )
        );
        viewHolder_item.frameLayout.setOnClickListener(
                new ItemClickListener(
                        this,
                        click_state,
                        i,
                        item,
                        viewHolder_item)
        );
        // 正确更新背景

        if (payloads.isEmpty()) {
            Log.d("gifdiy", "position:" + i);
            // 正常加载图标数据
            byte[] imageByte = item.gifData;
            int len = imageByte==null?0:imageByte.length;
            // Glide loads the raw byte array directly, decoded at 130×130 pixels, and shows
            // default_image while it loads.
            if (len!=0){
                ImageView imageView = viewHolder_item.cardImageView;
                RequestOptions options = new RequestOptions();
                options
                        .placeholder(R.drawable.default_image)
                        .override(130, 130);
                Glide.with(context)
                        .load(item.gifData)
                        .apply(options)
                        .into(imageView);
            } else {
                // The pending Glide request is cleared first, so an earlier load on this recycled
                // view cannot later overwrite the placeholder.
                Glide.with(context).clear(viewHolder_item.cardImageView);
                viewHolder_item.cardImageView.setImageResource(R.drawable.placeholder_image);
            }


        } else {//部分更新
            // Only the first payload is checked, and any other payload value leaves the view
            // unchanged.
            if ("click".equals(payloads.get(0))) {
                //设置选中背景
                viewHolder_item.frameLayout.setBackgroundResource(R.drawable.bg_2_border);
            }else if ("no_click".equals(payloads.get(0))){
                //恢复背景
                viewHolder_item.frameLayout.setBackgroundResource(R.drawable.style_scene_tab);
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView cardImageView;
        public ImageView lightMoreButton;
        public ImageView deleteButton;
        public View frameLayout;



        public ItemViewHolder(View itemView) {
            super(itemView);
            cardImageView=itemView.findViewById(R.id.iv_img);
            lightMoreButton=itemView.findViewById(R.id.image_more);
            deleteButton= itemView.findViewById(R.id.image_detele);
            frameLayout= itemView.findViewById(R.id.frame_LinearLayout);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // 点击接口
    public interface OnItemClickListener {
        void onItemClick(GifDiyItem item, ItemViewHolder holder);
    }
    // 直接设置选项
    public void setChooseNum(int num,boolean flag) {
        Log.d("gifdiy", "num" + num
            + "chooseNum" + selectedPosition);
        if(flag){
            if(num!=selectedPosition){
                notifyItemChanged(selectedPosition,"no_click");
                selectedPosition=num;
                notifyItemChanged(num,"click");
            }
        }else{
            selectedPosition=num;
        }

    }
}
