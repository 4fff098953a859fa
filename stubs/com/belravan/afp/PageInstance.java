/* Stand-in for the smartpen platform: a page of dot paper, holding the strokes written on it. */
package com.belravan.afp;

import com.belravan.event.StrokeEvent;

import java.util.Hashtable;

public class PageInstance {
    private final long pageAddress;
    private final Hashtable strokes = new Hashtable();

    public PageInstance(long pageAddress) {
        this.pageAddress = pageAddress;
    }

    public long getPageAddress() {
        return pageAddress;
    }

    public void addStroke(StrokeEvent stroke) {
        strokes.put(new Long(stroke.getTime()), stroke);
    }

    /** The stroke written at that time, or null. */
    public StrokeEvent getStroke(long time) {
        return (StrokeEvent) strokes.get(new Long(time));
    }

    public String toString() {
        return "page " + pageAddress;
    }
}
