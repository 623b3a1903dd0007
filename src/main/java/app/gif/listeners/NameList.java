/*
 * Gson-mapped list of saved DIY item names that DiyManager.loadList reads.
 */
package app.gif.listeners;

import java.util.ArrayList;

public class NameList {
    public ArrayList<String> names = new ArrayList<>();//已保存的DIY项目名称
}
