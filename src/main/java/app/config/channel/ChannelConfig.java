/*
 * Mutable channel options record of public fields: mode, encryption, buffer sizes, timeout, byte
 * orders, session handler and header, all read and written directly.
 */
package app.config.channel;

import app.base.header.Header;
import app.base.message.Options;
import app.config.channel.session.SessionHandler;

import java.nio.ByteOrder;

public class ChannelConfig implements Options {
	public enum Mode {
		SIMPLEX,
		DUPLEX
	}
	
	
	public boolean enabled;
	public Mode mode;
	public boolean encrypted;
	public int readBufferSize;
	public int writeBufferSize;
	public int bufferSize;
	public long timeout;
	public ByteOrder bufferOrder;
	public ByteOrder byteOrder;
	public SessionHandler handler;
	public Header header;
}
