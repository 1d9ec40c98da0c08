/*
 * Checks under Robolectric that the user-agreement screen loads the app's page and closes. Also
 * checks that DictProvider stores, changes and removes a row in each of its tables and ignores
 * URIs it doesn't know. Last, checks that a file under the app's files directory reads back
 * through the FileProvider authority.
 */
package com.kk.dict.cidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.kk.dict.activity.UserProtocolActivity;
import com.kk.dict.cidian.provider.DictProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementAndProvidersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void agreementScreenLoadsThisAppsPageAndCloses() {
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_content);
        // The page is picked by a query parameter naming the app's package, and only the URL's
        // ending is asserted.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?app=com.kk.dict.cidian"));
        activity.findViewById(R.id.setting_close_button_id).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void providerKeepsRowsOfEveryTable() {
        ContentResolver resolver = context.getContentResolver();
        Uri[] uris = {DictProvider.settingUri, DictProvider.searchHistoryUri, DictProvider.newWordUri,
                DictProvider.downloadUri, DictProvider.myNewWordUri, DictProvider.myBookUri, DictProvider.style2Uri};
        // Parallel to uris: each entry is a text column of the matching table in
        // DictDatabaseHelper, e.g. setting has name and search_history has word.
        String[] columns = {"name", "word", "word", "name", "word", "name", "name"};
        for (int i = 0; i < uris.length; i++) {
            ContentValues values = new ContentValues();
            values.put(columns[i], "字");
            Uri row = resolver.insert(uris[i], values);
            // The test expects a successful insert to answer the table URI followed by '/' and the
            // new row id.
            assertTrue(row.toString(), row.toString().startsWith(uris[i] + "/"));
            values.put(columns[i], "词");
            // The update has no selection, so a count of exactly 1 proves the table held only the
            // row just inserted.
            assertEquals(1, resolver.update(uris[i], values, null, null));
            try (Cursor cursor = resolver.query(uris[i], new String[]{columns[i]}, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("词", cursor.getString(0));
            }
            // Deleting by the new value checks that the update took effect and leaves the table
            // empty again.
            assertEquals(1, resolver.delete(uris[i], columns[i] + "=?", new String[]{"词"}));
        }
    }

    @Test
    public void providerIgnoresUnknownUris() {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "x");
        // A row URI and an unknown path are both expected to give null or 0 for every operation.
        for (Uri uri : new Uri[]{Uri.withAppendedPath(DictProvider.settingUri, "5"),
                Uri.parse("content://com.kk.dict.cidian/nothing")}) {
            assertNull(resolver.insert(uri, values));
            assertNull(resolver.query(uri, null, null, null, null));
            assertEquals(0, resolver.update(uri, values, null, null));
            assertEquals(0, resolver.delete(uri, null, null));
        }
        // An empty settings table proves that the insert into the row URI stored nothing.
        try (Cursor cursor = resolver.query(DictProvider.settingUri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void sharedFileIsReadThroughItsContentUri() throws Exception {
        File file = new File(context.getFilesDir(), "share/word.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("辞典".getBytes(StandardCharsets.UTF_8));
        }
        // The app's FileProvider must declare this authority and a path that covers files/share,
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.kk.dict.cidian.fileprovider", file);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals("辞典", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
