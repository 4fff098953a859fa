/* Stand-in for the smartpen platform: draws on the pen's display, printing a line a drawn image. */
package com.belravan.display;

public class Graphics {
    private final int clipHeight;

    public Graphics(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void drawImage(Image image, int x, int y) {
        System.out.println("draw " + image + " at " + x + "," + y);
    }
}
