/*
 * RecyclerView adapter that lists curtain upload records in reverse of the list's order. Each row
 * shows the panel size as "x*y", the device name and the record time, formatted from epoch seconds
 * in the default locale. It also shows a hex resource ID built from x, y and time, which a tap on
 * the row copies to the clipboard. setData swaps in a new list and redraws every row.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.core.GifUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UploadRecord_Adapter extends RecyclerView.Adapter<UploadRecord_Adapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    public CurtainUploadRecordList mDatas = new CurtainUploadRecordList();


    public Context mContext;

    //点击改变监听
    private OnItemChangedListener onItemChangedListener = null;

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public UploadRecord_Adapter(Context context){
        mContext = context;
    }

    public UploadRecord_Adapter(Context context, CurtainUploadRecordList menuList){
        mContext = context;
        mDatas = menuList;
    }

    /***
     * 4、创建ViewHolder，这里onCreateViewHolder 里设置布局(Item布局)和获取控件；
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public UploadRecord_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uploadrecord_adapter_l, parent, false);
        return new UploadRecord_Adapter.ViewHolder(view);
    }

    /***
     *
     * 2、返回数据项总数
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas.getCurtainUploadRecord().size();
    }


    /**
     * Left empty: RecyclerView binds through the payload overload below, which does all the work.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /***
     * 3、自定义ViewHolder，并继承RecyclerView.ViewHolder ，在ViewHolder里获取每项子布局的实例；
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView time;

        private TextView deviceName;


        private LinearLayout ll;

        private TextView ledNum;


        private TextView ResourceIDTV;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            time =  itemView.findViewById(R.id.time);

            deviceName = itemView.findViewById(R.id.deviceName);

            ledNum = itemView.findViewById(R.id.ledNum);

            ResourceIDTV = itemView.findViewById(R.id.ResourceIDTV);

            ll = itemView.findViewById(R.id.ll);

        }
    }


    /**
     * Display position 0 maps to the last record: with 5 records, position 0 reads index 4 and
     * position 4 reads index 0. A position at or past the item count gives a negative index and
     * returns early.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position, List<Object> payloads) {
        // 读取的集合，是相反的，因此，这里反一反
        int position_vm_Dantiao = getItemCount() - position-1;
        if( position_vm_Dantiao <0){
            return;
        }
        // 实际值---》Item控件值
        CurtainUploadRecordProperty curtainUploadRecordProperty = mDatas.getCurtainUploadRecord().get(position_vm_Dantiao);

        String str_LEDNum = curtainUploadRecordProperty.x+ "*"+ curtainUploadRecordProperty.y;

        holder.ledNum.setText(str_LEDNum);

        holder.deviceName.setText(curtainUploadRecordProperty.deviceName);

        //格式化显示时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // time is in seconds; multiplying by 1000L turns it into the milliseconds Date expects, in
        // long arithmetic so large values do not overflow int.
        String time = simpleDateFormat.format(new Date(curtainUploadRecordProperty.time * 1000L));
        holder.time.setText(time);


        // x and y become at least two uppercase hex digits each, followed by time in unpadded hex.
        // For example, x = 16, y = 8 and time = 255 give "1008FF".
        final String resultStr = String.format("%02X",curtainUploadRecordProperty.x)
                                +String.format("%02X",curtainUploadRecordProperty.y) +
                                String.format("%X",curtainUploadRecordProperty.time);

        holder.ResourceIDTV.setText(resultStr);

        // The listener is set again on every bind, so a recycled row copies the ID of the record
        // it currently shows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制到剪切板
                GifUtils.copyToClipboard(mContext, resultStr);
                Toast.makeText(mContext, "Copied  to clipboard", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Keeps the passed list itself as the data and redraws all rows.
     */
    public void setData(CurtainUploadRecordList TimerSwitch_listData) {
        this.mDatas = TimerSwitch_listData;
        this.notifyDataSetChanged();
    }


    //与之对应的监听器方法
    public interface OnItemChangedListener{
        public void onIvSceneImagClicked(ModeSingle_Property scene,int position);
    }
}
