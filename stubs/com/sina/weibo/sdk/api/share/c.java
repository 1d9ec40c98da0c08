/*
 * Stand-in for the Weibo share SDK, which no registry serves: a share response, holding the
 * result code that the Weibo client returned.
 */
package com.sina.weibo.sdk.api.share;

public class c {
    /** The result code: 0 success, 1 cancelled, 2 failed. */
    public int b;
}
