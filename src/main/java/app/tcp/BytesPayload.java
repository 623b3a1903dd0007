package app.tcp;

public class BytesPayload implements e.s.a.a.b.d.c_2 {

	private final byte[] payload;

	/**
	 * Stores the array reference as given; owner is not kept.
	 */
	public BytesPayload(TcpDriver owner, byte[] payload) {
		this.payload = payload;
	}

	@Override
	public byte[] l() {
		return this.payload;
	}
}
