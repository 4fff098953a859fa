/* Stand-in for the smartpen platform: the context a penlet runs in, with the pen's display and handwriting engine. */
package com.belravan.penlet;

import com.belravan.display.Display;
import com.belravan.event.HWRListener;
import com.belravan.icr.ICRContext;

public class PenletContext {
    private final Display display = new Display(18);

    public Display getDisplay() {
        return display;
    }

    public ICRContext getICRContext(int inactivityMillis, HWRListener listener) {
        return new ICRContext(inactivityMillis, listener);
    }
}
