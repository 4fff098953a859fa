/*
 * Exercises the library's linked list: insertions and removals in list, queue and deque style,
 * clone and equality, subList, the two-way list iterator with add, set and remove, sorting, and
 * removal by equals, including null. toString shows the order in the "{a, b}" form throughout. The
 * sort borrows PriorityQueueTest.Num and expects the greatest first.
 */
package com.belravan.ext.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LinkedListTest {
    @Test
    public void listQueueAndSortOperations() {
        LinkedList list = new LinkedList();
        list.add("b");
        list.addLast("d");
        list.addFirst("a");
        list.add(2, "c");
        // offer appends at the tail, after "d".
        list.offer("b");
        assertEquals("{a, b, c, d, b}", list.toString());
        assertEquals("c", list.get(2));
        assertEquals(1, list.indexOf("b"));
        // The later duplicate "b" is at index 4.
        assertEquals(4, list.lastIndexOf("b"));
        assertEquals("c", list.set(2, "x"));
        assertEquals("x", list.remove(2));
        assertEquals("a", list.peek());
        assertEquals("a", list.poll());
        // After poll the list is {b, d, b}, and removeLast takes the trailing "b".
        assertEquals("b", list.removeLast());
        assertEquals("{b, d}", list.toString());

        LinkedList copy = (LinkedList) list.clone();
        assertTrue(copy.equals(list));
        copy.add("e");
        assertFalse(copy.equals(list));
        // The end index is exclusive, so indices 1 and 2 of {b, d, e} are taken.
        assertEquals("{d, e}", copy.subList(1, 3).toString());

        ListIterator it = copy.listIterator();
        assertEquals("b", it.next());
        it.set("z");
        assertEquals("{z, d, e}", copy.toString());
        // remove drops the element last returned, which set has already replaced with "z".
        it.remove();
        assertEquals("{d, e}", copy.toString());

        LinkedList numbers = new LinkedList();
        int[] values = {3, 9, 1, 7, 7, 2, 8};
        for (int i = 0; i < values.length; i++) {
            numbers.add(new PriorityQueueTest.Num(values[i]));
        }
        numbers.sort();
        assertEquals("{9, 8, 7, 7, 3, 2, 1}", numbers.toString());
    }

    @Test
    public void listIteratorWalksBothWays() {
        LinkedList list = new LinkedList(new Object[] {"a", "c"});
        ListIterator it = list.listIterator();
        // add at the start puts "0" before the cursor, so next still gives "a".
        it.add("0");
        assertEquals("a", it.next());
        assertEquals("a", it.previous());
        // Moving back over "a" leaves the cursor before index 1 of {0, a, c}.
        assertEquals(1, it.nextIndex());
        it.next();
        it.add("b");
        assertEquals("c", it.next());
        // After "b" is added the list is {0, a, b, c}, so passing "c" leaves nextIndex at 4.
        assertEquals(4, it.nextIndex());
        assertEquals(3, it.previousIndex());
        assertEquals("c", it.previous());
        it.set("C");
        assertEquals("b", it.previous());
        // remove after previous deletes "b", which previous returned, and moves nextIndex back to
        // 2.
        it.remove();
        assertEquals(2, it.nextIndex());
        assertEquals("C", it.next());
        assertEquals("{0, a, C}", list.toString());
    }

    @Test
    public void removeMatchesEqualElements() {
        LinkedList list = new LinkedList(new Object[] {"a", "b", "c", null, "a"});
        assertEquals("{a, b, c, null, a}", list.toString());
        // An equal String that is a different object is still removed, so matching uses equals.
        assertTrue(list.remove(new String("b")));
        assertFalse(list.contains("b"));
        // The cast picks remove(Object), not remove(int).
        assertTrue(list.remove((Object) null));
        assertFalse(list.remove("x"));
        assertTrue(list.removeAll(new LinkedList(new Object[] {new String("a")})));
        assertEquals("{c}", list.toString());
        try {
            // Index 1 is past the single element; the list stays unchanged when this throws.
            list.remove(1);
            fail("removed past the end");
        } catch (IndexOutOfBoundsException expected) {
            assertEquals("{c}", list.toString());
        }
    }
}
