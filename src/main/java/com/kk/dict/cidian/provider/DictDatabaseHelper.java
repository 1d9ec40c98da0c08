/*
 * Creates the local SQLite schema from one list of table definitions and offers thin query,
 * insert, delete and update wrappers over it. Each wrapper asks SQLiteOpenHelper for the database
 * on every call, so the tables are created or upgraded on first use.
 */
package com.kk.dict.cidian.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database behind DictProvider: one table for each of its URIs.
 */
class DictDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Each entry is a table name, one space, then a parenthesised column list. onCreate and
	 * onUpgrade both parse this shape, so an entry needs exactly one '(' and no space inside its
	 * name.
	 */
	private static final String[] TABLES = {
			"setting (name TEXT, value TEXT)",
			"search_history (word TEXT, time INTEGER)",
			"new_word (word TEXT, time INTEGER)",
			"download (name TEXT, url TEXT, state INTEGER)",
			"my_new_word (book_id INTEGER, word TEXT, time INTEGER)",
			"my_book (name TEXT, time INTEGER)",
			"style2 (name TEXT, value TEXT)"};

	DictDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			// Adds the key column in front of the others, e.g. "new_word (word TEXT, time
			// INTEGER)" becomes "CREATE TABLE new_word (_id INTEGER PRIMARY KEY AUTOINCREMENT,
			// word TEXT, time INTEGER)".
			db.execSQL("CREATE TABLE " + table.replace("(", "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES) {
			// Any version change drops every listed table, losing its rows, and then onCreate
			// rebuilds them empty.
			db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
		}
		onCreate(db);
	}

	Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	long insert(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	int delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}
}
