/* Stand-in for the smartpen platform: an event of the pen on the paper. */
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.afp.Region;

public class PaperEvent {
    private final int id;
    private final long time;
    private final PageInstance page;
    private final Region region;

    public PaperEvent(int id, long time, PageInstance page, Region region) {
        this.id = id;
        this.time = time;
        this.page = page;
        this.region = region;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public PageInstance getPageInstance() {
        return page;
    }

    public Region getRegion() {
        return region;
    }
}
