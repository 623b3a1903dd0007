/*
 * Gives empty bodies for the status, packet, failure, response and closed callbacks, so subclasses
 * override only what they need; being abstract, it leaves onWarning, onLog and onTraceError to
 * subclasses.
 */
package app.config.channel.listener;

import app.base.error.Packet;
import app.base.message.Response;
import app.base.message.Result;
import app.config.channel.Endpoint;

public abstract class SessionListenerAdapter implements SessionListener {
	@Override
	public void onStatus(Endpoint server, Result status) {
	}
	
	@Override
	public void onPacket(Endpoint server, String func, Packet packet) {
	}
	
	@Override
	public void onFailure(Endpoint endpoint, String func, Exception error) {
	}
	
	@Override
	public void onResponse(Endpoint server, String func, Response response) {
	}
	
	@Override
	public void onClosed(Endpoint endpoint, String func) {
	}
	
	
}
