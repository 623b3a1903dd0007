package gif.locality.ui;

/**
 * Holder for one list entry. Each constructor fills one source field and records the item's place
 * in order.
 */
public class VideoItem {
    public String name;
    public String path;
    public boolean checked = false;
    public int order = 0;
    public byte[] thumbnail;
    public String url;
    public int rank = 0;
    /**
     * For videos the list screens store the duration (ms) here; the adapters show it as a time.
     */
    public long lastModified;
    /**
     * File size in bytes, from MediaStore.
     */
    public long size;

    public VideoItem() {
    }

    public VideoItem(byte[] thumbnail, int position) {
        this.thumbnail = thumbnail;
        order = position;
    }

    public VideoItem(String url, int position) {
        this.url = url;
        order = position;
    }

    public VideoItem(int rank, int position) {
        this.rank = rank;
        order = position;
    }
}
