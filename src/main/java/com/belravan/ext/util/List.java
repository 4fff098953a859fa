package com.belravan.ext.util;

/**
 * A limited version of the {@link java.util.List} interface for CLDC.
 */
public interface List extends Collection
{
	/**
     * Inserts the specified element at the specified position in the list.
     *
     * @param index The index at which the specified element is to be inserted.
     * @param element The element to be inserted.
     */
	public abstract void add(int index, Object element);

	/**
	 * Appends the specified element to the end of the list.
     *
     * @param element The element to be appended to the list.
     * @return {@}code true} if added successfully, {@}code false} if not.
	 */
	public abstract boolean add(Object element);

	/**
	 * Appends returned elements, from the {@link Iterator}, to the end of the
	 * list.
     *
     * @return {@}code true} if added successfully, {@}code false} if not.
	 *
	 */
	public abstract boolean addAll(Collection collection);

	/**
	 * Inserts all of the elements of the collection into the
     * list, starting at the given index.
     *
     * @param index The index at which the first element from the specified
     * collection is to be inserted.
     * @param collection Elements to be inserted into the list.
     * @exception IndexOutOfBoundsException
     *  if the index is out of range (<code>index &lt; 0 || index &gt; size()
     *  </code>).
     * @return {@}code true} if added successfully, {@}code false} if not.
	 */
	public abstract boolean addAll(int index, Collection collection)
	    throws IndexOutOfBoundsException;

	/**
	 * Removes all of the elements from the list. The list will be empty after a
     * call to this method. 
	 */
	public abstract void clear();

	/**
     * Returns {@}code true} if the list contains the specified element.
     *
     * @param element The element to check.
     * @return {@}code true} if the list contains the specified element.
     * {@}code false} is returned otherwise.
	 */
	public abstract boolean contains(Object element);

	/**
     * Returns {@}code true} if the list contains, at least, the elements
     * returned, using the collection's {@link Iterator}.
     *
     * @param collection Elements to check.
     * @return {@}code true} if the list contains, at least, the elements
     * returned using the collection {@link Iterator}. {@}code false} is
     * returned otherwise.
     * @throws NullPointerException
     * if the collection contains a null element and this collection does not
     * permit null elements.
	 */
	public abstract boolean containsAll(Collection collection) throws NullPointerException;

	/**
     * Compares the specified object with this list for equality. Returns
     * {@}code true} if and only if the specified object is also a list, both
     * lists have the same size, and all corresponding pairs of elements in the
     * two lists are <i>equal</i>.
     * In other words, two lists are defined to be equal if
     * they contain the same elements in the same order.
     *
     * @param object The object to be compared for equality with this list.
     * @return {@}code true} if the specified object is equal to this list;
     * {@}code false} is returned otherwise.
     */
    public abstract boolean equals(Object object);

    /**
     * Returns the element at the specified position in the list.
     *
     * @param index Index of element to return.
     * @return The element at the specified position in the list.
     * @throws IndexOutOfBoundsException
     *  if the index is out of range.
     */
    public abstract Object get(int index) throws IndexOutOfBoundsException;

    /**
     * Returns the hash code value for this list.
     *
     * @return The hash code value for this list.
     */
    public abstract int hashCode();

	/**
     * Returns the index in the list of the first occurrence of the specified
     * element. This method returns -1 if the list does not contain the
     * element. More formally, returns the lowest index i such that
     * <code>(element&nbsp;==&nbsp;null&nbsp;?&nbsp;get(i)&nbsp;==&nbsp;null
     *  : element.equals(get(i)))</code>,
     * or -1 if there is no such index.
     *
     * @param element The element to find.
     * @return The index in the list of the first occurrence of the specified
     * element, or -1 if the list does not contain the specified element.
	 */
	public abstract int indexOf(Object element);

	/**
	 * Returns {@}code true} if the list contains no elements.
     *
     * @return {@}code true} if the list contains no elements.
     * {@}code false} is returned otherwise.
	 */
	public abstract boolean isEmpty();

	/**
	 * Returns an iterator over the elements in the list.
     *
     * @return An iterator over the elements in the list.
	 */
	public abstract Iterator iterator();

	/**
     * Returns the index in the list of the last occurrence of the specified
     * element. This method returns -1 if the list does not contain the element.
     * More formally, returns the highest index i such that
     * <code>(element==null ? get(i)==null : element.equals(get(i)))</code>,
     * or -1 if there is no such index.
	 *
     * @param element The element to find.
     * @return The index in the list of the last occurrence of the specified
     * element, or -1 if the list does not contain the specified element.
	 */
	public abstract int lastIndexOf(Object element);

	/**
     * Returns a list iterator of the elements in the list (in proper
     * sequence).
     *
     * @return A list iterator of the elements in the list.
	 */
	public abstract ListIterator listIterator();

	/**
     * Returns a list iterator of the elements in the list (in proper
     * sequence), starting at the specified position in the list.
     *
     * @param index Starting index for the iterator.
     * @return A list iterator of the elements in this list (in proper
     * sequence), starting at the specified position in the list.
     * @throws IndexOutOfBoundsException
     *  if the index is out of range (<code>index &lt; 0 || index &gt; size()
     *  </code>).
	 */
	public abstract ListIterator listIterator(int index)
		throws IndexOutOfBoundsException;

	/**
     * Removes the element at the specified position in the list. Subsequent
     * elements are shifted to the left, and their indices are decremented.
     * Returns the element previously at the specified position.
     *
     * @param index  Index of the element to remove.
     * @return The removed element.
     * @throws  IndexOutOfBoundsException
     *  if the index is out of range (<code>index &lt; 0 || index &gt;= size()
     *  </code>).
	 */
	public abstract Object remove(int index);

	/**
     * Removes the first element, in the list, that matches the given
     * {@}code element}.
     *
     * @param element Element to remove.
     * @return {@}code true} if removed successfully. {@}code false} is returned
     * otherwise.
	 *
	 */
	public abstract boolean remove(Object element);

	/**
     * Removes from the list all of its elements that are contained in the
     * given {@link Collection}.
     *
     * @param collection Collection that defines which elements will be
     * removed from the list.
     * @return {@}code true} if removed successfully, {@}code false} is
     * returned otherwise.
	 *
     * @throws NullPointerException
     * if the collection contains a null element and this list does not permit
     * null elements.
	 */
	public abstract boolean removeAll(Collection collection) throws NullPointerException;

	/**
     * Retains only the elements in the list that are contained in the
     * {@link Collection}. In other words, removes from the list all of its
     * elements that are not contained in the Collection.
     *
     *  @param collection Collection that defines which elements to retain.
     *  @throws NullPointerException
     * if the collection contains a null element and this list does not permit
     * null elements.
	 */
	public abstract boolean retainAll(Collection collection) throws NullPointerException;

	/**
     * Replaces the element at the specified position in the list with the
     * specified element.
     *
     * @param index Index of the element to replace.
     * @return The element previously at the specified position.
     * @throws IndexOutOfBoundsException
     * if the index is out of range (<code>index &lt; 0 || index &gt;= size()
     * </code>).
	 */
	public abstract Object set(int index, Object element) throws IndexOutOfBoundsException;

	/**
     * Returns the number of elements in the list.
     *
     * @return The number of elements in the list.
	 */
	public abstract int size();

	/**
	 * Returns the portion of the list between the specified
     * {@}code fromIndex}, inclusive, and {@}code toIndex}, exclusive. If
     * {@}code fromIndex} and {@}code toIndex} are equal, the returned list is
     * empty.
     *
     * @param fromIndex Low endpoint (inclusive) of the subList.
     * @param toIndex High endpoint (exclusive) of the subList.
     * @return The specified range in the list.
     * @throws IndexOutOfBoundsException
     *  for an illegal endpoint index value.
	 */
	public abstract List subList(int fromIndex, int toIndex) throws IndexOutOfBoundsException;

	/**
     * Returns an array containing all of the elements of the list in the
     * correct order.
     *
     * @return An array containing all of the elements of the list in the
     * correct order.
	 */
	public abstract Object[] toArray();
}
