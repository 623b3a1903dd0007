/*
 * Holds a single mutable int index that callers can share and update.
 */
package app.diy.model;

/** 索引包装类 */
public class IndexHolder {
	public int index;

	public IndexHolder(int index, int i) {
		this.index = index;
	}
}
