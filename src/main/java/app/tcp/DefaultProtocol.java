package app.tcp;

/**
 * The constructor ignores its sender; a() always returns 1.
 */
public class DefaultProtocol implements e.s.a.a.d.a {

	public DefaultProtocol(TcpDriver sender) {
	}

	@Override
	public int a() {
		return 1;
	}

}
