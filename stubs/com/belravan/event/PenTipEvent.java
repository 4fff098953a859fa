/* Stand-in for the smartpen platform: a pen tip event; id 100 is a pen down, 103 a double tap. */
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.afp.Region;

public class PenTipEvent extends PaperEvent {
    public PenTipEvent(int id, long time, PageInstance page, Region region) {
        super(id, time, page, region);
    }

    public String toString() {
        return "PenTipEvent " + getId() + " at " + getTime();
    }
}
