/*
 * Plays the pen's part for the library on the stand-in of the smartpen platform: it hands the
 * plugins the pen events a user would make. Run after the build:
 *     java -cp target/classes example/PenletExample.java
 */
import com.belravan.afp.PageInstance;
import com.belravan.afp.Region;
import com.belravan.buttons.Bookmarkable;
import com.belravan.display.Image;
import com.belravan.event.PenTipEvent;
import com.belravan.event.StrokeEvent;
import com.belravan.ext.plugins.AcquireHWPlugin;
import com.belravan.ext.ui.Menu;
import com.belravan.ext.ui.MenuBookmarkHandlerPlugin;
import com.belravan.ext.ui.SlotMachine;
import com.belravan.ext.util.Log;
import com.belravan.geom.Rectangle;
import com.belravan.penlet.Logger;
import com.belravan.penlet.Penlet;
import com.belravan.ui.ScrollLabel;

public class PenletExample {
    public static void main(String[] args) throws Exception {
        Penlet penlet = new Penlet();
        Log.setLogger(new Logger());
        PageInstance page = new PageInstance(1);
        Region paper = new Region(0);

        // Handwriting: the user writes "pen", a stroke a letter, and pauses.
        AcquireHWPlugin acquire = new AcquireHWPlugin(penlet);
        acquire.addAKSystemResource("en_US");
        acquire.setHWRInactivityTime(500);
        acquire.setDisplayOnResult(true, null);
        acquire.activate();
        String word = "pen";
        for (int i = 0; i < word.length(); i++) {
            long time = 100 * (i + 1);
            acquire.onPenTipEvent(new PenTipEvent(100, time, page, paper));
            acquire.onStrokeEvent(new StrokeEvent(time, page, new Rectangle(10 + 8 * i, 20, 8, 12),
                word.substring(i, i + 1)));
        }
        while (acquire.isActive()) {
            Thread.sleep(50);
        }
        System.out.println("result: " + acquire.getResult() + ", status " + acquire.getResultStatus()
            + ", bounds " + acquire.getResultBounds());

        // Menu: the user taps the bookmark printed beside the "Settings" item.
        Menu settings = new Menu();
        settings.addItem("Volume", null);
        Menu menu = new Menu();
        menu.addItem("Settings", settings);
        MenuBookmarkHandlerPlugin bookmarks = new MenuBookmarkHandlerPlugin(penlet);
        bookmarks.setSelectAPM("select");
        bookmarks.setForwardAPM("forward");
        bookmarks.setParentHoldTime(300);
        bookmarks.registerLast(menu, new Bookmarkable() {
            public int getBookmarkAreaId() {
                return 7;
            }
        }, true);
        bookmarks.onPenTipEvent(new PenTipEvent(100, 1000, page, new Region(7)));
        System.out.println("selected: Settings, showing "
            + ((ScrollLabel) penlet.getContext().getDisplay().getCurrent()).getText());

        // Slot machine: two reels with a separator, painted when made current.
        SlotMachine machine = new SlotMachine();
        machine.addReel(new Image[] {new Image("cherry", 12, 10), new Image("bell", 12, 10)});
        machine.addSeparator(new Image("bar", 2, 18));
        machine.addReel(new Image[] {new Image("seven", 12, 10), new Image("lemon", 12, 10)});
        machine.setReelPosition(1, 1);
        penlet.getContext().getDisplay().setCurrent(machine);
    }
}
