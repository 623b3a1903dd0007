package app.ui.control;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene8Activity$a;

public class DismissClickListener implements View.OnClickListener{

        public final PromptDialog owner;

        public DismissClickListener(PromptDialog promptDialog) {
          owner=promptDialog;
        }


        @Override
        public void onClick(View v) {
            PromptDialog.PromptDialogListener listener = owner.listener;
            // A null listener is ignored; any listener other than Scene8Activity$a throws
            // ClassCastException.
            if(listener!=null) {
                ((Scene8Activity$a) listener).val$a.dismiss();
            }

        }
    }
