package app.tcp;

import android.util.Log;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.utils.BytesUtils;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/**
 * Socket callback listener. Only {@link #onSocketReadResponse} forwards read data to the owner's
 * listener; the other callbacks only log.
 */
public class TcpClientListener extends SocketActionAdapter {

	public final TcpDriver owner;

	public TcpClientListener(TcpDriver owner) {
		this.owner = owner;
	}

	@Override
	public void onSocketDisconnection(ConnectionInfo endpoint, String action, Exception ex) {
		Log.d("TCPBaseDrive", "断开服务器连接");
	}

	@Override
	public void onPulseSend(ConnectionInfo endpoint, IPulseSendable pulse) {
		Log.d("TCPBaseDrive", "客户端发送心跳包");
	}

	@Override
	public void onSocketReadResponse(ConnectionInfo endpoint, String action, OriginalData result) {
		Log.d("TCPBaseDrive", "客户端读取数据回调" + BytesUtils.toHexStringForLog(result.getBodyBytes()));
		// Reads owner.listener on each callback, so setting or clearing it later takes effect.
		com.inuker.bluetooth.library.connect.response.BleNotifyResponse listener = owner.listener;
		if (listener != null) {
			// Only the data is forwarded, tagged "tcpClient", with the other two arguments null.
			// On the main thread, as BLE notifications arrive: the parsers post to LiveData there.
			new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNotify("tcpClient", null, null, result.getBodyBytes()));
		}
	}

	@Override
	public void onSocketConnectionFailed(ConnectionInfo endpoint, String action, Exception ex) {
		Log.d("TCPBaseDrive", "客户端连接服务器失败");
	}

	@Override
	public void onSocketIOThreadStart(String action) {
	}

	@Override
	public void onSocketWriteResponse(ConnectionInfo endpoint, String action, ISendable sent) {
		Log.d("TCPBaseDrive", "客户端发送数据回调");
	}

	@Override
	public void onSocketIOThreadShutdown(String action, Exception ex) {
	}

	@Override
	public void onSocketConnectionSuccess(ConnectionInfo endpoint, String action) {
		Log.d("TCPBaseDrive", "客户端连接服务器成功,开启心跳");
	}
}
