/*
 * Binds bookmark area ids to menu items and taps those areas. It checks that a tap on an item with
 * doSelect either calls the menu's select listener or shows the item's submenu, that an unknown
 * area changes nothing, and that without doSelect the item is only focused and shown. The shown
 * text is read back from the ScrollLabel that the display holds as current.
 */
package com.belravan.ext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belravan.afp.PageInstance;
import com.belravan.afp.Region;
import com.belravan.buttons.Bookmarkable;
import com.belravan.event.PenTipEvent;
import com.belravan.penlet.Penlet;
import com.belravan.ui.ScrollLabel;

import org.junit.Test;

public class MenuBookmarkHandlerPluginTest {
    private final Penlet penlet = new Penlet();
    private final PageInstance page = new PageInstance(1);

    private static Bookmarkable bookmark(final int areaId) {
        return new Bookmarkable() {
            public int getBookmarkAreaId() {
                return areaId;
            }
        };
    }

    private void tap(MenuBookmarkHandlerPlugin plugin, int areaId) {
        plugin.onPenTipEvent(new PenTipEvent(100, 0, page, new Region(areaId)));
    }

    private String shown() {
        return ((ScrollLabel) penlet.getContext().getDisplay().getCurrent()).getText();
    }

    @Test
    public void bookmarkTapsSelectMenuItems() {
        // Holds the menu and the index passed to the listener; it is set to null before taps that
        // must not call it.
        final Object[] selected = new Object[2];
        Menu submenu = new Menu();
        submenu.addItem("Sub item", null);
        Menu menu = new Menu();
        menu.setSelectListener(new Menu.SelectListener() {
            public void itemSelected(Menu m, int index) {
                selected[0] = m;
                selected[1] = new Integer(index);
            }
        });
        MenuBookmarkHandlerPlugin plugin = new MenuBookmarkHandlerPlugin(penlet);
        plugin.setParentHoldTime(0);
        menu.addItem("Plain", null);
        menu.addItem("Parent", submenu);
        // Area 7 goes to index 0, "Plain"; registerLast binds area 8 to the last item added so
        // far, "Parent" at index 1.
        plugin.register(menu, 0, bookmark(7), true);
        plugin.registerLast(menu, bookmark(8), true);

        tap(plugin, 7);
        assertSame(menu, selected[0]);
        assertEquals(new Integer(0), selected[1]);
        assertEquals("Plain", shown());

        selected[0] = null;
        // "Parent" has a submenu, so the tap shows the submenu's focused item and the listener is
        // not called, as in Menu.doSelect.
        tap(plugin, 8);
        assertNull(selected[0]);
        assertEquals("Sub item", shown());

        // No item has area 9, so the display still shows "Sub item".
        tap(plugin, 9);
        assertNull(selected[0]);
        assertEquals("Sub item", shown());

        // without doSelect the tap only focuses and shows the item
        plugin.register(menu, 0, bookmark(10), false);
        // Area 10 goes to the same index 0 as area 7.
        tap(plugin, 10);
        assertNull(selected[0]);
        assertEquals("Plain", shown());
    }
}
