package app.base.error;

/**
 * A packet reported to SessionListener.onPacket.
 */
public interface Packet {
}
