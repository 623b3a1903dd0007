package app.mural.diy;

import android.view.View;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;


public final class RenameDiyClickListener implements View.OnClickListener {
   public final MuralFragment fragment;

   @Override
   public final void onClick(View view) {
      MuralFragment fragment = this.fragment;
      // The edit box starts with the current title; RenameListener gets the edited
      // name for this fragment.
      CustomEditDialog dialog = new CustomEditDialog(fragment.getCtx());
      dialog.title = "修改DIY名称";
      dialog.content = fragment.titleBar.titleText.getText().toString();
      dialog.listener = new RenameListener(fragment);
      dialog.showDialog();
   }

   public RenameDiyClickListener(MuralFragment fragment) {
      this.fragment = fragment;
   }
}
