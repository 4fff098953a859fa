package com.belravan.ext.util;

/**
 * A limited version of the {@link java.util.Collection} interface for CLDC.
 *
 * The <code>Collection</code> provides basic method signatures for interaction
 * with it.
 */
public interface Collection
{
	/**
     * Adds an object to the collection.
     *
     * @param o Object to add.
     * @return <code>true</code> if object was added, <code>false</code> if not.
     */
    public abstract boolean add(Object o);

    /**
     * Adds contents of another collection to the collection.
     *
     * @param collection Collection of objects to add.
     * @return <code>true</code> if collection was successfully added,
     * <code>false</code> if not.
     */
    public abstract boolean addAll(Collection collection);

    /**
     * Empty collection.
     */
    public abstract void clear();

    /**
     * Check to see if collection contains an object.
     * 
     * @param o Object for which to check.
     * @return <code>true</code> if object is found, <code>false</code> if not.
     */
    public abstract boolean contains(Object o);

    /**
     * Check to see if collection contains contents of another collection.
     * 
     * @param collection Collection of objects for which to check.
     * @return <code>true</code> if contents are found, <code>false</code> if not.
     */
    public abstract boolean containsAll(Collection collection);

    /**
     * Checks to see if a collection is <b>structurally</b> equal to another
     * {@link java.lang.Object}.
     *
     * @param o Item to check equality against.
     * @return <code>true</code> if equal, <code>false</code> if not.
     */
    public abstract boolean equals(Object o);

    /**
     * Hash code for the collection.
     *
     * @return Hash code for the collection.
     */
    public abstract int hashCode();

    /**
     * Checks if collection is empty.
     *
     * @return <code>true</code> if empty, <code>false</code> if not.
     */
    public abstract boolean isEmpty();

    /**
     * Returns an {@link Iterator} for the collection.
     *
     * @return An <code>Iterator</code> for the collection.
     */
    public abstract Iterator iterator();

    /**
     * Removes object from collection.
     *
     * @param o Object to remove.
     * @return <code>true</code> if removed, <code>false</code> if not.
     */
    public abstract boolean remove(Object o);

    /**
     * Removes contents of another collection from the collection.
     *
     * @param collection Collection to remove.
     * @return <code>true</code> if removed, <code>false</code> if not.
     */
    public abstract boolean removeAll(Collection collection);

    /**
     * Removes objects that are not contained in another collection from
     * collection.
     *
     * @param collection Collection to retain.
     * @return <code>true</code> if objects removed, <code>false</code> if not.
     */
    public abstract boolean retainAll(Collection collection);

    /**
     * Size of the collection.
     *
     * @return Size of the collection.
     */
    public abstract int size();

    /**
     * Returns an array built from all of the elements of the collection.
     *
     * @return An array built from the elements of the collection.
     */
    public abstract Object[] toArray();
}
