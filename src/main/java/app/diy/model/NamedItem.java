/*
 * Both fields are public and can be changed freely after construction.
 */
package app.diy.model;

/** 名称与序号；构造时只记录名称，序号保持 0 */
public class NamedItem {
	public String name = "";
	public int index = 0;

	public NamedItem(String name, int index) {
		this.name = name;
	}
}
