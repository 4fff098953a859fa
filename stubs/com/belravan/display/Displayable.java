/* Stand-in for the smartpen platform: what the pen's display can show. */
package com.belravan.display;

public abstract class Displayable {
}
