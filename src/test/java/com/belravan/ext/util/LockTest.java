/*
 * Checks who can hold the lock. The owning thread can acquire it again. On another thread a
 * release leaves the lock held, and a timed acquire fails only after waiting its full timeout.
 * Once the owner releases, another thread can take the lock, and the first thread's timed acquire
 * then fails.
 */
package com.belravan.ext.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockTest {
    private final Lock lock = new Lock();
    /**
     * Written by the helper thread and read after join, which makes the write visible.
     */
    private final boolean[] acquired = new boolean[1];

    /** Runs acquireLock(timeout) on another thread, after that thread tries to release the lock. */
    private boolean acquireElsewhere(final long timeout) throws InterruptedException {
        Thread t = new Thread() {
            public void run() {
                // A release from a thread that does not hold the lock; the assertions show the
                // lock stays held.
                lock.releaseLock();
                try {
                    acquired[0] = lock.acquireLock(timeout);
                } catch (InterruptedException e) {
                    acquired[0] = false;
                }
            }
        };
        t.start();
        t.join();
        return acquired[0];
    }

    @Test
    public void oneOwnerAtATime() throws InterruptedException {
        lock.acquireLock();
        assertTrue(lock.acquireLock(10));
        long start = System.currentTimeMillis();
        assertFalse(acquireElsewhere(100));
        // The failed attempt waited at least its 100 ms timeout.
        assertTrue(System.currentTimeMillis() - start >= 100);
        lock.releaseLock();
        assertTrue(acquireElsewhere(100));
        // The helper thread ended while still holding the lock, so this acquire fails.
        assertFalse(lock.acquireLock(10));
    }
}
