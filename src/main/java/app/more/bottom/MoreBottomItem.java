/*
 * Describes one scene in the bottom dialog: its row number, scene id, label and collected flag,
 * with equality over the first three only.
 */
package app.more.bottom;

public class MoreBottomItem {
    public boolean collected = false;
    public int num = 0;
    public int sceneId = 0;
    public String label = "0";

    public MoreBottomItem() {
    }

    public MoreBottomItem(int num, int sceneId, String label) {
        this.collected = false;
        this.num = num;
        this.sceneId = sceneId;
        this.label = label;
    }

    /**
     * Compares num, sceneId and a null-tolerant label; collected is ignored, so (1, 5, "A")
     * collected equals (1, 5, "A") uncollected. Any other type falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MoreBottomItem) {
            MoreBottomItem velnoViaItem = (MoreBottomItem) obj;
            if (this.num == velnoViaItem.num && this.sceneId == velnoViaItem.sceneId && (this.label == null ? velnoViaItem.label == null : this.label.equals(velnoViaItem.label))) {

                return true;

            } else {

                return false;
            }
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "MoreBottomClass{" +
                "num=" + num +
                ", collect=" + collected +
                ", scene_id=" + sceneId +
                '}';
    }
}
