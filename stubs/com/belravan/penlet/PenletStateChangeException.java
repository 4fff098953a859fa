/* Stand-in for the smartpen platform: thrown when a penlet or plugin cannot change its state. */
package com.belravan.penlet;

public class PenletStateChangeException extends Exception {
    public PenletStateChangeException(String message) {
        super(message);
    }

    public PenletStateChangeException(Throwable cause) {
        super(cause);
    }
}
