/* Stand-in for the smartpen platform: a named resource of the handwriting engine. */
package com.belravan.icr;

public class Resource {
    private final String name;

    public Resource(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
