/*
 * Hashes bytes with MD5 and writes the digest out as hex text.
 */
package com.kk.dict.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    /** The MD5 digest of the bytes, as lower-case hex. */
    public static String hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // %02x formats each byte as unsigned and zero-padded, so -1 gives "ff" and 5 gives
                // "05"; the 16-byte digest makes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
