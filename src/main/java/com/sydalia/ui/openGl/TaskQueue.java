package com.sydalia.ui.openGl;

import java.util.LinkedList;

/**
 * FIFO shared by a producer and a worker thread. The workers wait on the queue object itself and
 * the producers notify it, so callers hold its monitor around those calls.
 */
public final class TaskQueue {
	private final LinkedList<Object> items = new LinkedList<Object>();
	
	public final synchronized void enqueue(Object item) {
		items.addLast(item);
	}
	
	/**
	 * Takes the oldest entry, or returns null when the queue is empty.
	 */
	public final synchronized Object next() {
		return items.isEmpty() ? null : items.removeFirst();
	}
	
	public final synchronized Object poll() {
		return next();
	}
}
