package app.mural.diy;

import java.util.ArrayList;

/**
 * 壁画灯 DIY 列表数据封装类
 */
public class MuralDiyList {

    /**
     * Last id handed out. SaveClickListener pre-increments it, so the next new project gets nextId
     * + 1.
     */
    public int nextId = 0;           //最近分配的 DIY 编号
    public ArrayList<MuralListItem> items = new ArrayList<>();          //显示在DIY列表中的数据信息实例集合

}
