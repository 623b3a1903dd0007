package app.tcp;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

/**
 * The constructor ignores its sender. A frame from the device is one length byte followed by
 * that many bytes (the 0xAA command frame that the listener passes on).
 */
public class DefaultProtocol implements IReaderProtocol {

	public DefaultProtocol(TcpDriver sender) {
	}

	@Override
	public int getHeaderLength() {
		return 1;
	}

	@Override
	public int getBodyLength(byte[] header, ByteOrder byteOrder) {
		return header[0] & 0xFF;
	}

}
