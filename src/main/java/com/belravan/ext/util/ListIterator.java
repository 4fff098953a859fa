package com.belravan.ext.util;

import java.util.NoSuchElementException;

/**
 * A limited version of the {@link java.util.ListIterator} interface for CLDC.
 */
public interface ListIterator extends Iterator
{
    /**
     * Inserts an object into the list before the current position.
     *
     * @param o Object to insert.
     */
    public void add(Object o);

    /**
     * Checks to see if there is data before the current position.
     *
     * @return <code>true</code> if previous data exists, <code>false</code> if not.
     */
    public boolean hasPrevious();

    /**
     * Gets the index of the object that <code>next()</code> would return.
     *
     * @return The index of the next object.
     */
    public int nextIndex();

    /**
     * Gets the previous object from the list.
     *
     * @return The previous object in the list.
     * @throws NoSuchElementException
     * if there is no previous object.
     */
    public Object previous() throws NoSuchElementException;

    /**
     * Gets the index of the object that <code>previous()</code> would return.
     *
     * @return The index of the previous object.
     */
    public int previousIndex();

    /**
     * Replaces the object last returned by <code>next()</code> or
     * <code>previous()</code>.
     *
     * @param o Object to store.
     */
    public void set(Object o);
}
