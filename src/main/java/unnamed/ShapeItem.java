package unnamed;

/**
 * A shape of the shape screen: its thumbnail and the shape that choosing it shows.
 */
public class ShapeItem {
    public final int thumb;
    public final int shape;

    public ShapeItem(int thumb, int shape) {
        this.thumb = thumb;
        this.shape = shape;
    }
}
