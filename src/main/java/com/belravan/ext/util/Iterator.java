package com.belravan.ext.util;

import java.util.NoSuchElementException;

/**
 * A limited version of the {@link java.util.Iterator} interface for CLDC.
 */
public interface Iterator
{
    /**
     * Checks to see if there is more data in the {@link Collection}.
     *
     * @return <code>true</code> if more data exists, <code>false</code> if not.
     */
    public boolean hasNext();

    /**
     * Gets the next object from the {@link Collection}.
     *
     * @return The next object from the Collection.
     * @throws NoSuchElementException
     * if no more objects left in <code>Collection</code>.
     */
    public Object next() throws NoSuchElementException;

    /**
     * Removes an object from the underlying
     * <code>Collection</code>.
     *
     * @throws IllegalStateException
     * if called <code>remove()</code> before a call to <code>next()</code>
     * or has been called since last <code>next()</code>.
     */
    public void remove()
        throws IllegalStateException;
}
