/*
 * One DIY list row: a display name and the storage id used to load and save its property set.
 */
package app.mural.diy;

public class MuralListItem {

    public String name = "DIY-1"; //DIY 列表名称
    public int listId = 0; //数据的存储编号

    public MuralListItem() {
    }

    public MuralListItem(String name, int listId) {
        this.name = name;
        this.listId = listId;
    }

}
