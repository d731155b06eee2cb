package com.talnevia.lizhichuxing.utils.throttle;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the last {@code capacity} items; adding to a full list drops the oldest. */
public class BoundedList<T> {
    private final int capacity;
    private final Deque<T> items = new ArrayDeque<>();

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public void add(T item) {
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    public Iterable<T> items() {
        return items;
    }
}
