package unnamed;

/**
 * A background or overlay of the editor: its thumbnail and the full drawable that choosing it
 * applies.
 */
public class ThumbItem {
    public final int thumb;
    public final int full;

    public ThumbItem(int thumb, int full) {
        this.thumb = thumb;
        this.full = full;
    }
}
