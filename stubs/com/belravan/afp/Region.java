/* Stand-in for the smartpen platform: a region of the paper; area id 0 is plain paper. */
package com.belravan.afp;

public class Region {
    private final int areaId;

    public Region(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String toString() {
        return "area " + areaId;
    }
}
