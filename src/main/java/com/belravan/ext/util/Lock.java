package com.belravan.ext.util;

/**
 * A single mutex within a multi-threaded environment.  A lock
 * can only be owned by a single thread at a time.  If a thread
 * owns the lock and a second (or any) thread attempts to gain
 * ownership of the lock, either false will be returned, an
 * InterruptedException will be thrown, or the thread will wait
 * until such time that it gains ownership of the lock
 * (by another thread explicitly relinquishing ownership of the
 * lock).
 */
public class Lock
{
    /**
     * null when the lock is free. There is no hold count: repeated acquires by the owner are
     * no-ops, and one release frees the lock.
     */
    private Thread owner;
    
    /**
     * Acquire the lock.  If the lock is already held by THIS thread,
     * this is a no-op.  If the lock is held by another thread,
     * this thread will block until the other thread
     * releases the lock.  If this thread is interrupted while
     * blocked, an InterruptedException is thrown.
     *
     * @throws InterruptedException    In the event the thread was interrupted
     *                                 while blocking for the lock.
     * @see    #acquireLock(long)
     */
    public synchronized void acquireLock()
        throws InterruptedException
    {
        // The owner returns at once. Other threads wait in a loop because notifyAll wakes every
        // waiter but only one can take ownership. The rest re-check and wait again.
        if (owner == Thread.currentThread()) return;
        while (owner != null) wait();
        owner = Thread.currentThread();
    }


    /**
     * Acquire the lock, but wait a specified amount of time to do so.
     * If the lock is successfully acquired (either instantly or after blocking)
     * this returns true.  If this exceeds the timeout period while waiting
     * for the lock to be relinquished, the method will return false (a check
     * should always be made for this).  If this thread is interrupted while
     * blocking for the lock, an InterruptedException is thrown.  If the lock is
     * held by THIS thread, an instant success (true) is returned.  A timeout
     * of 0 waits without limit.
     *
     * @param timeout  The amount of time to wait in case the lock is being
     *                 held by another thread.
     * @return         True if the lock is successfully acquired, false if
     *                 the timeout was exceeded.
     * @throws IllegalArgumentException  if 'timeout' is < 0.
     * @throws InterruptedException      if the thread is interrupted while
     *                                   blocking.
     * @see #acquireLock()
     */
    public synchronized boolean acquireLock(long timeout)
        throws InterruptedException
    {
        if (timeout < 0)
        {
            throw new IllegalArgumentException("Negative timeout: " + timeout);
        }
        // 0 means no limit, matching Object.wait(0).
        if (timeout == 0)
        {
            acquireLock();
            return true;
        }
        if (owner == Thread.currentThread()) return true;

        // get the end time and wait this period at most
        long startTime = System.currentTimeMillis();
        // The deadline is absolute, so the remaining time is recomputed after each early wake-up.
        // For example, with a timeout of 500 and a wake-up after 200, the next wait is about 300.
        long endTime = startTime + timeout;
        long waitTime;
        while ((owner != null) &&
               ((waitTime = endTime - System.currentTimeMillis()) > 0))
        {
            wait(waitTime);
        }
        
        // The lock is still held after the deadline. If it became free in time, it is taken even
        // if the wait ran slightly long.
        if (owner != null) return false;

        owner = Thread.currentThread();
        return true;
    }


    /**
     * Release the lock.  This produces a notifyAll to all currently blocked
     * lock-seeking threads.  The caller must be the current owner of the lock.
     * If not, this is a no-op.
     */
    public synchronized void releaseLock()
    {
        // A release by any thread other than the owner is ignored.
        if (owner != Thread.currentThread()) return;

        owner = null;
        // Wakes all waiters, timed and untimed. Each re-checks owner before taking the lock.
        notifyAll();
    }
}
