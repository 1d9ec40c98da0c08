package com.kk.dict.utils;

/**
 * Holds a value that a callee fills in for its caller.
 */
public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
