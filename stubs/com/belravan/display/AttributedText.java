/* Stand-in for the smartpen platform: text with attributes; the stand-in keeps the text alone. */
package com.belravan.display;

public class AttributedText {
    private final String text;

    private AttributedText(String text) {
        this.text = text;
    }

    public static AttributedText parseEnriched(String text, Object attributes) {
        return new AttributedText(text);
    }

    public String toString() {
        return text;
    }
}
