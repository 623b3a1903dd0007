/*
 * Holds two mutable ints, both set by the constructor.
 */
package app.diy.model;

/** 整数对 */
public class IntPair {
	public int first, second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
