package app.ui.control;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene8Activity$a;

public class CloseClickListener implements View.OnClickListener{

        public final PromptDialog owner;

        public CloseClickListener(PromptDialog promptDialog) {
          owner=promptDialog;
        }

        @Override
        public void onClick(View v) {
            PromptDialog.PromptDialogListener listener = owner.listener;
            // Behaves like DismissClickListener: nothing happens on null, and other listener types
            // throw ClassCastException.
            if (listener != null) {
                ((Scene8Activity$a) listener).val$a.dismiss();
            }
        }
    }
