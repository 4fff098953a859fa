package com.belravan.ext.ui;

import com.belravan.display.Canvas;
import com.belravan.display.Graphics;
import com.belravan.display.Image;

import java.util.Vector;

/**
 * Displays a "slot machine" consisting of 1 or more "reels" of images.<br/>
 * <br/>
 * Each reel has n "slots" but only one slot is fully centered at a time.
 * As reels are "spun," slots will slide into and out of view.  Slots are
 * images.  This component does not listen to pen events; reels are moved
 * by calling its methods.<br/>
 * <br/>
 * Each reel is configured individually.
 */
public class SlotMachine extends Canvas
{
    private int startX;
    /**
     * Reels and separators in paint order, left to right. A separator entry is an Image or null.
     */
    private Vector reelsAndSeps;
    /**
     * Maps a reel index to its position in reelsAndSeps. For example, addReel, addSeparator,
     * addReel gives reelsAndSeps [Reel, Image, Reel] and reelMap [0, 2].
     */
    private Vector reelMap;

    /**
     * Creates a slot machine.
     */
    public SlotMachine()
    {
        this(0);
    }

    /**
     * Creates a slot machine, with the any reels initially positioned at
     * the given x-coordinate.  A typical x value to use is the x-position
     * of the clipping region of the Graphics context used to paint the machine.
     * 
     * @param x  Initial x-coordinate for the leftmost point of the first reel.
     */
    public SlotMachine(int x)
    {
        startX = x;
        reelsAndSeps = new Vector();
        reelMap = new Vector();
    }


    /**
     * Adds a reel to the machine, which will have no "selected" graphic.
     * See addReel(Image[], Image[]).
     *
     * @param unselectedImages  The slots of the reel to be rendered
     *                          when the reel is <em>not</em> selected.
     * @throws NullPointerException  if <code>unselectedImages</code> is null
     *
     * @see #addReel(Image[], Image[])
     */
    public void addReel(Image[] unselectedImages)
    {
        addReel(unselectedImages, null);
    }
    

    /**
     * Adds a reel to the machine. Use this method to add images as slots.
     *
     * @param unselectedImages  The slots of the reel to be rendered
     *                 when the reel is <em>not</em> selected.
     * @param selectedImages  The slots of the reel to be rendered
     *                 when the reel <em>is</em> selected.  May be null if
     *                 no difference is desired.  Most legible results will be
     *                 achieved if all the slots are of the same size.
     * @throws NullPointerException  if <code>unselectedImages</code> is null
     * @throws IllegalArgumentException  if <code>selectedImages</code> is not
     *                                  the same length as <code>unselectedImages</code>
     */
    public void addReel(Image[] unselectedImages, Image[] selectedImages)
    {
        if (selectedImages != null && selectedImages.length != unselectedImages.length)
        {
            throw new IllegalArgumentException();
        }

        // The position is recorded before the reel is appended, so it equals the slot the reel
        // lands in.
        reelMap.addElement(new Integer(reelsAndSeps.size()));
        reelsAndSeps.addElement(new Reel(unselectedImages, selectedImages));
    }


    /**
     * Adds an image as a separator (spacer) between two consecutive reels.
     * By default, there are no spaces between reels.
     *
     * @param image The image that will be placed between the reels.
     *           May be null, in which case <em>no</em> image will be drawn.
     */
    public void addSeparator(Image image)
    {
        // A null separator fails the instanceof checks in paint, so it draws nothing and adds no
        // width.
        reelsAndSeps.addElement(image);
    }


    private Reel getReel(int index)
    {
        // An out-of-range reel index throws ArrayIndexOutOfBoundsException from Vector.elementAt.
        return (Reel)reelsAndSeps.elementAt(((Integer)reelMap.elementAt(index)).intValue());
    }


    /**
     * Gets the position of the reel, expressed as a slot index.
     * 0 is the initial position of the reel.  Positive values move
     * "up" the reel and negative values move "down".  In other words,
     * while this is a cyclic "list," negative values can be used. This returned
     * value will be an actual value between 0 and <em>n</em>.
     *
     * @param reelIndex  Index of the reel for which the position will be returned.
     */
    public float getReelPosition(int reelIndex)
    {
        Reel reel = getReel(reelIndex);
        // Normalized into [0, itemCount). For example, a position of -1.5 on a 4-slot reel gives
        // -1.5 % 4 = -1.5, then 2.5.
        return mod(reel.currPosition, reel.itemCount);
    }


    /**
     * Gets the current number of reels.
     */
    public int getReelCount()
    {
        return reelMap.size();
    }


    /**
     * Sets the position of the reel, in number of slots from its
     * "origin."  See the getReelPosition() method for more info.
     *
     * @param reelIndex  Index of the reel for which the position will be set.
     * @param position The position of the reel.  Can be negative,
     *                 in which case it will be treated as a position of
     *                 <em>n</em> + this value (for an <em>n</em>-slot reel).
     */
    public void setReelPosition(int reelIndex, float position)
    {
        // Stored as given. Wrapping happens only when the position is read or painted.
        getReel(reelIndex).currPosition = position;
    }


    /**
     * Modifies the position the reel, in slots, away from its
     * current position.  A positive value will "spin" it up (to higher
     * indexes) while a negative value will spin it down (to lower indexes).
     *
     * @param reelIndex  Index of the reel for which the position will be modified.
     * @param delta   Number of positions (slots) to move the reel.  Can be negative,
     *                in which case the reel "spins" counter-clockwise.
     */
    public void moveReel(int reelIndex, float delta)
    {
        getReel(reelIndex).currPosition += delta;
    }


    /**
     * Selects or unselects the reel.  A "selected"  reel will have
     * the graphic rendering associated with selected images of a reel.
     *
     * @param reelIndex  Index of the reel for which selection state will be modified.
     * @param selected If true, sets the reel in "selected" state.
     */
    public void selectReel(int reelIndex, boolean selected)
    {
        // Selected images are shown only while the reel rests exactly on a slot (see paint).
        getReel(reelIndex).isSelected = selected;
    }


    protected void paint(Graphics g)
    {
        int reelX = startX;
        int max = reelsAndSeps.size();
        for (int i = 0; i < max; i++)
        {
            Object obj = reelsAndSeps.elementAt(i);
            if (obj instanceof Reel)
            {
                // if a reel, get new value for next x
                reelX += ((Reel)obj).paint(g, reelX);
            }
            else if (obj instanceof Image)
            {
                Image spacer = (Image)obj;
                g.drawImage(spacer, reelX, 0);
                reelX += spacer.getWidth();
            }
        }
    }


    /**
     * Java % keeps the sign of the dividend, so negative results are shifted up by mod. For
     * example, mod(-1, 4) gives -1, then 3. mod must be positive: 0 throws ArithmeticException for
     * int and gives NaN for float.
     */
    private static int mod(int num, int mod)
    {
        num %= mod;
        if (num < 0) return num + mod;
        return num;
    }


    private static float mod(float num, int mod)
    {
        num %= mod;
        if (num < 0) return num + mod;
        return num;
    }

    private final class Reel
    {
        Image[] unselectedImages;
        Image[] selectedImages;
        /**
         * Taken over both arrays so the reel keeps the same width when its selection changes. Null
         * images are skipped.
         */
        int maxWidth; // stores the widest image of the two arrays
        int itemCount;
        float currPosition;
        boolean isSelected;

        Reel(Image[] unselected, Image[] selected)
        {
            if (selected != null && selected.length != unselected.length)
            {
                throw new IllegalArgumentException();
            }

            this.itemCount = unselected.length;
            this.unselectedImages = unselected;
            this.selectedImages = selected;

            int w = 0;
            int i = unselected.length;
            // Counts down over both arrays at once, which relies on their equal length being
            // checked above.
            while (--i >= 0)
            {
                if (unselected[i] != null && unselected[i].getWidth() > w)
                {
                    w = unselected[i].getWidth();
                }

                if (selected != null && selected[i] != null &&
                    selected[i].getWidth() > w)
                {
                    w = selected[i].getWidth();
                }
            }
            maxWidth = w;
        }

        // returns maxWidth for callers convenience
        int paint(Graphics g, int x)
        {
            // The cast truncates toward zero. At 1.25 the index is 1 and slot 1 is shifted up a
            // quarter; at -0.25 the index is 0 and slot 0 is shifted down a quarter, with the slot
            // above coming into view.
            int intValue = (int)currPosition;
            float decimal = currPosition - intValue;

            int index = SlotMachine.mod(intValue, unselectedImages.length);
            // Heights are always read from the unselected images, so those entries must be
            // non-null. Only selected entries may be null.
            int h = unselectedImages[index].getHeight();
            // The fraction scales the centred slot's height. For example, h = 40 at position 2.5
            // gives index 2 and offset 20.
            int offset = (int)(decimal * h);

            int clipHeight = g.getClipHeight();
            // Centres the slot in the clip, then shifts it. For example, clipHeight 100 and h 40
            // give 30 - offset.
            int y = ((clipHeight - h) >> 1) - offset;
            int bottomY = y;
            int bottomIndex = index;

            Image img;
            // A selected image is used only when offset is 0, so it never appears mid-spin.
            if (selectedImages != null && isSelected && offset == 0)
            {
                img = selectedImages[index];
            }
            else
            {
                img = unselectedImages[index];
            }
            if (img != null) g.drawImage(img, x, y);

            // paint upwards
            do
            {
                index = SlotMachine.mod(index - 1, unselectedImages.length);
                y -= unselectedImages[index].getHeight();
                g.drawImage(unselectedImages[index], x, y);
            } while (y + unselectedImages[index].getHeight() >= 0);

            // paint downwards
            while (bottomY < clipHeight)
            {
                bottomY += unselectedImages[bottomIndex].getHeight();
                bottomIndex = SlotMachine.mod(bottomIndex + 1, unselectedImages.length);
                g.drawImage(unselectedImages[bottomIndex], x, bottomY);
            }
            // The caller advances x by this width, so the next reel starts past this reel's widest
            // slot.
            return maxWidth;
        }
    }
}
