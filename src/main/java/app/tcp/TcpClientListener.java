package app.tcp;

import android.util.Log;

/**
 * Socket callback listener. Only {@link #c} forwards read data to the owner's
 * listener; the other callbacks only log.
 */
public class TcpClientListener extends e.s.a.b.a.b.b.c.b {

	public final TcpDriver owner;

	public TcpClientListener(TcpDriver owner) {
		this.owner = owner;
	}

	@Override
	public void a(e.s.a.b.a.b.b.a endpoint, String action, Exception ex) {
		Log.d("TCPBaseDrive", "断开服务器连接");
	}

	@Override
	public void b(e.s.a.b.a.b.b.a endpoint, e.s.a.a.b.d.b pulse) {
		Log.d("TCPBaseDrive", "客户端发送心跳包");
	}

	@Override
	public void c(e.s.a.b.a.b.b.a endpoint, String action, e.s.a.a.c.a result) {
		Log.d("TCPBaseDrive", "客户端读取数据回调" + e.p.a.b.a.N(result.a()));
		// Reads owner.listener on each callback, so setting or clearing it later takes effect.
		e.i.a.a.m.k.d_2 listener = owner.listener;
		if (listener != null) {
			// Only the data is forwarded, tagged "tcpClient", with the other two arguments null.
			listener.onNotify("tcpClient", null, null, result.a());
		}
	}

	@Override
	public void d(e.s.a.b.a.b.b.a endpoint, String action, Exception ex) {
		Log.d("TCPBaseDrive", "客户端连接服务器失败");
	}

	@Override
	public void e(String action) {
	}

	@Override
	public void f(e.s.a.b.a.b.b.a endpoint, String action, e.s.a.a.b.d.c_2 sent) {
		Log.d("TCPBaseDrive", "客户端发送数据回调");
	}

	@Override
	public void g(String action, Exception ex) {
	}

	@Override
	public void h(e.s.a.b.a.b.b.a endpoint, String action) {
		Log.d("TCPBaseDrive", "客户端连接服务器成功,开启心跳");
	}
}
