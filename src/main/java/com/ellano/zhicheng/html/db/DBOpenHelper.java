/*
 * Creates and opens the local SQLite database for saved collection entries: one table keyed by an
 * autoincrement id, with text columns for url, title and date.
 */
package com.ellano.zhicheng.html.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    public static final String COLLECTION_TAB_NAME = "collectionTab";

    public static final String COLLECTION_ID = "id";

    public static final String COLLECTION_TITLE = "title";

    public static final String COLLECTION_CREATEDATE = "date";

    public static final String COLLECTION_URL = "url";

    /**
     * IF NOT EXISTS makes the statement a no-op when the table already exists.
     */
    String collectionTabString = "CREATE TABLE IF NOT EXISTS " + COLLECTION_TAB_NAME + "(" + COLLECTION_ID
            + " integer primary key autoincrement," + COLLECTION_URL + " TEXT," + COLLECTION_TITLE + " TEXT,"
            + COLLECTION_CREATEDATE + " TEXT)";

    static final String DBNAME  = "zhicheng";

    Context             mContext;

    /**
     * Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade, which changes nothing
     * for any old version.
     */
    static final int    VERSION = 0x01;

    public DBOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(collectionTabString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            switch (oldVersion) {
                default:
                    break;
            }
        }
    }

}
