/*
 * Applies a direction option when its radio button is tapped, passing the option's mode to the
 * SetDirectionView held by the binder's owner.
 */
package app.ui.control;

import android.view.View;

import com.welrelor.sslight.widget.SetDirectionView;

public class DirectionClickListener implements View.OnClickListener {

    public final DirectionAdapterSetup.DirectionItemBinder itemBinder;
    public final SetDirectionView.DirectionItem option;

    public DirectionClickListener(DirectionAdapterSetup.DirectionItemBinder directionItemBinder, SetDirectionView.DirectionItem directionItem) {
        this.itemBinder = directionItemBinder;
        this.option = directionItem;
    }

    public void onClick(View view) {
        itemBinder.owner.directionView.setDirection(this.option.mode);
    }
}
