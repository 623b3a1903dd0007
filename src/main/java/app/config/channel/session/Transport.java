/*
 * Connection abstraction that is configured from a ChannelConfig, started, failed or closed, and
 * converts SessionListeners through Converter's encode and decode, which SessionHandler.attach
 * calls.
 */
package app.config.channel.session;

import app.base.message.Response;
import app.config.channel.ChannelConfig;
import app.config.channel.Endpoint;
import app.config.channel.listener.SessionListener;
import app.util.convert.Converter;

public interface Transport extends Converter<SessionListener, Transport> {
	void addListener(Endpoint endpoint);
	void start();
	void fail(Exception error);
	void close();
	
	Transport configure(ChannelConfig config);
	ChannelConfig getConfig();
	
	Endpoint getEndpoint();
	Object process(Response response);
	
	boolean isConnected();
	
}
