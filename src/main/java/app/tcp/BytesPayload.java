/*
 * Sendable that returns the exact byte array it was given; the owner argument is not kept.
 */
package app.tcp;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

public class BytesPayload implements ISendable {

	private final byte[] payload;

	public BytesPayload(TcpDriver owner, byte[] payload) {
		this.payload = payload;
	}

	@Override
	public byte[] parse() {
		return this.payload;
	}
}
