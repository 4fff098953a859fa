package com.belravan.ext.util;

/**
 * A limited version of the {@link java.lang.Cloneable} interface for CLDC.
 */
public interface Cloneable
{
    /**
     * Returns a clone of this object.
     *
     * @return A clone of this object.
     */
	public abstract Object clone()
        throws CloneNotSupportedException;
}
