package com.belravan.ext.ui;

import com.belravan.buttons.Bookmarkable;
import com.belravan.display.Display;
import com.belravan.display.Transition;
import com.belravan.ui.ScrollLabel;

import java.util.Vector;

/**
 * A menu of text items, each with an optional submenu and an optional
 * bookmark.  The focused item is shown on the menu's label; selecting an
 * item shows its submenu, or reports the item to the select listener.
 */
public class Menu
{
    private Vector items = new Vector();
    private ScrollLabel label = new ScrollLabel();
    private int focusIndex;
    private SelectListener listener;


    /**
     * Adds an item to the end of the menu.
     *
     * @param text      The text of the item.
     * @param submenu   The submenu shown when the item is selected, or null.
     */
    public void addItem(String text, Menu submenu)
    {
        items.addElement(new MenuItem(text, submenu));
    }


    public int getItemCount()
    {
        return items.size();
    }


    public void setBookmarkable(int index, Bookmarkable bookmark)
    {
        getItem(index).bookmark = bookmark;
    }


    public void setFocusIndex(int index)
    {
        focusIndex = index;
    }


    /**
     * @return the submenu of the item, or null if it has none.
     */
    public Menu getSubmenu(int index)
    {
        return getItem(index).submenu;
    }


    /**
     * Sets the listener told of selected items that have no submenu.
     */
    public void setSelectListener(SelectListener listener)
    {
        this.listener = listener;
    }


    /**
     * Shows the focused item on the display.
     *
     * @param transition  The transition to set, or null to keep the current one.
     */
    public void show(Display display, Transition transition)
    {
        label.draw(getItem(focusIndex).text, true);
        if (transition != null)
        {
            display.setTransition(transition);
        }
        if (display.getCurrent() != label)
        {
            display.setCurrent(label);
        }
    }


    /**
     * Focuses and selects the item: its submenu is shown if it has one,
     * otherwise the select listener is told.
     */
    public void doSelect(int index, Display display, Transition transition)
    {
        setFocusIndex(index);
        Menu submenu = getSubmenu(index);
        if (submenu != null)
        {
            submenu.show(display, transition);
        }
        else if (listener != null)
        {
            listener.itemSelected(this, index);
        }
    }


    private MenuItem getItem(int index)
    {
        return (MenuItem)items.elementAt(index);
    }


    /**
     * Told of the selected menu items that have no submenu.
     */
    public interface SelectListener
    {
        void itemSelected(Menu menu, int index);
    }


    private static final class MenuItem
    {
        String text;
        Menu submenu;
        Bookmarkable bookmark;

        MenuItem(String text, Menu submenu)
        {
            this.text = text;
            this.submenu = submenu;
        }
    }
}
