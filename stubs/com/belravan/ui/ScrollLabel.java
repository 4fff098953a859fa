/* Stand-in for the smartpen platform: a line of text on the pen's display. */
package com.belravan.ui;

import com.belravan.display.AttributedText;
import com.belravan.display.Displayable;

public class ScrollLabel extends Displayable {
    private String text;

    public void draw(String text, boolean scroll) {
        this.text = text;
        System.out.println("display: " + text);
    }

    public void draw(AttributedText text, boolean scroll) {
        draw(text.toString(), scroll);
    }

    public String getText() {
        return text;
    }
}
