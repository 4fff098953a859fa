/* Stand-in for the smartpen platform: something on the paper the user can tap, known by its area id. */
package com.belravan.buttons;

public interface Bookmarkable {
    int getBookmarkAreaId();
}
