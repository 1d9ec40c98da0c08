package com.kk.dict.utils;

import java.nio.charset.StandardCharsets;

public class Utf8 {
    /** The first length bytes as UTF-8 text. */
    public static String decode(byte[] bytes, int length) {
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
}
