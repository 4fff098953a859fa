package com.belravan.ext.ui;

import static org.junit.Assert.assertEquals;

import com.belravan.display.Image;
import com.belravan.penlet.Penlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SlotMachineTest {
    private static Image[] images(String prefix, int count, int width) {
        Image[] images = new Image[count];
        for (int i = 0; i < count; i++) {
            images[i] = new Image(prefix + i, width, 10);
        }
        return images;
    }

    @Test
    public void reelsMoveAndPaintLeftToRight() {
        SlotMachine machine = new SlotMachine();
        // The first reel gets a second image set; in the painted output an "s" image appears only
        // at the selected reel's current position, s1 at position 1.
        machine.addReel(images("a", 3, 8), images("s", 3, 8));
        machine.addSeparator(new Image("sep", 2, 18));
        // A null separator draws nothing and takes no width.
        machine.addSeparator(null);
        machine.addReel(images("b", 2, 6));
        assertEquals(2, machine.getReelCount());

        // Position -1 on a three-image reel wraps to 2, and moving by 2 from there gives 4, which
        // wraps to 1.
        machine.setReelPosition(0, -1);
        assertEquals(2f, machine.getReelPosition(0), 0f);
        machine.moveReel(0, 2);
        assertEquals(1f, machine.getReelPosition(0), 0f);
        machine.selectReel(0, true);
        // Worked example: a whole position puts the current image at y (18 - 10) / 2 = 4, and 0.5
        // moves b0 up half an image height to 4 - 5 = -1.
        machine.setReelPosition(1, 0.5f);
        machine.selectReel(1, true);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // the pen's display (18 pixels high) paints a canvas when it is made current
            new Penlet().getContext().getDisplay().setCurrent(machine);
        } finally {
            System.setOut(out);
        }
        // Reel 0 is 8 wide, so the separator sits at x 8, and reel 1 starts at 8 + 2 = 10.
        assertEquals("draw s1 at 0,4\ndraw a0 at 0,-6\ndraw a2 at 0,-16\ndraw a2 at 0,14\ndraw a0 at 0,24\n"
            + "draw sep at 8,0\n"
            + "draw b0 at 10,-1\ndraw b1 at 10,-11\ndraw b1 at 10,9\ndraw b0 at 10,19\n",
            printed.toString().replace(System.getProperty("line.separator"), "\n"));
    }
}
