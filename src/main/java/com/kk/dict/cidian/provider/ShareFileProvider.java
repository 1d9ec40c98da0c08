/*
 * Adds nothing to FileProvider, so it behaves exactly like the library provider.
 */
package com.kk.dict.cidian.provider;

import android.support.v4.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
