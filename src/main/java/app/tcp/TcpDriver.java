package app.tcp;

import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

public class TcpDriver {

	/**
	 * Address of the device's TCP server on its Wi-Fi hotspot; a setting so that tests can point
	 * it at localhost.
	 */
	public static String deviceHost = "192.168.4.1";

	public static int devicePort = 8080;

	public IConnectionManager connection;

	public SocketActionAdapter client;

	public com.inuker.bluetooth.library.connect.response.BleNotifyResponse listener;

	/**
	 * False while connection is null, otherwise whatever isConnect() reports.
	 */
	public boolean isConnected() {
		IConnectionManager conn = this.connection;
		return conn != null && conn.isConnect();
	}
}
