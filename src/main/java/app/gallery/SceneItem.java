/*
 * Serializable scene record. It can be built from a name and dimensions, from raw bytes and a
 * mode, or empty, and each constructor fills only the fields it takes. The setSize method is the
 * only place that derives dataSize, as three bytes per cell; for example, 16 x 8 gives 384.
 */
package app.gallery;

import app.diy.model.NamedItem;
import app.gif.tailor.DiyTailorProperty;

import java.io.Serializable;

public class SceneItem implements Serializable {
    public String name;
    public byte[] thumbnail;
    public byte[] rawData;

    public int width;
    public int height;
    public int mode;
    public DiyTailorProperty colorInfo;
    public NamedItem meta;
    public int dataSize;
    public int[][] pixels;
    public SceneItem(String name, int width, int height, int mode) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }
    public SceneItem(byte[] rawData,int mode) {

        this.rawData=rawData;
        this.mode = mode;
    }
    public SceneItem() {

    }
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        // None of the constructors sets dataSize, so it stays 0 until setSize is called.
        this.dataSize = width * height * 3;
    }
}
