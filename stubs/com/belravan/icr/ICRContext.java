/*
 * Stand-in for the smartpen platform: the handwriting engine. It reads each stroke as the text the
 * stroke carries and reports a user pause when no pen down follows the last stroke within the
 * inactivity time.
 */
package com.belravan.icr;

import com.belravan.afp.PageInstance;
import com.belravan.event.HWRListener;
import com.belravan.event.StrokeEvent;
import com.belravan.geom.Rectangle;
import com.belravan.geom.Shape;

import java.util.Timer;
import java.util.TimerTask;

public class ICRContext {
    private final int inactivityMillis;
    private final HWRListener listener;
    private final Timer timer = new Timer(true);
    private TimerTask pause;
    private boolean disposed;
    private Resource[] resources;
    private String text = "";
    private Rectangle textBounds;

    public ICRContext(int inactivityMillis, HWRListener listener) {
        this.inactivityMillis = inactivityMillis;
        this.listener = listener;
    }

    public Resource createAKSystemResource(String name) {
        return new Resource(name);
    }

    public Resource createSKSystemResource(String name) {
        return new Resource(name);
    }

    public Resource createLKSystemResource(String name) {
        return new Resource(name);
    }

    public Resource createAppResource(String name) {
        return new Resource(name);
    }

    public void addResourceSet(Resource[] resources) {
        this.resources = resources;
    }

    /** Recognises the stroke written on the page at that time. */
    public void addStroke(PageInstance page, final long time) {
        StrokeEvent stroke = page.getStroke(time);
        if (stroke.getText() == null) {
            listener.hwrError(time, "Stroke at " + time + " not recognised");
            return;
        }
        final String result;
        synchronized (this) {
            text += stroke.getText();
            textBounds = textBounds == null ? stroke.getBounds() : Shape.getUnion(textBounds, stroke.getBounds());
            result = text;
        }
        listener.hwrResult(time, result);
        synchronized (this) {
            if (disposed) {
                return;
            }
            notifyPenDown(time);
            pause = new TimerTask() {
                public void run() {
                    synchronized (ICRContext.this) {
                        if (pause != this) {
                            return;
                        }
                        pause = null;
                    }
                    // Called outside this lock, as the listener takes its own.
                    listener.hwrUserPause(time, result);
                }
            };
            timer.schedule(pause, inactivityMillis);
        }
    }

    /** Stops the inactivity timer. */
    public synchronized void notifyPenDown(long time) {
        if (pause != null) {
            pause.cancel();
            pause = null;
        }
    }

    public synchronized void clearStrokes() {
        text = "";
        textBounds = null;
    }

    public synchronized Rectangle getTextBoundingBox() {
        return textBounds;
    }

    public synchronized void dispose() {
        disposed = true;
        pause = null;
        timer.cancel();
    }
}
