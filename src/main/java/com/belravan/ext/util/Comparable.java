package com.belravan.ext.util;

/**
 * A limited version of the {@link java.lang.Comparable} interface for CLDC.
 */
public interface Comparable
{
    /**
     * Compares two <code>Comparable</code> objects.
     *
     * @param o Object to compare
     * @return <code>0</code> if they are equal, -<code>1</code> if
     * passed object is less than the other and <code>1</code> if
     * passed object is greater than the other.
     */
	public int compareTo(Object o);
}
