/*
 * Holds two int tags and a value of type T, set only through the three constructors since there
 * are no setters; any part a constructor leaves out keeps 0 or null.
 */
package com.talnevia.lizhichuxing.util.tuple;

public class TaggedValue<T> {
    private int first;

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public T getValue() {
        return value;
    }

    private int second;
    private T value;

    /**
     * With this constructor second stays 0 and value stays null.
     */
    public TaggedValue(int first) {
        this.first = first;
    }

    /**
     * With this constructor, second stays 0.
     */
    public TaggedValue(int first, T value) {
        this.first = first;
        this.value = value;
    }

    public TaggedValue(int first, int second, T value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }
}
