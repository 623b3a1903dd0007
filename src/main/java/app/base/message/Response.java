package app.base.message;

/**
 * A response read from a channel session; handed to SessionListener.onResponse and
 * Transport.process.
 */
public interface Response {
}
