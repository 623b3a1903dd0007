/*
 * Holds items in a LinkedList and takes them from the head, so they come out in insertion order.
 */
package app.gif;

import java.util.LinkedList;

/**
 * 简单队列
 * 只提供出队操作，FIFO
 */
public class SimpleQueue {
    public LinkedList items;

    public SimpleQueue() {
        items = new LinkedList();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public Object dequeue() {
        if (!items.isEmpty()) {
            return items.removeFirst();
        } else {
            // An empty queue returns a fixed message string, not null; call isEmpty first.
            return "队列为空";
        }
    }
}
