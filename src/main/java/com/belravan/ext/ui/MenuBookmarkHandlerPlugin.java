package com.belravan.ext.ui;

import com.belravan.buttons.Bookmarkable;
import com.belravan.display.Transition;
import com.belravan.event.PenTipEvent;
import com.belravan.penlet.AbstractPenletPlugin;
import com.belravan.penlet.Penlet;
import com.belravan.ui.MediaPlayer;

import java.util.Hashtable;

/**
 * Plugin that handles "bookmark" or "hot link" interactions with menu items.
 * Menu items (bookmarks) can be registered with this plugin to be automatically
 * handled by it.  When a menu item is tapped with the pen, it will
 * automatically be selected.
 */
public class MenuBookmarkHandlerPlugin extends AbstractPenletPlugin
{
    /**
     * Keyed by bookmark area id as an Integer. Registering a second bookmark with the same area id
     * replaces the earlier menu item.
     */
    private Hashtable idMap = new Hashtable();
    private long parentHoldTime = 1000;
    private String selectAPM;
    private String forwardAPM;
    private MediaPlayer player;


    public MenuBookmarkHandlerPlugin(Penlet penlet)
    {
        super(penlet, false);
    }


    /**
     * Register tap interactions with a Bookmarkable item in the menu.
     *
     * @param menu       The menu associated with bookmark to be selected.
     * @param index      The index of the item in the menu.
     * @param bookmark   The bookmark that the user can tap to select the menu item.
     * @param doSelect   If true, the item corresponding to the bookmark will
     *                   be automatically selected.
     */
    public void register(Menu menu, int index, Bookmarkable bookmark,
                         boolean doSelect)
    {
        // The menu is updated even for a null bookmark, but only a non-null one gets a map entry
        // and so responds to taps.
        menu.setBookmarkable(index, bookmark);
        if (bookmark != null)
        {
            idMap.put(new Integer(bookmark.getBookmarkAreaId()),
                new MenuItemInfo(menu, index, doSelect));
        }
    }


    /**
     * Assumes the last item in the menu should respond to taps.
     *
     * @param menu       The menu associated with bookmark to be selected.
     * @param bookmark   The bookmark that the user can tap to select the menu item.
     * @param doSelect   If true, the item corresponding to the bookmark will
     *                   be automatically selected.
     */
    public void registerLast(Menu menu, Bookmarkable bookmark, boolean doSelect)
    {
        // The index is read when this is called, so call it right after adding the item it should
        // refer to.
        register(menu, menu.getItemCount() - 1, bookmark, doSelect);
    }
    
    
    /**
     * Sets the length of time to sleep after registering a tap item
     * on a parent menu.  This will occur before showing the submenu
     * of a parent, allowing the user to see both menus.  The default
     * for this value is 1000 ms.  If less than 0, it will be set to 0.
     *
     * @param timeMS    The number of milliseconds to sleep after showing a parent
     *                  menu and before showing its submenu.
     */
    public void setParentHoldTime(long timeMS)
    {
        // Zero turns the hold off entirely, because the sleep below runs only for positive values.
        if (timeMS < 0) timeMS = 0;
        parentHoldTime = timeMS;
    }
    
    
    public void setSelectAPM(String audioKey)
    {
        selectAPM = audioKey;
        // One player is created for the first non-null key and shared by both sounds. Setting a
        // key back to null keeps the player.
        if (audioKey != null && player == null)
        {
            player = MediaPlayer.newInstance(getPenlet());
        }
    }
    
    
    public void setForwardAPM(String audioKey)
    {
        forwardAPM = audioKey;
        if (audioKey != null && player == null)
        {
            player = MediaPlayer.newInstance(getPenlet());
        }
    }


    public boolean onPenTipEvent(PenTipEvent ptEvent)
    {
        switch(ptEvent.getId())
        {
            case 100:
            {
                int        id = ptEvent.getRegion().getAreaId();
                MenuItemInfo  m  = (MenuItemInfo)idMap.get(new Integer(id));
                
                if (m != null)
                {
                    if (selectAPM != null && player != null)
                    {
                        // play a select sound
                        player.play(selectAPM);
                    }
                    
                    // show the menu first
                    m.menu.setFocusIndex(m.index);
                    // Focusing and showing the parent first lets the user see the tapped item
                    // before any submenu replaces it.
                    m.menu.show(getDisplay(), Transition.DEFAULT);
                    
                    if (m.doSelect)
                    {
                        // if there is a submenu, hold on the parent for a while
                        Menu submenu = m.menu.getSubmenu(m.index);
                        if (submenu != null)
                        {
                            if (parentHoldTime > 0)
                            {
                                // This sleep blocks the thread delivering pen events. If it is
                                // interrupted, the item stays focused but is not selected.
                                try
                                {
                                    Thread.sleep(parentHoldTime);
                                }
                                catch(InterruptedException intEx) { return false; }
                            }
                            
                            if (forwardAPM != null && player != null)
                            {
                                // play a forward sound
                                player.play(forwardAPM);
                            }
                        }
    
                        // select the item without intermediate transition
                        m.menu.doSelect(m.index, getDisplay(), null);
                        return false;
                    }
                }
                break;
            }
            default:
                break;
        }
        // The event is reported as not consumed whether or not it matched a bookmark.
        return false;
    }
    
    
    private static final class MenuItemInfo
    {
        Menu menu;
        int index;
        boolean doSelect;
        
        MenuItemInfo(Menu menu, int index, boolean doSelect)
        {
            this.menu = menu;
            this.index = index;
            this.doSelect = doSelect;
        }
    }

}
