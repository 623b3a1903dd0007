package app.ui.control;

import android.view.View;


public class CloseClickListener implements View.OnClickListener{

        public final PromptDialog owner;

        public CloseClickListener(PromptDialog promptDialog) {
          owner=promptDialog;
        }

        @Override
        public void onClick(View v) {
            PromptDialog.PromptDialogListener listener = owner.listener;
            // A null listener is ignored; otherwise the button closes this dialog.
            if (listener != null) {
                owner.dismiss();
            }
        }
    }
