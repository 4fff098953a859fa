/*
 * Drives the handwriting plugin with hand-built pen-down and stroke events, where each stroke
 * carries the text the recogniser returns, and checks how an acquisition ends. It can end after
 * the inactivity pause, on a double tap, or with an error status for a tap on another area, a page
 * change or an unreadable stroke. The time field grows with each write, so every stroke has its
 * own timestamp and x position. endsWithin polls isActive because the pause ends the acquisition
 * after the event calls have returned.
 */
package com.belravan.ext.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belravan.afp.PageInstance;
import com.belravan.afp.Region;
import com.belravan.event.PenTipEvent;
import com.belravan.event.StrokeEvent;
import com.belravan.geom.Rectangle;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.PenletStateChangeException;
import com.belravan.ui.ScrollLabel;

import org.junit.Test;

public class AcquireHWPluginTest {
    /**
     * Area id 0, used here as plain paper; the pen down on area 5 shows what another area does.
     */
    private static final Region PAPER = new Region(0);
    private final Penlet penlet = new Penlet();
    private final PageInstance page = new PageInstance(1);
    /**
     * Timestamp of the last write; it starts at 0 for each test.
     */
    private long time;

    /**
     * Adds a resource before activating, since activate without one throws, as the second test
     * shows.
     */
    private AcquireHWPlugin activePlugin(int inactivityMillis) throws PenletStateChangeException {
        AcquireHWPlugin plugin = new AcquireHWPlugin(penlet);
        plugin.addAKSystemResource("en");
        plugin.setHWRInactivityTime(inactivityMillis);
        plugin.activate();
        return plugin;
    }

    /** A pen down and a stroke on plain paper, read as the text given (null: unreadable). */
    private void write(AcquireHWPlugin plugin, PageInstance on, String text) {
        // Worked example: the first write is at time 100, so the stroke's x is 10, and the second
        // is at 200 with x 20.
        time += 100;
        plugin.onPenTipEvent(new PenTipEvent(100, time, on, PAPER));
        plugin.onStrokeEvent(new StrokeEvent(time, on, new Rectangle((int) time / 10, 5, 8, 12), text));
    }

    /**
     * Checks every 10 ms until the plugin is inactive or the time runs out, then tells whether it
     * ended.
     */
    private static boolean endsWithin(AcquireHWPlugin plugin, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (plugin.isActive() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return !plugin.isActive();
    }

    @Test
    public void acquiresTextAfterTheUserPauses() throws Exception {
        AcquireHWPlugin plugin = activePlugin(300);
        plugin.setDisplayOnResult(true, new AcquireHWPlugin.DisplayFilter() {
            public Object filter(String text) {
                return text.toUpperCase();
            }
        });
        write(plugin, page, "h");
        write(plugin, page, "i");
        assertTrue(endsWithin(plugin, 3000));
        assertEquals("hi", plugin.getResult());
        assertEquals(AcquireHWPlugin.RESULT_OK, plugin.getResultStatus());
        // Strokes at x 10 and x 20, each 8 wide and 12 high at y 5, join into x 10, width 28 - 10
        // = 18.
        assertEquals("[x=10, y=5, width=18, height=12]", plugin.getResultBounds().toString());
        // The label shows the filter's uppercased text, while getResult keeps the raw text.
        assertEquals("HI", ((ScrollLabel) penlet.getContext().getDisplay().getCurrent()).getText());
    }

    @Test
    public void errorPathsEndTheAcquiring() throws Exception {
        AcquireHWPlugin plugin = new AcquireHWPlugin(penlet);
        try {
            plugin.activate();
            fail("activated without resources");
        } catch (PenletStateChangeException expected) {
            assertFalse(plugin.isActive());
        }

        plugin = activePlugin(5000);
        // A pen down on area 5 sets the overlapped status at once, and the following stroke ends
        // the acquisition.
        plugin.onPenTipEvent(new PenTipEvent(100, 1, page, new Region(5)));
        assertEquals(AcquireHWPlugin.RESULT_OVERLAPPED, plugin.getResultStatus());
        plugin.onStrokeEvent(new StrokeEvent(1, page, new Rectangle(0, 0, 1, 1), "x"));
        assertFalse(plugin.isActive());

        plugin = activePlugin(5000);
        write(plugin, page, "a");
        // A pen down on another page gives the page-changed status.
        plugin.onPenTipEvent(new PenTipEvent(100, time + 1, new PageInstance(2), PAPER));
        assertEquals(AcquireHWPlugin.RESULT_PAGE_CHANGED, plugin.getResultStatus());

        plugin = activePlugin(5000);
        write(plugin, page, "a");
        // A stroke with null text gives the HWR error status and ends the acquisition.
        write(plugin, page, null);
        assertEquals(AcquireHWPlugin.RESULT_HWR_ERROR, plugin.getResultStatus());
        assertNotNull(plugin.getHWRErrorString());
        assertFalse(plugin.isActive());
    }

    @Test
    public void doubleTapTerminatesWhenAsked() throws Exception {
        AcquireHWPlugin waiting = activePlugin(50);
        waiting.setDoubleTapTerminates(true);
        write(waiting, page, "a");
        AcquireHWPlugin tapped = activePlugin(300);
        tapped.setDoubleTapTerminates(true);
        write(tapped, page, "b");
        // The id-103 pen event, this test's double tap, makes onPenTipEvent return false, and the
        // acquisition then ends with "b".
        assertFalse(tapped.onPenTipEvent(new PenTipEvent(103, time, page, PAPER)));
        assertTrue(endsWithin(tapped, 3000));
        assertEquals("b", tapped.getResult());
        // without the double tap the pause alone does not end it
        assertFalse(endsWithin(waiting, 200));
        // The plugin still active keeps the text written so far as its result.
        assertEquals("a", waiting.getResult());

        // a double tap between a pen down and its stroke: that stroke is not recognised
        AcquireHWPlugin pending = activePlugin(5000);
        pending.setDoubleTapTerminates(true);
        write(pending, page, "c");
        // The pre-increment gives this pen down a new timestamp after the "c" stroke.
        pending.onPenTipEvent(new PenTipEvent(100, ++time, page, PAPER));
        pending.onPenTipEvent(new PenTipEvent(103, time, page, PAPER));
        pending.onStrokeEvent(new StrokeEvent(time, page, new Rectangle(0, 0, 1, 1), "d"));
        assertFalse(pending.isActive());
        // Only the stroke written before the double tap is in the result.
        assertEquals("c", pending.getResult());
    }
}
