package com.kk.dict.utils;

/**
 * Holds a value that a callee fills in for its caller.
 */
public class ai<T> {
    public T a;

    public ai(T value) {
        a = value;
    }
}
