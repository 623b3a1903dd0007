package app.util.bound;

import app.base.message.Message2;

/**
 * Marker interface with no members; it only constrains E to Message2.
 */
public interface Bounded<E extends Message2> {

}
