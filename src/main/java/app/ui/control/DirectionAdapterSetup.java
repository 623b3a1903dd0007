/*
 * Rebuilds the direction options of a SetDirectionView and shows them as a grid of radio buttons.
 * run regenerates the item list from the view's dynamic mode, wraps it in a DirectionItemBinder,
 * and picks the grid span count from the device type and feature category. The binder checks the
 * option whose mode matches the view's selected direction and hands clicks to
 * DirectionClickListener, which reaches the view through the binder's owner.
 */
package app.ui.control;

import app.mural.MuralUtils;
import android.content.Context;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.FeaturesEnum;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.widget.SetDirectionView;

import app.diy.scene.LanleRioSender;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;

import java.util.List;

public class DirectionAdapterSetup implements Runnable {

    public final SetDirectionView directionView;

    public DirectionAdapterSetup(SetDirectionView setDirectionView) {
        this.directionView = setDirectionView;
    }

    public void run() {
        directionView.items = directionView.buildItems(directionView.dynamicMode);
        int viewWidth = this.directionView.getWidth();
        Context context = this.directionView.context;
        Math.min(viewWidth / MuralUtils.dpToPx(context, 45.0F), directionView.items.size());
        List<SetDirectionView.DirectionItem> directionItems = directionView.items;
        directionView.adapter = new DirectionItemBinder(directionItems);
        RecyclerView recyclerView = directionView.recyclerView;
        final int rowCount;
        // Special models always use 7. For other models, device type 3 gives 6 and device type 1
        // gives 7.
        if (!directionView.isSpecialModel()) {
            int i = MyApp.DEFAULT_INT;
            i = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType;

            switch (i) {
                case 3:
                    rowCount = 6;
                    break;
                case 1:
                    rowCount = 7;
                    break;
                // Any other device type uses 6 when the selected product index is in the matrix
                // category, and 7 otherwise.
                default:
                    if (ProductInfoProvider.isFeatureCategory(LanleRioSender.selectedIndex, FeaturesEnum.MATRIX)) {
                        rowCount = 6;
                        break;
                    }
                    ProductInfoProvider.isFeatureCategory(LanleRioSender.selectedIndex, FeaturesEnum.LINE);
                    rowCount = 7;
                    break;
            }
        } else {
            rowCount = 7;
        }
        // rowCount is passed as the grid's span count, the number of cells across each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, rowCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // A fresh adapter replaces the old one on each run, so all items bind again against the
        // current selection.
        this.directionView.recyclerView.setAdapter(this.directionView.adapter);

    }

    // 方向选项的适配器，选中项与 directionView 当前方向一致
    public class DirectionItemBinder extends ItemAdapter {
        /**
         * Lets click listeners reach the enclosing setup and, through it, the direction view.
         */
        public final DirectionAdapterSetup owner = DirectionAdapterSetup.this;

        public DirectionItemBinder(List<SetDirectionView.DirectionItem> directionItems) {
            super(R.layout.item_direction, directionItems);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            SetDirectionView.DirectionItem directionItem = (SetDirectionView.DirectionItem) obj;
            ItemViewHolder viewHolder = (ItemViewHolder) baseViewHolder;
            viewHolder.bindBackground(R.id.radiobutton, directionItem.iconRes);
            // Mode values are compared rather than objects, so any item holding the selected value
            // is checked.
            int emum = directionItem.mode.get();
            int x_get = directionView.getSelectedEnum().get();
            ((CompoundButton) viewHolder.getView(R.id.radiobutton)).setChecked(emum == x_get);
            // A new listener is made on each bind, tied to the item now shown in this row.
            viewHolder.setClickListener(R.id.radiobutton, new DirectionClickListener(this, directionItem));
        }
    }
}
