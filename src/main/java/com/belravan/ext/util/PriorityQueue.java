/*
 * A binary max-heap of Comparable elements kept in an array. offer puts a new element at the end
 * and sifts it up; poll, remove(Object) and the iterator's remove all go through removeAtIndex,
 * which refills the freed slot with the last element and sifts it up or down. Ordering comes only
 * from each element's compareTo, so peek and poll give the greatest element. checkSize runs before
 * each insert and after each removal to grow or shrink the array, and iteration walks a snapshot
 * in heap order, not sorted order.
 */
package com.belravan.ext.util;

import java.util.Enumeration;

public class PriorityQueue implements Cloneable, Queue {
    /**
     * Only the first size slots are live; each live slot compares at least equal to its children
     * at 2i+1 and 2i+2.
     */
    private Object[] heap;
    private int size;

    public PriorityQueue() {
        clear();
    }
    
    public PriorityQueue(int initialCapacity) {
        // An empty array would never grow, since checkSize doubles its length.
        heap = new Object[initialCapacity == 0 ? 1 : initialCapacity];
    }
    
    /**
     * Elements that are not Comparable are skipped, since offer rejects them.
     */
    public PriorityQueue(Collection coll) {
        clear();
        
        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            offer(iter.next());
        }
    }
    
    public PriorityQueue(Enumeration enumeration) {
        clear();
        
        while (enumeration.hasMoreElements()) {
            offer(enumeration.nextElement());
        }
    }
    
    public PriorityQueue(Object[] array) {
        clear();
        
        for (int i=0; i < array.length; i++) {
            offer(array[i]);
        }
    }
    
    public boolean add(Object o) {
        return offer(o);
    }

    public void clear() {
        heap = new Object[4];
        size = 0;
    }

    public boolean contains(Object o) {
        for (int i=0; i<size; i++) {
            if (o.equals(heap[i]))
                return true;
        }
        return false;
    }
    
    private class QueueIterator implements Iterator {
        private PriorityQueue queue;
        private Object[] elements;
        private int location = 0;
        
        public QueueIterator(PriorityQueue pq) {
            queue = pq;
            // The snapshot is fixed at creation, so later changes to the queue, including this
            // iterator's remove, do not alter what next returns.
            elements = pq.toArray();
        }

        public boolean hasNext() {
            if (location >= elements.length)
                return false;
            else
                return true;
        }

        public Object next() {
            if (location >= elements.length)
                return null;
            else
                return elements[location++];
        }

        /**
         * Walks a copy of the elements, since removeAtIndex may move an element up past the
         * slots already returned.
         */
        public void remove() {
            // Remove the element last returned by next().
            if (location > 0)
                queue.remove(elements[location - 1]);
        }
        
    }

    public Iterator iterator() {
        return new QueueIterator(this);
    }
    
    /**
     * Growth doubles up to 256 slots and then adds 256: 4, 8, 16 ... 256, 512, 768. Shrinking
     * drops 256 once more than 512 slots are free, e.g. size 200 in 768 slots gives 512.
     */
    private void checkSize() {
        int newSize = heap.length;
        
        if (size == heap.length) {
            // Array has been filled, so grow it.
            if (heap.length < 256)
                newSize = heap.length*2;
            else
                newSize = heap.length + 256;
        } else {
            // More than 512 slots are unused, so shrink the array by 256.
            if( (size + 512) < heap.length )
                newSize = heap.length - 256;
        }
        
        if (newSize != heap.length) {
            Object[] oldHeap = heap;
            heap = new Object[newSize];
            System.arraycopy(oldHeap, 0, heap, 0, size);
        }
    }
    
    private void swap(int first, int second) {
        Object tmp = heap[first];
        heap[first] = heap[second];
        heap[second] = tmp;
    }

    public boolean offer(Object o) {
        int i = size, newI;
        
        // Null and other non-Comparable objects are refused with false, since every heap
        // comparison casts to Comparable.
        if (!(o instanceof Comparable)) {
            return false;
        }
        
        checkSize();
        
        heap[i] = o;
        
        // (i-1)>>1 is the parent, e.g. slot 5 has parent 2; size is raised only after the loop, so
        // checkSize above saw the count before the insert.
        while( (i > 0) && ( ((Comparable)heap[i]).compareTo(heap[newI = (i-1)>>1]) > 0) ) {
            swap(i, newI);
            i = newI;
        }
        
        size++;
        
        return true;
    }

    public Object peek() {
        if (size == 0)
            return null;
        else
            return heap[0];
    }
    
    private Object removeAtIndex(int index) {
        Object o = heap[index];
        
        if (size == 0)
            return null;
        
        size--;
        
        // The last live element fills the freed slot, and the two loops below then move it up or
        // down as needed.
        heap[index] = heap[size];
        int i = index;
        int newI;
        
        // Sift up: the moved element may be greater than the parent of the freed slot.
        while ((i > 0) && (i < size) && (((Comparable)heap[i]).compareTo(heap[newI = (i-1)>>1]) > 0)) {
            swap(i, newI);
            i = newI;
        }
        
        // Compare using index as root.
        while (i >= 0) {
            // The right child is chosen when the left compares less than or equal to it, so the
            // larger child is taken; the element sinks while it is smaller than that child, and i
            // = -1 ends the loop once it is in place.
            if ( ((i<<1)+2 <= size) && (((Comparable)heap[(i<<1)+1]).compareTo(heap[(i<<1)+2]) <= 0) )
                newI = (i<<1)+2;
            else if ((i<<1)+1 <= size)
                newI = (i<<1)+1;
            else
                break;
            
            if (((Comparable)heap[i]).compareTo(heap[newI]) < 0) {
                swap(i, newI);
                i = newI;
            } else {
                i = -1; 
            }
        }
        
        checkSize();
        
        return o;
    }

    public Object poll() {
        return removeAtIndex(0);
    }

    public Object element() {
        return peek();
    }

    public Object remove() {
        return poll();
    }

    /**
     * Removes only the first equal element found in array order.
     */
    public boolean remove(Object o) {
        // Find the index of the element, and then remove it.
        int i;
        for (i=0; i<size; i++) {
            if (heap[i].equals(o))
                break;
        }
        
        if (i == size)
            return false;  // equivalent element not found
        else {
            removeAtIndex(i);
            return true;
        }
    }

    public int size() {
        return size;
    }

    public Object[] toArray() {
        Object[] oA = new Object[size];
        
        System.arraycopy(heap, 0, oA, 0, size);
        
        return oA;
    }
    
    /**
     * The clone gets its own array, but the element objects are shared with this queue.
     */
    public Object clone() {
        PriorityQueue pQ = new PriorityQueue();
        
        pQ.heap = new Object[heap.length];
        System.arraycopy(heap, 0, pQ.heap, 0, heap.length);
        pQ.size = size;
        
        return pQ;
    }
    
    public boolean isEmpty() {
        return size == 0;
    }
    
    /**
     * Returns true for any non-empty argument, even if offer refused every element.
     */
    public boolean addAll(Collection coll) {
        if (coll.isEmpty())
            return false;
        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            offer(iter.next());
        }
        return true;
    }
    
    public boolean containsAll(Collection coll) {
        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            if (!contains(iter.next()))
                return false;
        }
        return true;
    }
    
    public boolean removeAll(Collection coll) {
        boolean succeeded = false;
        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            if (remove(iter.next()))
                succeeded = true;
        }
        return succeeded;
    }
    
    /**
     * Removal goes through the snapshot iterator, whose remove deletes the queue's first element
     * equal to the one just returned.
     */
    public boolean retainAll(Collection coll) {
        boolean succeeded = false;
        Iterator iter = iterator();
        while (iter.hasNext()) {
            if (!coll.contains(iter.next())) {
                iter.remove();
                succeeded = true;
            }
        }
        return succeeded;
    }
    
}
