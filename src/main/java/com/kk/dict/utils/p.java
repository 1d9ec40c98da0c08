package com.kk.dict.utils;

import java.nio.charset.StandardCharsets;

public class p {
    /** The first length bytes as UTF-8 text. */
    public static String a(byte[] bytes, int length) {
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
}
