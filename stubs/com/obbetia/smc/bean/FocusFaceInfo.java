package com.obbetia.smc.bean;

/**
 * Stand-in for the smart-camera effect service's face rectangle.
 */
public class FocusFaceInfo {
    private final int id;
    private final int posLeft;
    private final int posTop;
    private final int posRight;
    private final int posBottom;

    public FocusFaceInfo(int id, int posLeft, int posTop, int posRight, int posBottom) {
        this.id = id;
        this.posLeft = posLeft;
        this.posTop = posTop;
        this.posRight = posRight;
        this.posBottom = posBottom;
    }

    public int getId() {
        return id;
    }

    public int getPosLeft() {
        return posLeft;
    }

    public int getPosTop() {
        return posTop;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosBottom() {
        return posBottom;
    }
}
