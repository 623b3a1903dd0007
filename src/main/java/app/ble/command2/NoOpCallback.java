/*
 * BleMtuResponse callback that ignores both the status code and the value passed to it.
 */
package app.ble.command2;

public class NoOpCallback implements com.inuker.bluetooth.library.connect.response.BleMtuResponse {
    @Override
    public void onResponse(int i, Integer obj) {
        // Empty implementation
    }
}
