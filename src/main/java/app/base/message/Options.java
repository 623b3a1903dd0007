package app.base.message;

/**
 * Marks the option holders that a channel exchanges (see ChannelConfig, Bounded).
 */
public interface Options {
}
