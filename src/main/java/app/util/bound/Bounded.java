package app.util.bound;

import app.base.message.Options;

/**
 * Marker interface with no members; it only constrains E to Options.
 */
public interface Bounded<E extends Options> {

}
