/* Stand-in for the smartpen platform: the strokes stored for a page. */
package com.belravan.storage;

import com.belravan.afp.PageInstance;
import com.belravan.geom.Rectangle;

public class StrokeStorage {
    private final PageInstance page;

    public StrokeStorage(PageInstance page) {
        this.page = page;
    }

    /** The bounds of the stroke written on the page at that time. */
    public Rectangle getStrokeBoundingBox(long time) {
        return page.getStroke(time).getBounds();
    }
}
