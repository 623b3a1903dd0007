/*
 * Holds one value that may be absent, with a null value field meaning empty. The value constructor
 * rejects null with a NullPointerException, so empty holders come only from the no-argument
 * constructor or EMPTY. equals and hashCode look only at the contained value, so any two empty
 * holders are equal and hash to 0.
 */
package app.gif;

import java.util.NoSuchElementException;
import java.util.Objects;

public class Optional<T> {

    public static final Optional<?> EMPTY = new Optional<>();

    public final T value;

    public Optional() {
        this.value = null;
    }

    public Optional(T value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * Throws NoSuchElementException when empty; check isPresent first or use orElse.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    // Returns the value, or other when empty.
    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Optional)) {
            return false;
        } else {
            Optional other = (Optional)obj;
            return Objects.equals(value, other.value);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null ? String.format("Optional[%s]", value) : "Optional.empty";
    }
}
