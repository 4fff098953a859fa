package com.belravan.ext.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinkedListTest {
    @Test
    public void removeMatchesEqualElements() {
        LinkedList list = new LinkedList(new Object[] {"a", "b", "c", null});
        assertTrue(list.remove(new String("b")));
        assertFalse(list.contains("b"));
        assertTrue(list.remove((Object) null));
        assertFalse(list.remove("x"));
        assertTrue(list.removeAll(new LinkedList(new Object[] {new String("a")})));
        assertEquals("{c}", list.toString());
    }
}
