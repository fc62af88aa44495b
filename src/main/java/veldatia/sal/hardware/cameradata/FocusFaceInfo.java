package veldatia.sal.hardware.cameradata;

/**
 * Rectangle of a face the camera follows.
 */
public class FocusFaceInfo {
    public final int id;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Stores the values as given; no ordering of the edges is enforced.
     */
    public FocusFaceInfo(int id, int left, int top, int right, int bottom) {
        this.id = id;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
