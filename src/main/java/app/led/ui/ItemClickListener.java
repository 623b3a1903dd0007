/*
 * Forwards a tile tap to the adapter's listener with the bound position, reading the listener at
 * tap time so that one set after binding is still used.
 */
package app.led.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

        public final FestivalColourAdapter adapter;
        public final int position;

        public ItemClickListener(FestivalColourAdapter adapter, int pos) {
            this.adapter = adapter;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onItemOneClick(this.position);
            }
        }
    }
