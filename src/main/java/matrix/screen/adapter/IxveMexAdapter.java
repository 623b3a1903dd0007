/*
 * Shows the frames of a multi-frame pixel drawing as thumbnails, followed by one trailing item
 * that holds add and copy buttons. Item count and view type both come from config.frameCount, so
 * the button sits at the position equal to frameCount. A full bind wires attach, click and
 * long-click listeners on a thumbnail. Selection changes go through setSelectedPosition, which
 * renotifies items with a "notifyItemChanged" payload so only the highlight and thumbnail are
 * refreshed. Frame clicks and the add button reach the editing activity through listener, cast to
 * EditCallbackListener, to save the previous frame and show the chosen one.
 */
package matrix.screen.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_View;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

import app.drawing.DrawingData;
import app.matrix.paint.diy.EditCallbackListener;
import app.matrix.paint.diy.PixelGridView;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

import java.util.List;

public class IxveMexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no frame is selected; while it is negative, setSelectedPosition and the click
     * handlers skip every step that touches the previous frame.
     */
    public int selectedPosition = -1;
    /**
     * Grid size handed to each DrawingViewHolder when it is created and copied onto its
     * PixelGridView on the first bind.
     */
    public int cols, rows;
    /**
     * frameCount drives getItemCount and getItemViewType, and the same reference is given to each
     * holder's PixelGridView.
     */
    public DrawingData config;
    /**
     * Must be an EditCallbackListener when set, because the click handlers cast it to that type;
     * while null, a frame click only moves the highlight.
     */
    public SelectionListener listener;
    public IxveMexAdapter(int cols, int rows, DrawingData dir) {
        this.cols = cols;
        this.rows = rows;
        this.config = dir;}
    /**
     * Holder for one frame thumbnail; its grid size and config come from the adapter when the
     * holder is created.
     */
    public static class DrawingViewHolder extends RecyclerView.ViewHolder {
        public drawingShowDrive_View drawingView;
        public ConstraintLayout driveLayout;
        public int cols, rows;
        public DrawingData config;
        public DrawingViewHolder(@NonNull View itemView, int cols, int rows, DrawingData config) {
            super(itemView);
            this.cols = cols;
            this.rows = rows;
            this.config = config;
            drawingView = itemView.findViewById(R.id.diy_View);
            driveLayout = itemView.findViewById(R.id.Drive_View_ll);
        }

        /**
         * Created lazily by bindPosition and set back to null when the item view leaves the
         * window, so a holder shown again builds a fresh state.
         */
        public PixelGridView drawingState;
        /**
         * Kept so onBindViewHolder can remove this listener before it adds the next one.
         */
        private View.OnAttachStateChangeListener attachListener;
        /**
         * Reuses drawingState if there is one, otherwise builds one with this holder's cols, rows
         * and config. It then hands the state to the view, stores the position in paletteIndex and
         * redraws, so one state object serves whatever position the holder is bound to.
         */
        public void bindPosition(int position){
            PixelGridView drawingState = this.drawingState == null ? new PixelGridView(): this.drawingState;
            if(this.drawingState == null) {
                //如果未初始化-》执行这里的
                drawingState.columns = this.cols;
                drawingState.rows = this.rows;
                this.drawingState = drawingState;
                this.drawingState.data = config;//初始化配置
            }
                this.drawingView.setDrawingShow_class(drawingState);
            this.drawingState.paletteIndex = position;
            this.drawingView.invalidate();
        }
    }

    /**
     * Holder for the trailing item at position frameCount.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView copyButton,addButton;
        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            copyButton = itemView.findViewById(R.id.iv_copy);
            addButton = itemView.findViewById(R.id.iv_add);
        }
    }

    /**
     * viewType 0 is the button item and any other value is a frame thumbnail, matching
     * getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 根据 viewType 载入相应的布局
        if (viewType == 0) {
            // 按钮视图
            view = LogUtils.inflate(parent, R.layout.adapter_matrix_screen_dynamic_1, parent, false);
            return new ButtonViewHolder(view);
        } else {
            // 普通条目视图
            view = LogUtils.inflate(parent, R.layout.adapter_matrix_screen_dynamic, parent, false);
            return new DrawingViewHolder(view, this.cols, this.rows, this.config);
        }
    }
    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position, @NonNull List payloads) {
        // The "notifyItemChanged" payload, as sent by setSelectedPosition, takes a light path: it
        // refreshes the highlight and thumbnail, then returns early and leaves the listeners from
        // the last full bind in place.
        if(payloads != null && payloads.size() > 0 && payloads.get(0).equals("notifyItemChanged")){
            LogUtils.logValue("position:",position,"点阵屏画板多帧");
            if (holder instanceof DrawingViewHolder) {
                final DrawingViewHolder drawingHolder = (DrawingViewHolder) holder;
                /*当此位置为选择位置*/
                if (selectedPosition == position) {
                    drawingHolder.driveLayout.setBackground(((MyApp) BaseApplication.instance).getDrawable(R.drawable.noir_theme_background_select));
                } else {
                    // 未选择
                    drawingHolder.driveLayout.setBackground(((MyApp) BaseApplication.instance).getDrawable(R.drawable.noir_theme_background_unselect));
                }
                // Redraws this position's frame after the highlight changes.
                drawingHolder.bindPosition(position);
            }
            return;
        }
        // 如果是 DrawingViewHolder，绑定数据
        if (holder instanceof DrawingViewHolder) {
            DrawingViewHolder drawingHolder = (DrawingViewHolder) holder;
            LogUtils.logAppended(LogUtils.builder("Select:"), selectedPosition,"点阵屏画板多帧");
            if (selectedPosition == position) {
                drawingHolder.driveLayout.setBackground(((MyApp) BaseApplication.instance).getDrawable(R.drawable.noir_theme_background_select));
            } else {
                // 未选择
                drawingHolder.driveLayout.setBackground(((MyApp) BaseApplication.instance).getDrawable(R.drawable.noir_theme_background_unselect));
            }

            // Removing the listener from the previous bind first keeps one attach listener per
            // item view; otherwise a recycled view would also redraw frames for positions it no
            // longer shows.
            if (drawingHolder.attachListener != null) {
                drawingHolder.itemView.removeOnAttachStateChangeListener(drawingHolder.attachListener);
            }
            // Captures the bound position: attaching redraws that frame, and detaching drops
            // drawingState so the next bind starts over.
            drawingHolder.attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtils.logAppended(LogUtils.builder("显示:"), position, "点阵屏画板多帧");
                    drawingHolder.bindPosition(position);
                }
                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtils.logAppended(LogUtils.builder("离开:"), position, "点阵屏画板多帧");
                    drawingHolder.drawingState = null;
                }

            };
            drawingHolder.itemView.addOnAttachStateChangeListener(drawingHolder.attachListener);
            // 设置单击监听器
            drawingHolder.driveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("点阵屏画板多帧", LogUtils.builder("ClickListener:").append(drawingHolder.getAdapterPosition()).toString());
                    // 处理选中item
                    if (IxveMexAdapter.this.listener != null) {
                        int lastPosition = selectedPosition;
                        EditCallbackListener callback = (EditCallbackListener) IxveMexAdapter.this.listener;
                        // With a previous selection, the editor's frame goes to that index before
                        // the clicked one is loaded, e.g. moving from frame 1 to frame 3 calls
                        // copyFrameTo(1) and then showFrame(3).
                        if (lastPosition >= 0) {
                            callback.activity.drawingState.copyFrameTo(lastPosition);
                        }
                        callback.activity.drawingState.showFrame(position);
                        callback.activity.drawingView.invalidate();
                    }
                    // Runs even without a listener, so the highlight moves in either case.
                    setSelectedPosition(position);
                }
            });

            drawingHolder.driveLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (IxveMexAdapter.this.listener != null) {
                        ixveMex_Diy_editActivity activity = ((EditCallbackListener) IxveMexAdapter.this.listener).activity;
                        Toast.makeText(activity, ((MyApp) BaseApplication.instance).getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    }
                    return false; // 表示事件未被处理，允许事件继续传递
                }
            });
        } else if (holder instanceof ButtonViewHolder) {
            // 绑定按钮或其他特殊视图
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            // 设置按钮点击事件
            buttonHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IxveMexAdapter.this.listener != null) {
                        int lastPosition = selectedPosition;
                        EditCallbackListener callback = (EditCallbackListener) IxveMexAdapter.this.listener;
                        // Saves the editor's frame into the selected index before the new frame is
                        // added.
                        if (lastPosition >= 0) {
                            callback.activity.drawingState.copyFrameTo(lastPosition);
                        }
                        // 新增一帧并选中它
                        callback.activity.drawingState.addFrame();
                        // With this adapter's counting of frames plus one button, minus 2 is the
                        // last frame's index, e.g. if addFrame takes frameCount from 3 to 4,
                        // getItemCount gives 5 and newPosition is 3.
                        int newPosition = callback.activity.frameAdapter.getItemCount() - 2;
                        callback.activity.drawingState.showFrame(newPosition);
                        callback.activity.frameAdapter.setSelectedPosition(newPosition);
                        callback.activity.drawingView.invalidate();
                        ixveMex_Diy_editActivity activity = callback.activity;
                        // Scrolls to the last position, which is the button item.
                        activity.recyclerView.smoothScrollToPosition(activity.frameAdapter.getItemCount() - 1);
                    }
                }
            });
            // The copy button only shows the coming-soon toast.
            buttonHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IxveMexAdapter.this.listener != null) {
                        getItemCount();
                        ixveMex_Diy_editActivity activity = ((EditCallbackListener) IxveMexAdapter.this.listener).activity;
                        Toast.makeText(activity, ((MyApp) BaseApplication.instance).getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        Log.d("点阵屏", "onBindViewHolder");
    }

    //计算条目数量。
    @Override
    public int getItemCount() {
        // The extra item is the trailing button, so a frameCount of 0 still yields one item, the
        // button.
        return config.frameCount + 1;
    }

    /**
     * With 3 frames, positions 0 to 2 are thumbnails (type 1) and position 3 is the button (type
     * 0).
     */
    @Override
    public int getItemViewType(int position) {
            // 依靠是否为最后一项来区分图片和按钮创建
            return (position == config.frameCount ? 0 : 1);
    }

    /**
     * Stores the new index, then notifies the old index (if any) and the new one with the payload,
     * so only those two items are rebound through the light path. e.g. going from 0 to 2 rebinds
     * item 0 with the unselected background and item 2 with the selected one.
     */
    public void setSelectedPosition(int position) {
        // 取消上一个选中位置的视觉效果
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        // 通知刷新上一个选中的项（如果有）
        if (previousSelectedPosition >= 0) {
            notifyItemChanged(previousSelectedPosition,"notifyItemChanged");
        }
        // 通知刷新当前选中的项
        notifyItemChanged(selectedPosition,"notifyItemChanged");
    }

    // 条目点击回调的接收者
    public interface SelectionListener {
    }
}
