package app.base.header;

/**
 * Header of a framed channel message; length() is its size in bytes.
 */
public interface Header {
    int length();
}
