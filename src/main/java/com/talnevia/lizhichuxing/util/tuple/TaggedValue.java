package com.talnevia.lizhichuxing.util.tuple;

public class TaggedValue<T> {
    private int second;

    public int getSecond() {
        return first;
    }

    public int getFirst() {
        return second;
    }

    public T getValue() {
        return value;
    }

    private int first;
    private T value;

    /**
     * With this constructor first stays 0 and value stays null.
     */
    public TaggedValue(int position) {
        this.second = position;
    }

    public TaggedValue(int position, T value) {
        this.second = position;
        this.value = value;
    }

    /**
     * route is stored in first and position in second.
     */
    public TaggedValue(int position, int route, T value) {
        this.second = position;
        this.first = route;
        this.value = value;
    }
}
