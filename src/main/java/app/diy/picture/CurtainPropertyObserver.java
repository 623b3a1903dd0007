/*
 * Reacts to GifCommand values from a LiveData: only commands whose enabled7 flag is set are
 * handled, and the flag is then cleared so a redelivered value is not handled twice. Type 4 with
 * index 3 and value 0 resends the page's selected item. Type 9 with first parameter 2 shows a
 * burn-success toast.
 */
package app.diy.picture;

import android.util.Log;
import android.widget.Toast;

import app.ble.command2.GifCommand;

public class CurtainPropertyObserver implements androidx.lifecycle.Observer {
    public final DiyScenePictureFragment page;

    public CurtainPropertyObserver(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void onChanged(Object value) {
        // The observed value must be a GifCommand, or the cast throws.
        GifCommand command = (GifCommand) value;
        Log.d("Curtain_Propertyobserver", "1");
        if (command.enabled7) {
            switch (command.type) {
                case 4: {
                    if (command.index == 3) {
                        if (command.value == 0) {
                            page.sendPictureItem(page.selectedItem);
                        }
                        command.enabled7 = false;
                    }
                    break;
                }
                case 5: {
                    if (command.params[0] == 0x01) {

                    } else if (command.params[0] == 0x02) {

                    }
                    break;
                }
                // Only a first parameter of 0x02 gives feedback; 0x01 does nothing.
                case 9: {
                    if (command.params[0] == 0x01) {

                    } else if (command.params[0] == 0x02) {
                        Toast.makeText(page.getContext(), "烧录成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 7: {
                    if (command.params[0] == 0x01) {
                    } else if (command.params[0] == 0x02) {

                    }
                    break;
                }

            }
            // Clearing enabled7 after the switch makes every handled command one-shot, whichever
            // type it had.
            command.enabled7 = false;
        }
    }
}
