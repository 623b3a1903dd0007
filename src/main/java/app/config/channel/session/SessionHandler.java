/*
 * Base session listener that also holds its bound transport, a flag requesting a reset on the next
 * attach, and a set of exception classes. Status, packet, log, response and trace callbacks do
 * nothing here; failure, warning and closed remain abstract.
 */
package app.config.channel.session;

import app.base.error.Packet;
import app.base.message.Response;
import app.base.message.Result;
import app.config.channel.Endpoint;
import app.config.channel.listener.SessionListener;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SessionHandler implements SessionListener {
	public volatile Transport transport;
	public volatile boolean pendingReset;
	public volatile Set<Class<? extends Exception>> exceptionClasses = new LinkedHashSet<Class<? extends Exception>>();
	
	@Override
	public void onStatus(Endpoint server, Result status) {
	
	}
	
	@Override
	public void onPacket(Endpoint server, String func, Packet packet) {
	
	}
	
	@Override
	public void onLog(String message) {
	
	}
	
	@Override
	public void onResponse(Endpoint server, String func, Response response) {
	}
	
	@Override
	public void onTraceError(String message, Exception error) {
	
	}
	
	public synchronized void attach(Transport transport) {
		if (pendingReset) {
			reset();
		}
		pendingReset = false;
		this.transport = transport;
		// Transport converts SessionListener values, so encode receives this handler; this runs
		// only after the field is assigned.
		this.transport.encode(this);
	}
	
	public void reset() {
		throw null;
	}
}
