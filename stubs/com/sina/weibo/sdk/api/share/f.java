/*
 * Stand-in for the Weibo share SDK, which no registry serves: holds the callback that a share
 * response is handed to.
 */
package com.sina.weibo.sdk.api.share;

public class f {
    public interface b {
        void a(c response);
    }
}
