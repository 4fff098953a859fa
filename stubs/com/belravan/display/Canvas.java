/* Stand-in for the smartpen platform: a displayable that paints itself. */
package com.belravan.display;

public abstract class Canvas extends Displayable {
    protected abstract void paint(Graphics g);
}
