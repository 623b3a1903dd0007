package app.config.channel;

import java.io.Serializable;

public final class Endpoint implements Serializable, Cloneable {
	public String host;
	public int port;
	public Endpoint next;
	
	public Endpoint(String host, int port) {
		this.host = host;
		this.port = port;
	}
	
	/**
	 * Copies host and port and deep-copies the chain of following endpoints.
	 *
	 * @return a copy of this endpoint.
	 */
	@Override
	public Endpoint clone() {
		Endpoint self = new Endpoint(host, port);
		if (next != null) {
			self.next = next.clone();
		}
		
		return self;
	}
	
	/**
	 * Equality ignores the next chain, so endpoints with different successors still compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Endpoint)) return false;
		
		Endpoint other = (Endpoint)(o);
		if (this.port != other.port) {
			return false;
		}
		
		return this.host.equals(other.host);
	}
	
	@Override
	public int hashCode() {
		int result = host.hashCode();
		// For example, host hash 7 and port 80 give 31*7+80 = 297.
		result = 31 * result + port;
		return result;
	}
}
