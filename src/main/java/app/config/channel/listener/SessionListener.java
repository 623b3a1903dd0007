/*
 * Callback contract through which a transport reports status, packets, responses, failures,
 * warnings and closure, mostly with the server endpoint and function name involved, plus plain log
 * and trace messages.
 */
package app.config.channel.listener;

import app.base.error.Packet;
import app.base.message.Response;
import app.base.message.Result;
import app.config.channel.Endpoint;

public interface SessionListener {
	void onStatus(Endpoint server, Result status);
	void onPacket(Endpoint server, String func, Packet packet);
	
	void onFailure(Endpoint server, String func, Exception error);
	void onWarning(Endpoint server, String func, Exception error);
	
	void onLog(String message);
	void onTraceError(String message, Exception error);
	
	void onResponse(Endpoint server, String func, Response response);
	
	void onClosed(Endpoint endpoint, String func);
}
