/*
 * Extends Collection with head-of-queue operations: offer, peek, poll, element and remove.
 */
package com.belravan.ext.util;

import java.util.NoSuchElementException;

public interface Queue extends Collection {
    
    public boolean offer(Object o);
    public Object peek();
    public Object poll();
    
    public Object element() throws NoSuchElementException;
    public Object remove() throws NoSuchElementException; 
    
}
