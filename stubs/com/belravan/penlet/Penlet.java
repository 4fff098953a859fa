/* Stand-in for the smartpen platform: a penlet, the application the pen runs. */
package com.belravan.penlet;

public class Penlet {
    private final PenletContext context = new PenletContext();

    public PenletContext getContext() {
        return context;
    }
}
