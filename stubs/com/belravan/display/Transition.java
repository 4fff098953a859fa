/* Stand-in for the smartpen platform: a transition between displayables. */
package com.belravan.display;

public class Transition {
    public static final Transition DEFAULT = new Transition();
}
