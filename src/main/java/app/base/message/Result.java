package app.base.message;

/**
 * A status reported by a channel session (SessionListener.onStatus).
 */
public interface Result {
}
