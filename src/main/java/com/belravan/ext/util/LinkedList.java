package com.belravan.ext.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A limited version of the {@link java.util.LinkedList} class for CLDC.
 * <br><br>
 * The {@link com.belravan.ext.util.List} methods are
 * implemented and a few convenience methods are added.
 * <br><br>
 * NOTE: <code>LinkedList</code> is not thread safe and <b>should</b> be
 * externally synchronized if used in a threaded environment.
 */
public class LinkedList implements Cloneable, List
{
	/**
	 * Private node class.
	 */
	private class Node
	{
		protected Node succ;
		protected Node pred;
		protected Object data;

		/**
		 * A self-linked node, used as the empty-list sentinel. Node links are overwritten by
		 * InsertBefore when the node joins a list.
		 */
		public Node(Object data)
		{
            this.data = data;
			this.succ = this;
			this.pred = this;
		}

		public Node(Node succ, Node pred, Object data)
		{
			this.data = data;
			this.succ = succ;
			this.pred = pred;
		}

		/** Inserts the <code>node</code> before <code>this</code>. */
		public void InsertBefore(Node node)
		{
			// Splices node between this.pred and this. this.pred must be updated last, because the
			// earlier steps read its old value.
			this.pred.succ = node;
			node.pred = this.pred;
			node.succ = this;
			this.pred = node;
		}

		/** Remove the current node from the list. */
		public Node Remove()
		{
			// Unlinks the neighbours but leaves this node's own links intact, so an iterator
			// sitting on it can still step to its successor. Callers adjust size.
			this.succ.pred = this.pred;
			this.pred.succ = this.succ;
			return this;
		}
	}

	/**
	 * Private inner-class implementation of {@link com.belravan.ext.util.Iterator}.
	 *
	 */
	private class LinkedListIterator implements Iterator, ListIterator
	{
		/**
		 * curr is the node before the cursor: the one last returned by next(), or the sentinel at
		 * the start. last is the node last returned by next() or previous().
		 */
		private Node curr;
		private Node last;
		private int location;

		public LinkedListIterator()
		{
			this.location = 0;
			this.curr = head;
		}

		public LinkedListIterator(int index)
		{
			// index == size is allowed. curr then rests on the tail and hasNext() is false.
			if (index < 0 || index > size)
				throw new IndexOutOfBoundsException();
			this.location = index;
			this.curr = head;
			while (index-- > 0)
				this.curr = this.curr.succ;
		}

        public void add(Object obj)
        {
            // Inserts at the cursor, so next() still returns what it would have.
            this.curr.succ.InsertBefore(new Node(obj));
            this.curr = this.curr.succ;
            size++;
            this.location++;
        }

		public boolean hasNext()
		{
			// The walk ends when the successor is the sentinel.
			if (this.curr.succ != head)
				return true;
			return false;
		}

		public boolean hasPrevious()
		{
			if (this.curr != head)
				return true;
			return false;
		}

		public Object next()
		{
			if (this.curr.succ == head)
				throw new NoSuchElementException();
			this.curr = this.curr.succ;
			this.last = this.curr;
			this.location++;
			return this.curr.data;
		}

		public int nextIndex()
		{
			return this.location;
		}

		public Object previous()
		{
			if (this.curr == head)
				throw new NoSuchElementException();
			this.last = this.curr;
			this.curr = this.curr.pred;
			this.location = (this.location - 1) % size;
			return this.last.data;
		}

        public int previousIndex()
        {
            return this.location-1;
        }

		public void remove()
		{
			this.last.Remove();
			size--;
			// After next() the removed node stood before the cursor.
			if (this.last == this.curr)
			{
				this.curr = this.curr.pred;
				this.location--;
			}
		}

        public void set(Object obj)
        {
            this.last.data = obj;
        }
    }

	// Member variables.
	private Node head;
	/**
	 * Kept separately from the links. Every insert or unlink must adjust it, and contains, indexOf
	 * and toArray loop over exactly this many nodes.
	 */
	private int size;


	/*****************************
	 *  Constructor definitions
	 *****************************/

	/**
	 * Constructor.
	 */
	public LinkedList()
	{
		// A new sentinel drops all old nodes at once. Iterators made earlier still walk the old
		// chain.
		clear();
	}

	/**
	 * Constructor.
	 * 
	 * Creates a new <code>LinkedList</code>, inserting
	 * the elements of the provided <code>Collection</code> in the order in
	 * which they are returned by the collection's <code>iterator()</code>.
	 *
	 * @param collection The <code>Collection</code> this list will be
	 *                   initialized with.
	 */
	public LinkedList(Collection collection)
	{
		clear();
		Iterator it = collection.iterator();
		while (it.hasNext())
		{
			addLast(it.next());
		}
	}

	/**
	 * Constructor.
	 *
	 * Creates a new <code>LinkedList</code>, inserts the <i>remaining</i>
	 * elements of the enumeration into the list. The elements are inserted in
	 * the order in which they are returned from the enumeration.
	 *
	 * @param enumeration The <code>Enumeration</code> this list will be
	 *                    initialized with.
	 */
	public LinkedList(Enumeration enumeration)
	{
		clear();
		while (enumeration.hasMoreElements())
		{
			addLast(enumeration.nextElement());
		}
	}

	/**
	 * Constructor.
     *
     * Creates a new <code>LinkedList</code>, inserts <i>all</i>
     * of the elements in the array into the given list.  The elements are
     * inserted in index order of the array.
	 *
	 * @param data The data object(s) to initialize this list with.
	 */
	public LinkedList(Object[] data)
	{
		clear();
		for (int i = 0; i < data.length; i++)
			offer(data[i]);
	}

	/*****************************
	 *  List defined methods.
	 *****************************/

	/**
	 * Inserts the specified element at the specified position in this list.
	 * Shifts the element (if there is one) currently at that position to the
	 * right.  Increases the size of this list by one and if index is equal to
	 * <code>size()</code>, appends the element to the end of this list.
	 * <br><br>
	 * Note: <code>add(0, object)</code> will add the object to the head of the
	 * list.
	 *
	 * @param index The index at which the specified element is to be inserted.
	 * @param data The element to be inserted.
     * @throws IndexOutOfBoundsException
     * if the index is out of range (<code>index &lt; 0 || index &gt; size()
     * </code>).
	 */
	public void add(int index, Object data)
	{
        // index == size walks onto the sentinel, and inserting before it appends. For example,
        // with size 3, add(3, x) lands x after the last element.
        if (index >= 0 && index <= size)
		{
			Node curr = head.succ;
			while (index-- > 0)
				curr = curr.succ;
			size++;
			curr.InsertBefore(new Node(data));
		}
		else
			throw new IndexOutOfBoundsException();
	}

	/**
	 * Appends the specified element to the end of this list.
	 * 
	 * Note: <code>add(object)</code>, <code>addLast(object)</code>,
     * <code>offer(object)</code> and <code>add(size(), object)</code> will
     * all add the object to the tail of the list.
	 *
	 * @param data The element to be appended to this list.
	 * @return Always returns <code>true</code>.
	 */
	public boolean add(Object data)
	{
		size++;
		// Inserting before the sentinel makes the new node the tail.
		head.InsertBefore(new Node(data));
        return true;
    }

	/**
	 * Appends all of the elements in the specified collection to this list.
	 * 
	 * @param collection The collection of elements to be added to this list.
	 * @return <code>true</code> if this list changed as a result of the call.
	 */
	public boolean addAll(Collection collection)
	{
		// The count is taken before adding, so adding a list to itself copies its original
		// elements once and stops.
		int len = collection.size();
		Iterator it = collection.iterator();
		boolean add = false;

		for (int i = 0; i < len; i++)
		{
			addLast(it.next());
			add = true;
		}
		return add;
	}

	/**
	 * Inserts all of the elements in the specified collection into this list,
	 * starting at the specified position. Shifts the element currently at that
	 * position (if any) and any subsequent elements to the right (increases
	 * their indices). The new elements will appear in the list in the order
	 * that they are returned by the specified collection's toArray().
	 * 
	 * @param index Index at which to insert first element from the specified
	 *              collection.
	 * @param collection Collection containing elements to be added to this
	 *                   list.
	 * @return <code>true</code> if this list changed as a result of the call.
	 * @throws IndexOutOfBoundsException if index is out of range (
	 * <code>index &lt; 0 || index &gt; size()</code>).
	 */
	public boolean addAll(int index, Collection collection)
	{
		if (index >= 0 && index <= size)
        {
            // Takes a snapshot array, so inserting a list into itself is safe. index++ keeps the
            // elements in order: inserting [a, b] at 1 into [x, y] gives [x, a, b, y].
            Object[] objs = collection.toArray();
            boolean inserted = false;

            if (objs.length > 0)
            {
                for (int i = 0; i < objs.length; i++)
                    add(index++, objs[i]);
                inserted = true;
            }

            return inserted;
        }
        else
            throw new IndexOutOfBoundsException();
    }

	/**
	 * Return <code>true</code> if this list contains all of the elements of
     * the specified collection.
	 *
	 * @param collection Collection to be checked for containment in this list.
	 * @return true if this list contains all of the elements of the specified
     *         collection.
	 */
	public boolean containsAll(Collection collection)
	{
		 Iterator it = collection.iterator();
		 while (it.hasNext())
		 {
			 if (!contains(it.next()))
				 return false;
		 }
		 return true;
 	}

	/**
	 * Return <code>true</code> if the list is empty.
     * @return <code>true</code> if the list is empty.
	 */
	public boolean isEmpty()
	{
		if (size == 0)
			return true;
		return false;
	}

	/**
	 * Removes from this list all the elements that are contained in the
     * specified collection.
     *
     * @param collection The collection that defines which elements will be
     *        removed from this list.
	 * @return <code>true</code> if this list changed as a result of the call.
	 */
	public boolean removeAll(Collection collection)
	{
		Iterator it = collection.iterator();
		boolean removed = false;
		while (it.hasNext())
		{
			Object obj = it.next();
			while (remove(obj))
                removed = true;
		}
		return removed;
	}

	/**
	 * Retains only the elements in this list that are contained in the
     * specified collection.  In other words, removes from this list
     * all the elements that are not contained in the specified collection.
	 *
     * @param collection The collection that defines which elements this
     *        set will retain.
	 * @return <code>true</code> if this list changed as a result of the call.
	 */
    public boolean retainAll(Collection collection)
	{
		Iterator it = this.iterator();
		boolean removed = false;
        while (it.hasNext())
            if (!collection.contains(it.next()))
            {
                it.remove();
                removed = true;
            }
        return removed;
	}

	/*****************************
	 *  Queue interface methods.
	 *****************************/

	/**
	 * Inserts the specified element at the front of this list.
	 *
	 * @param data The element which must be inserted.
	 */
	public void addFirst(Object data)
	{
		size++;
		// On an empty list head.succ is the sentinel itself, so this appends, which gives the same
		// result.
		head.succ.InsertBefore(new Node(data));
	}

	/**
	 * Inserts the specified element at the back of this list.
	 *
	 * @param data The data object which must be inserted.
	 */
	public void addLast(Object data)
	{
		size++;
		head.InsertBefore(new Node(data));
	}

	/**
	 * Adds the given object to the tail of this list.
	 *
	 * @param data The object to be appended to this list.
	 */
	public void offer(Object data)
	{
		addLast(data);
	}

	/*****************************
	 *  Utility method definitions
	 *****************************/

	/** Removes all of the elements from this list. The list will be empty
	 *  after this call returns. */
	public void clear()
	{
		this.head = new Node(null);
		size = 0;
	}

	/**
	 * Returns a new list containing the same elements as this one.
	 *
     * @return a new list containing the same elements.
	 */
	public Object clone()
	{
		// A shallow copy: the new list shares the element objects.
		LinkedList dup = new LinkedList();
		Iterator it = this.iterator();
		while (it.hasNext())
			dup.addLast(it.next());
		return dup;
	}

	/**
	 * Returns <code>true</code> if this list contains the specified element.
	 *
	 * @param data The element whose presence in this list will be tested.
	 * @return <code>true</code> if contains the specified element.
	 */
	public boolean contains(Object data)
	{
		Node curr = head.succ;
		for (int i = 0; i < size; i++)
		{
			// Null-safe: a null argument matches only null elements, otherwise the element's
			// equals decides.
			if ((data == null && curr.data == null) || (curr.data != null && curr.data.equals(data)))
				return true;
			else
				curr = curr.succ;
		}
		return false;
	}

	/**
	 * Returns the element at the specified position in this list.
	 *
	 * @param index The index of the element to return.
     * @throws IndexOutOfBoundsException
     *  if the index is out of range (<code>index &lt; 0 || index &gt;= size()
     *  </code>).
     * @return The element at the specified position in this list.
	 */
	public Object get(int index)
	{
        if (index >= 0 && index < size)
		{
			Node curr = head.succ;
			while (index-- > 0)
				curr = curr.succ;
			return curr.data;
		}
		else
			throw new IndexOutOfBoundsException();
	}

	/**
	 * Returns the first element in the list.
	 *
     * @return the first element in the list.
     * @throws NoSuchElementException
     * if this list is empty.
	 */
	public Object getFirst()
	{
		if (size == 0)
            throw new NoSuchElementException();
		return head.succ.data;
	}

    /**
     * Returns the first element in the queue.
     *
     * @return The first element in the queue.
     */
    public Object peek()
    {
        // On an empty list this reads the sentinel's data, which is null, so no exception is
        // thrown.
        return head.succ.data;
    }

	/**
	 * Retrieves, but does not remove, the head (first element) of the list.
     *
     * @return The head of the list.
	 */
	public Object element()
	{
		return head.succ.data;
	}

	/**
	 * Gets the last element in the list.
     *
     * @return The last element in the list.
     * @throws NoSuchElementException
     * if this list is empty.
	 */
	public Object getLast()
	{
		if (size == 0)
            throw new NoSuchElementException();
		return head.pred.data;
	}

	/**
	 * Returns the index in this list of the first occurrence of the specified
	 * element, or -1 if this list does not contain this element.  More
	 * formally, returns the lowest index <code>i</code> such that
	 * <code>(object==null ? get(i)==null : object.equals(get(i)))</code>,
	 * or -1 if there is no such index.
	 *
	 * @param data The element to search for.
     * @return the index in this list of the first occurrence of the specified
     *         element, or -1 if this list does not contain this element
	 */
	public int indexOf(Object data)
	{
		Node curr = head.succ;
		for (int i = 0; i < size; i++)
		{
            if ((data == null && curr.data == null) || (curr.data != null && curr.data.equals(data)))
				return i;
			else
				curr = curr.succ;
		}
		return -1;
	}

	/**
	 * Returns the index in this list of the last occurrence of the specified
	 * element, or -1 if this list does not contain this element.  More formally,
	 * returns the highest index <code>i</code> such that
	 * <code>(object==null ? get(i)==null : object.equals(get(i)))</code>, or
	 * -1 if there is no such index.  The search starts at the tail of the list.
	 *
	 * @param o The element to search for.
     * @return the index in this list of the last occurrence of the specified
     *         element, or -1 if this list does not contain this element.
	 */
	public int lastIndexOf(Object o)
	{
        // Walks from the tail, so the i-th node visited has index size - i - 1. For example, with
        // size 5 a match at i = 0 returns 4.
        Node curr = head.pred;
        for (int i = 0; i < size; i++)
        {
            if ((o == null && curr.data == null) || (curr.data != null && curr.data.equals(o)))
                return size-i-1;
            else
                curr = curr.pred;
        }
        return -1;
    }

	/**
	 * Returns a ListIterator over the elements in this list
     * (in proper sequence), starting at the given index.
	 *
     * @return A <code>ListIterator</code> over the elements in this list.
	 */
	public ListIterator listIterator(int index)
	{
		return new LinkedListIterator(index);
	}

	/**
	 * Removes the element at the specified position in this list.
	 *
	 * @param index  The index of the element to remove.
     * @throws IndexOutOfBoundsException
     * if the index is out of range (<code>index &lt; 0 || index &gt;= size()
     * </code>)
     * @return The removed data object.
	 */
	public Object remove(int index)
	{
        if (index >= 0 && index < size)
		{
			Node curr = head.succ;
			while (index-- > 0)
				curr = curr.succ;
			size--;
			return curr.Remove().data;
		}
		else
			throw new IndexOutOfBoundsException();
	}
	
	/**
	 * Removes the first occurrence of the specified element from this list, if
	 * it is present.  Elements are matched as in <code>indexOf</code>.
	 *
	 * @param object The element to be removed from this list, if present.
	 * @return true if the list contained the specified element.
	 */
	public boolean remove(Object object)
	{
		Node curr = head.succ;
		for (int i = 0; i < size; i++)
		{
			if ((object == null && curr.data == null) || (curr.data != null && curr.data.equals(object)))
			{
				curr.Remove();
                size--;
                return true;
            }
            else
                curr = curr.succ;
        }
		return false;
	}

	/**
	 * Removes and returns the first element from this list.
     *
     * @return The first element from this list.
     * @throws NoSuchElementException
     * if this list is empty.
	 */
	public Object removeFirst()
	{
		if (size == 0)
            throw new NoSuchElementException();
		Object data = head.succ.Remove().data;
		size--;
		return data;
	}

	/**
     * Removes and returns the first element from the queue.
     *
     * @return The first element in the queue.
     */
    public Object remove()
    {
        return removeFirst();
    }

    /**
     * Removes the first element in the queue and returns it.
     *
     * @return The first element in the queue, or null if the queue is empty.
     */
    public Object poll()
    {
        if (size == 0)
            return null;
        Object data = head.succ.Remove().data;
        size--;
        return data;
    }


    /**
	 * Removes the last element in the list.
     *
     * @return The removed element.
     * @throws NoSuchElementException
     *  if this list is empty.
	 */
	public Object removeLast()
	{
		if (size == 0)
            throw new NoSuchElementException();
		size--;
		return head.pred.Remove().data;
	}

	/**
     * Replaces the element at the specified position in this list with the
     * specified element.
     *
     * @param index Index of the element to replace.
     * @param data Element to be stored at the specified position.
     * @throws IndexOutOfBoundsException
     * if the index is out of range (<code>index &lt; 0 || index &gt;= size()
     * </code>)
     * @return The element previously at the specified position.
	 */
	public Object set(int index, Object data)
	{
        if (index >= 0 && index < size)
		{
			Node curr = head.succ;
			while (index-- > 0)
				curr = curr.succ;
			Object tmp = curr.data;
			curr.data = data;
            return tmp;
        }
		else
			throw new IndexOutOfBoundsException();
	}

	/**
	 * Returns the number of elements in this collection.
	 *
     * @return the number of elements in this collection.
	 */
	public int size()
	{
        return size;
    }

	/**
     * Returns an array containing all of the elements in this collection.
     *
     * @return An array containing all of the elements in this collection.
     */
    public Object[] toArray()
    {
        Object[] array = new Object[size];
        Node curr = head.succ;
        for (int i= 0; i < size; i++)
        {
            array[i] = curr.data;
            curr = curr.succ;
        }
        return array;
    }

	/**
	 * Compares the specified object with this list for equality.  Returns
	 * true if and only if the specified object is also a collection
	 * containing the same elements in the same iteration order.
	 *
	 * @param obj The object to be compared for equality with this list.
	 * @return <code>true</code> if the specified object is equal to this list.
	 */
	public boolean equals(Object obj)
    {
        if (!(obj instanceof Collection))
            return false;
        Collection oc = (Collection)obj;
        Iterator it1 = this.iterator();
        Iterator it2 = oc.iterator();
        Object obj1, obj2;
        // Any Collection is accepted. Elements are compared pairwise in iteration order, with null
        // matching only null.
        while (it1.hasNext() && it2.hasNext())
        {
            obj1 = it1.next();
            obj2 = it2.next();
            if ((obj1 == null && obj2 == null) || (obj1 != null && obj1.equals(obj2)))
                ;
            else
                return false;
        }
        if (it1.hasNext() || it2.hasNext()) // Check for the same size.
            return false;
        return true;
    }

	/**
	 * Returns a string representation of this collection.
	 *
	 * @return  a string representation of this collection.
	 */
	public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append('{');
        Iterator it = iterator();
        while (it.hasNext())
        {
            buffer.append(it.next());
            if (it.hasNext())
                buffer.append(", ");
        }
        buffer.append('}');
        return buffer.toString();
    }

	/**
	 * Returns an iterator over the elements in this list in proper sequence.
	 *
	 * @return An iterator over the elements in this list in proper sequence.
	 */
	public Iterator iterator()
	{
		return new LinkedListIterator(0);
	}

	/**
	 * Returns a <code>ListIterator</code> over the elements in this list
     * (in proper sequence).
     *
     * @return A <code>ListIterator</code> over the elements in this list.
	 */
	public ListIterator listIterator()
	{
        return new LinkedListIterator(0);
	}

	/**
     * Returns a new list containing the elements of this list between the
     * specified <code>fromIndex</code>, inclusive, and <code>toIndex</code>,
     * exclusive.
     *
     * @param fromIndex Low endpoint (inclusive) of the subList.
     * @param toIndex High endpoint (exclusive) of the subList.
     * @return A new list with the elements of the specified range.
     * @exception IndexOutOfBoundsException
     *  if <code>fromIndex &lt; 0 || fromIndex &gt; size()</code>.
	 */
	public List subList(int fromIndex, int toIndex)
	{
		LinkedList newList = new LinkedList();
		// Throws for fromIndex outside 0..size. A toIndex past the end is cut off by hasNext(),
		// and toIndex <= fromIndex gives an empty list. The result is a copy, not a view.
		ListIterator it = new LinkedListIterator(fromIndex);

		int count = toIndex - fromIndex;
		while (it.hasNext() && count-- > 0)
			newList.addLast(it.next());
		return newList;
	}

	/****************************
	 *  Non-required definitions
	 ****************************/

	/**
	 * Sorts the elements in this <code>LinkedList</code> into a
	 * non-ascending order.
	 * 
	 * WARNING: requires all objects in list implement the
	 * {@link com.belravan.ext.util.Comparable} interface.
	 */
	public void sort()
	{
		if (size < 2)
			return;

		// Merge sort on copies. For example, size 5 splits into halves of 2 and 3. Recursion depth
		// grows with log2(size).
		LinkedList list1 = (LinkedList)subList(0, size>>1);
		LinkedList list2 = (LinkedList)subList(size>>1, size);
		list1.sort();
		list2.sort();
		// The halves hold every element, so this list can be emptied and rebuilt from them.
		clear();

		Iterator it1 = list1.iterator();
		Iterator it2 = list2.iterator();
		// Both halves have at least one element because size >= 2, so these calls cannot throw.
		// data1 and data2 hold each half's pending head.
		Object data1 = it1.next();
		Object data2 = it2.next();

		// Add the largest objects first.
		while (it1.hasNext() && it2.hasNext())
		{
            // The larger element goes first, giving descending order. On ties the element from the
            // second half is taken first.
            if (((Comparable)data1).compareTo(data2) > 0)
			{
                addLast(data1);
                data1 = it1.next();
            }
			else
			{
                addLast(data2);
                data2 = it2.next();
            }
        }
		// The second half has run out, but its last pending element may still sort before the rest
		// of the first half. It is added once and then marked consumed with null.
		while (it1.hasNext())
		{
            if (data2 != null && ((Comparable)data1).compareTo(data2) <= 0)
			{
                add(data2);
                data2 = null;
            }
			else
			{
                addLast(data1);
                data1 = it1.next();
            }
        }
		while (it2.hasNext())
		{
            if (data1 != null && ((Comparable)data2).compareTo(data1) <= 0)
			{
                add(data1);
                data1 = null;
            }
			else
			{
                addLast(data2);
                data2 = it2.next();
            }
        }

		// Handle the objects left over.
		if (data1 != null && data2 != null)
		{
            if (((Comparable)data1).compareTo(data2) > 0)
			{
                addLast(data1);
				data1 = null;
            }
			else
			{
                addLast(data2);
				data2 = null;
            }
        }
		if (data2 != null)
			add(data2);
		if (data1 != null)
			add(data1);
	}
}
