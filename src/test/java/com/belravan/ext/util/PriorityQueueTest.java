/*
 * Fills the queue with Num values and drains it with poll to check that the greatest comes out
 * first and that remove and retainAll keep that order. It also checks that the queue refuses a
 * string and that toArray holds only the remaining elements. Num and queue are package-visible,
 * and LinkedListTest uses Num.
 */
package com.belravan.ext.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PriorityQueueTest {
    /** An Integer that the queue can order. */
    static final class Num implements Comparable {
        final int value;

        Num(int value) {
            this.value = value;
        }

        public int compareTo(Object o) {
            int other = ((Num) o).value;
            // Comparing instead of subtracting gives the right sign even when the difference of
            // two values would overflow an int.
            return value < other ? -1 : (value == other ? 0 : 1);
        }

        public boolean equals(Object o) {
            return o instanceof Num && ((Num) o).value == value;
        }

        public int hashCode() {
            return value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }

    static PriorityQueue queue(int[] values) {
        PriorityQueue q = new PriorityQueue();
        for (int i = 0; i < values.length; i++) {
            q.offer(new Num(values[i]));
        }
        return q;
    }

    /**
     * Empties the queue, so the string shows the poll order.
     */
    static String drain(PriorityQueue q) {
        StringBuffer sb = new StringBuffer();
        while (!q.isEmpty()) {
            sb.append(q.poll());
        }
        return sb.toString();
    }

    @Test
    public void pollGivesTheGreatestFirst() {
        PriorityQueue q = queue(new int[] {6, 3, 5, 2, 4, 1, 7});
        // The queue refuses this string and returns false, and seven values are still drained.
        assertFalse(q.offer("not comparable"));
        assertEquals(new Num(7), q.peek());
        assertEquals("7654321", drain(q));
        // poll on an empty queue gives null.
        assertNull(q.poll());
    }

    @Test
    public void removalsKeepTheHeapOrder() {
        PriorityQueue q = queue(new int[] {6, 3, 5, 2, 4, 1, 7});
        assertTrue(q.remove(new Num(2)));
        // No equal element is left, so the second remove returns false.
        assertFalse(q.remove(new Num(2)));
        assertEquals("765431", drain(q));

        q = queue(new int[] {6, 3, 5, 2, 4, 1, 7});
        // Removes 5 and 2, the values not in the list, and returns true because the queue changed.
        assertTrue(q.retainAll(new LinkedList(new Object[] {new Num(7), new Num(6), new Num(4), new Num(3), new Num(1)})));
        assertEquals("76431", drain(q));
    }

    @Test
    public void toArrayHoldsTheElementsAlone() {
        PriorityQueue q = queue(new int[] {3, 1, 2});
        q.poll();
        // After 3 is polled the array has exactly two elements, 2 then 1, with no slot left over.
        assertArrayEquals(new Object[] {new Num(2), new Num(1)}, q.toArray());
    }
}
