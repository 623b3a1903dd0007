package app.tcp;

public class TcpDriver {

	public e.s.a.b.a.b.b.d.c_2 connection;

	public e.s.a.b.a.b.b.c.b client;

	public e.i.a.a.m.k.d_2 listener;

	/**
	 * False while connection is null, otherwise whatever k() reports.
	 */
	public boolean isConnected() {
		e.s.a.b.a.b.b.d.c_2 conn = this.connection;
		return conn != null && conn.k();
	}
}
