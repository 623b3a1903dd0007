/*
 * Identifies one scene in the loop list by group number, scene number, animation direction and an
 * optional name. Equality drives every contains, indexOf and remove on the chosen-scene list, so
 * it decides what counts as already chosen. Group 15 matches by name; other groups by group and
 * scene number.
 */
package app.velnovia;

import app.diy.model.EffectMode;

//场景模式类
public class VelnoViaItem {

    public String name;

    /**
     * -1 marks an unset group.
     */
    public int groupNum = -1;

    /**
     * Stays -1 for items made with the name-only constructor.
     */
    public int sceneNum = -1;

    public EffectMode direction = EffectMode.STATIC;


    public VelnoViaItem(int groupNum, int sceneNum, EffectMode direction) {
        this.groupNum = groupNum;
        this.sceneNum = sceneNum;
        this.direction = direction;

    }

    public VelnoViaItem(int groupNum, int sceneNum, EffectMode direction, String name) {
        this.groupNum = groupNum;
        this.sceneNum = sceneNum;
        this.direction = direction;
        this.name = name;
    }

    /**
     * Leaves sceneNum at -1 and direction STATIC, so such items match by name in group 15 and by
     * group plus -1 otherwise.
     */
    public VelnoViaItem(int groupNum, String name) {
        this.groupNum = groupNum;
        this.name = name;
    }

    /**
     * For example (15, 3, name "A") equals (15, 7, name "A"), while (2, 3) equals (2, 3) whatever
     * the names or directions. Group 15 items need a non-null name, or this throws
     * NullPointerException. Other types fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {

        //判断是否相等
        if (obj instanceof VelnoViaItem) {
            VelnoViaItem velnoViaItem = (VelnoViaItem) obj;
            //第15组需要用名字匹配
            if (this.groupNum == 15) {
                if (this.groupNum == velnoViaItem.groupNum && this.name.equals(velnoViaItem.name)) {
                    return true;
                } else {
                    return false;
                }
            }
            if (this.groupNum == velnoViaItem.groupNum && this.sceneNum == velnoViaItem.sceneNum) {
                return true;

            } else {

                return false;
            }
        }
        return super.equals(obj);
    }


    /**
     * Calls direction.get(), so direction must not be null here.
     */
    @Override
    public String toString() {
        return "scene_loop_class [" +
                "group_num=" + groupNum +
                ", scene_num=" + sceneNum +
                ", direction=" + direction.get() +
                ']';
    }
}
