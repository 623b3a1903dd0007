/*
 * Click handler that closes the screen hosting the given fragment by finishing its activity. The
 * fragment must still be attached, since getActivity() is called on every click.
 */
package app.mural.diy;

import android.view.View;

public class CloseFragmentListener implements View.OnClickListener {
   public final FixedMuralFragment fragment;

   public CloseFragmentListener(FixedMuralFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.getActivity().finish();
   }
}
