/*
 * Stand-in for the smartpen platform: a stroke written on a page. Its text is what the stand-in
 * handwriting engine reads it as, null for a stroke it cannot read. Creating it writes it onto its
 * page.
 */
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.geom.Rectangle;

public class StrokeEvent {
    private final long time;
    private final PageInstance page;
    private final Rectangle bounds;
    private final String text;

    public StrokeEvent(long time, PageInstance page, Rectangle bounds, String text) {
        this.time = time;
        this.page = page;
        this.bounds = bounds;
        this.text = text;
        page.addStroke(this);
    }

    public long getTime() {
        return time;
    }

    public PageInstance getPageInstance() {
        return page;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return "StrokeEvent at " + time + " " + bounds;
    }
}
