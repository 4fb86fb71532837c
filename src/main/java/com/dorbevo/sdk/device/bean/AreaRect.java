/*
 * Mutable holder of four public int coordinates, with a toString that prints all four.
 */
package com.dorbevo.sdk.device.bean;

public class AreaRect {
    public int ltX;
    public int ltY;
    public int rbX;
    public int rbY;

    public AreaRect() {
    }

    public String toString() {
        return "AreaRect{ltX=" + this.ltX + ", ltY=" + this.ltY + ", rbX=" + this.rbX + ", rbY=" + this.rbY + '}';
    }
}
