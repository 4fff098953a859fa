/* Stand-in for the smartpen platform: operations on shapes. */
package com.belravan.geom;

public class Shape {
    /** The smallest rectangle holding both. */
    public static Rectangle getUnion(Rectangle a, Rectangle b) {
        int x = Math.min(a.getX(), b.getX());
        int y = Math.min(a.getY(), b.getY());
        int right = Math.max(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        int bottom = Math.max(a.getY() + a.getHeight(), b.getY() + b.getHeight());
        return new Rectangle(x, y, right - x, bottom - y);
    }
}
