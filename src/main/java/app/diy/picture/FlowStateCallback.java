/*
 * Turns the Wi-Fi connection result into the send thread's flow state: 1 on success and 0 on any
 * failure, whatever the error code.
 */
package app.diy.picture;

public class FlowStateCallback implements com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener {
    public final DiyScenePictureFragment page;

    public FlowStateCallback(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void failed(com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode error) {
        page.sendThread.setFlowState(0);
    }

    @Override
    public void success() {
        page.sendThread.setFlowState(1);
    }
}
