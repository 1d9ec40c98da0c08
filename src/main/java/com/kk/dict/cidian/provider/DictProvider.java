package com.kk.dict.cidian.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.kk.dict.utils.ErrorLogger;

public class DictProvider extends ContentProvider {
	/**
	 * This is the same string as applicationId in AppBuildConfig, and it must equal the authority
	 * the provider is registered under, or resolver calls never reach this class.
	 */
	private static final String authority = "com.kk.dict.cidian";
	/**
	 * The field is static, so every instance in the process uses the helper built by the first
	 * onCreate; the data methods dereference it with no null check and so depend on onCreate
	 * having run.
	 */
	private static volatile DictDatabaseHelper databaseHelper;
	private static final Uri baseUri = Uri.parse("content://" + authority + "/");

	// uri
	public static final Uri settingUri = Uri.parse(baseUri.toString() + "setting");
	public static final Uri searchHistoryUri = Uri.parse(baseUri.toString() + "search_history");
	public static final Uri newWordUri = Uri.parse(baseUri.toString() + "new_word");
	public static final Uri downloadUri = Uri.parse(baseUri.toString() + "download");
	public static final Uri myNewWordUri = Uri.parse(baseUri.toString() + "my_new_word");
	public static final Uri myBookUri = Uri.parse(baseUri.toString() + "my_book");
	public static final Uri style2Uri = Uri.parse(baseUri.toString() + "style2");

	// table name
	private static final String table_setting = "setting";
	/**
	 * Each of these names is both the SQLite table name and the path registered with the matcher,
	 * so renaming one renames the other.
	 */
	private static final String table_search_history = "search_history";
	private static final String table_new_word = "new_word";
	private static final String table_download = "download";
	private static final String table_my_new_word = "my_new_word";
	private static final String table_my_book = "my_book";
	private static final String table_style2 = "style2";

	/**
	 * With NO_MATCH as the root code, match returns -1 for any URI not added below, and each
	 * switch sends that to its default branch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int matchSetting = 1;
	private static final int matchSearchHistory = 2;
	private static final int matchNewWord = 3;
	private static final int matchDownload = 4;
	private static final int matchMyNewWord = 5;
	private static final int matchMyBook = 6;
	private static final int matchStyle2 = 7;

	static {
		uriMatcher.addURI(authority, table_setting, matchSetting);
		uriMatcher.addURI(authority, table_search_history, matchSearchHistory);
		uriMatcher.addURI(authority, table_new_word, matchNewWord);
		uriMatcher.addURI(authority, table_download, matchDownload);
		uriMatcher.addURI(authority, table_my_new_word, matchMyNewWord);
		uriMatcher.addURI(authority, table_my_book, matchMyBook);
		uriMatcher.addURI(authority, table_style2, matchStyle2);
	}

	@Override
	public boolean onCreate() {
		if (databaseHelper == null) {
			databaseHelper = new DictDatabaseHelper(getContext(), "Cidian.db", 18);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		// A null URI returns here, before uriMatcher.match is ever called.
		if (uri == null)
			return null;
		int match = uriMatcher.match(uri);
		String table = null;
		switch (match) {
			case matchSetting:
				table = table_setting;
				break;
			case matchSearchHistory:
				table = table_search_history;
				break;
			case matchNewWord:
				table = table_new_word;
				break;
			case matchDownload:
				table = table_download;
				break;
			case matchMyNewWord:
				table = table_my_new_word;
				break;
			case matchMyBook:
				table = table_my_book;
				break;
			case matchStyle2:
				table = table_style2;
				break;
			default:
				ErrorLogger.logUnknownCode(match);
				break;
		}
		Cursor cursor = null;
		// table stays null only on the default branch, so this check is what turns an unknown URI
		// into a null cursor instead of a database call.
		if (!TextUtils.isEmpty(table)) {
			cursor = databaseHelper.query(table, projection, selection, selectionArgs, null, null, sortOrder, null);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uri == null)
			return null;
		int match = uriMatcher.match(uri);
		String table = null;
		switch (match) {
			case matchSetting:
				table = table_setting;
				break;
			case matchSearchHistory:
				table = table_search_history;
				break;
			case matchNewWord:
				table = table_new_word;
				break;
			case matchDownload:
				table = table_download;
				break;
			case matchMyNewWord:
				table = table_my_new_word;
				break;
			case matchMyBook:
				table = table_my_book;
				break;
			case matchStyle2:
				table = table_style2;
				break;
			default:
				ErrorLogger.logUnknownCode(match);
				break;
		}
		Uri backUri = null;
		if (!TextUtils.isEmpty(table)) {
			long id = databaseHelper.insert(table, values);
			if (id > 0)
				backUri = ContentUris.withAppendedId(uri, id);
			// Observers are notified once a table is known, whether or not a row was produced.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return backUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (uri == null)
			return 0;
		int match = uriMatcher.match(uri);
		String table = null;
		switch (match) {
			case matchSetting:
				table = table_setting;
				break;
			case matchSearchHistory:
				table = table_search_history;
				break;
			case matchNewWord:
				table = table_new_word;
				break;
			case matchDownload:
				table = table_download;
				break;
			case matchMyNewWord:
				table = table_my_new_word;
				break;
			case matchMyBook:
				table = table_my_book;
				break;
			case matchStyle2:
				table = table_style2;
				break;
			default:
				ErrorLogger.logUnknownCode(match);
				break;
		}
		int count = 0;
		if (!TextUtils.isEmpty(table)) {
			count = databaseHelper.delete(table, selection, selectionArgs);
			// This notification fires even when zero rows were removed.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		if (uri == null)
			return 0;
		int match = uriMatcher.match(uri);
		String table = null;
		// The mapping is the same as in query, insert and delete, so a new table needs a name, a
		// URI, a match code, an addURI call and a case in all four switches.
		switch (match) {
			case matchSetting:
				table = table_setting;
				break;
			case matchSearchHistory:
				table = table_search_history;
				break;
			case matchNewWord:
				table = table_new_word;
				break;
			case matchDownload:
				table = table_download;
				break;
			case matchMyNewWord:
				table = table_my_new_word;
				break;
			case matchMyBook:
				table = table_my_book;
				break;
			case matchStyle2:
				table = table_style2;
				break;
			default:
				ErrorLogger.logUnknownCode(match);
				break;
		}
		// The count stays 0 for an unknown URI, which callers cannot tell apart from an update
		// that matched no rows.
		int count = 0;
		if (!TextUtils.isEmpty(table)) {
			count = databaseHelper.update(table, values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

}
