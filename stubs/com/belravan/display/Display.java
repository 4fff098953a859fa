/* Stand-in for the smartpen platform: the pen's display. A Canvas made current is painted at once. */
package com.belravan.display;

public class Display {
    private final int height;
    private Displayable current;

    public Display(int height) {
        this.height = height;
    }

    public void setCurrent(Displayable displayable) {
        current = displayable;
        if (displayable instanceof Canvas) {
            ((Canvas) displayable).paint(new Graphics(height));
        }
    }

    public Displayable getCurrent() {
        return current;
    }

    /** The stand-in shows no transitions. */
    public void setTransition(Transition transition) {
    }
}
