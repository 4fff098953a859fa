/* Stand-in for the smartpen platform: the base of a penlet's plugins, handed pen events by the penlet. */
package com.belravan.penlet;

import com.belravan.display.Display;
import com.belravan.event.PenTipEvent;
import com.belravan.event.StrokeEvent;

public abstract class AbstractPenletPlugin {
    private final Penlet penlet;
    protected boolean active;

    public AbstractPenletPlugin(Penlet penlet, boolean active) {
        this.penlet = penlet;
        this.active = active;
    }

    public Penlet getPenlet() {
        return penlet;
    }

    public Display getDisplay() {
        return penlet.getContext().getDisplay();
    }

    public void activate() throws PenletStateChangeException {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public boolean onPenTipEvent(PenTipEvent event) {
        return false;
    }

    public boolean onStrokeEvent(StrokeEvent event) {
        return false;
    }
}
