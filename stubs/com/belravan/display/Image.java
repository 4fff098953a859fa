/* Stand-in for the smartpen platform: a named image of a given size. */
package com.belravan.display;

public class Image {
    private final String name;
    private final int width;
    private final int height;

    public Image(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String toString() {
        return name;
    }
}
