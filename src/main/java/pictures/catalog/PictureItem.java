/*
 * Serializable record of one catalogue picture: a path, a size value, a numeric id and a
 * VelnoViaItem payload that stays null unless set; SceneFragment reads one back as its "param1"
 * argument.
 */
package pictures.catalog;

import app.velnovia.VelnoViaItem;

import java.io.Serializable;

public class PictureItem implements Serializable {

    public VelnoViaItem payload;
    public int size = 0;
    public String path = "";
    public int id;

    public PictureItem() {
    }

    public PictureItem(String path, int size, int id) {
        this.size = size;
        this.path = path;
        this.id = id;
    }
}
