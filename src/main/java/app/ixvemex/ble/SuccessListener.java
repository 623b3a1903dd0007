/*
 * Sets the shared sender state to succeed for any emitted FinishCommand value, without looking at
 * the value; SendLoop then stops the upload.
 */
package app.ixvemex.ble;

public class SuccessListener implements androidx.lifecycle.Observer {
    public final PackageSender sender;

    @Override
    public void onChanged(Object value) {
        sender.state = PackageSender.SendState.succeed;
    }

    public SuccessListener(PackageSender sender) {
        super();
        this.sender = sender;
    }
}
