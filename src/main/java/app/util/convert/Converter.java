package app.util.convert;

/**
 * encode and decode share one signature, from T to E.
 */
public interface Converter<T, E> {
	E encode(T object);
	
	E decode(T object);
}
