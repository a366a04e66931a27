/*
 * Hands out preallocated objects from the top of an array used as a stack and takes them back,
 * with both calls synchronized on the pool.
 */
package com.cooliris.media;

/**
 * A fixed pool of preallocated objects.
 */
public final class ObjectPool {
    private final Object[] items;
    private int count;

    public ObjectPool(Object[] items) {
        this.items = items;
        this.count = items.length;
    }

    public final synchronized Object acquire() {
        if (count == 0) {
            return null;
        }
        // The pre-decrement takes the topmost item, and its slot is nulled so the pool holds no
        // reference while the item is out.
        Object item = items[--count];
        items[count] = null;
        return item;
    }

    public final synchronized void release(Object item) {
        // Nulls are ignored and releases past the original capacity are dropped, so count never
        // exceeds items.length.
        if (item != null && count < items.length) {
            items[count++] = item;
        }
    }
}
