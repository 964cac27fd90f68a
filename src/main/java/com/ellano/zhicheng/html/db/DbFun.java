/*
 * Reads and writes collection entries in the SQLite table defined by DBOpenHelper, through one
 * shared instance. Every public operation locks the same static object, opens the database, runs
 * one statement or query, and closes the cursor and database in a finally block, so calls from
 * different threads run one at a time. Exceptions are swallowed, and a failure shows only in the
 * return value, if at all.
 */
package com.ellano.zhicheng.html.db;

import static com.ellano.zhicheng.html.db.DBOpenHelper.COLLECTION_CREATEDATE;
import static com.ellano.zhicheng.html.db.DBOpenHelper.COLLECTION_TAB_NAME;
import static com.ellano.zhicheng.html.db.DBOpenHelper.COLLECTION_TITLE;
import static com.ellano.zhicheng.html.db.DBOpenHelper.COLLECTION_URL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellano.zhicheng.html.model.CollectionInfo;

import java.util.ArrayList;

public class DbFun {

    DBOpenHelper mDbOpenHelper;

    Context      mContext;

    static DbFun mDbFun;

    /**
     * Shared lock for all database operations; being static, it also covers instances built
     * directly with the constructor.
     */
    static Object key = new Object();

    public static DbFun instance(Context context) {
        // Built once with the first context passed; later calls ignore their argument.
        if (mDbFun == null) {
            mDbFun = new DbFun(context);
        }
        return mDbFun;
    }

    public DbFun(Context context) {
        this.mContext = context;
        this.mDbOpenHelper = new DBOpenHelper(context);
    }

    /**
     * 
     * 保存到数据库
     * @param info
     */
    public void saveCollectionInfoTodb(CollectionInfo info) {
        synchronized (key) {
            SQLiteDatabase database = null;
            try {
                database = mDbOpenHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(COLLECTION_TITLE, info.getCollecitonTitle());
                values.put(COLLECTION_CREATEDATE, info.getCollectionDate());
                values.put(COLLECTION_URL, info.getCollectionUrl());
                // No duplicate check happens here; findCollectionInfo is the lookup by URL that
                // can guard against repeats.
                database.insert(COLLECTION_TAB_NAME, null, values);
            } catch (Exception e) {
            } finally {
                close(null, database);
            }
        }
    }

    public void deletCollectionInfo(CollectionInfo info) {
        synchronized (key) {
            SQLiteDatabase database = null;
            try {
                database = mDbOpenHelper.getWritableDatabase();
                // Matches by title, not URL, so every row that shares the title is removed; a null
                // title becomes the string null through String.valueOf.
                database.delete(COLLECTION_TAB_NAME, COLLECTION_TITLE + " = ?",
                        new String[] { String.valueOf(info.getCollecitonTitle()) });
            } catch (Exception e) {
            } finally {
                close(null, database);
            }
        }
    }

    /**
     * 从本地数据库中查询是否有该记录 存在则返回false，否则返回true
     * 
     * @param info
     */
    public boolean findCollectionInfo(CollectionInfo info) {
        synchronized (key) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = mDbOpenHelper.getReadableDatabase();
                String selection = COLLECTION_URL + "=?";
                cursor = database.query(COLLECTION_TAB_NAME, null, selection,
                        new String[] { String.valueOf(info.getCollectionUrl()) }, null, null, null);
                // A matching URL row gives false and no match gives true; a failing query also
                // gives false, the same as a match.
                if (cursor != null && cursor.getCount() > 0) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return false;
            } finally {
                close(cursor, database);
            }
        }
    }

    public ArrayList<CollectionInfo> getCollectionList() {
        synchronized (key) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            // Stays null if opening the database throws, so callers can receive null; an empty
            // table gives an empty list.
            ArrayList<CollectionInfo> colletionInfoList = null;
            try {
                database = mDbOpenHelper.getReadableDatabase();
                colletionInfoList = new ArrayList<CollectionInfo>();
                CollectionInfo colletionInfo = null;
                cursor = database.query(COLLECTION_TAB_NAME, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        colletionInfo = getColletionInfo(cursor);
                        colletionInfoList.add(colletionInfo);
                    }
                }
                return colletionInfoList;
            } catch (Exception e) {
            } finally {
                close(cursor, database);
            }
            // Reached only after an exception, and returns whatever rows were read before it, or
            // null.
            return colletionInfoList;
        }
    }

    /**
     * Copies title, date and url from the cursor's current row; the id column is not read.
     */
    private CollectionInfo getColletionInfo(Cursor cursor) {
        CollectionInfo colletionInfo = new CollectionInfo();
        colletionInfo.setCollecitonTitle(cursor.getString(cursor.getColumnIndexOrThrow(COLLECTION_TITLE)));
        colletionInfo.setCollectionDate(cursor.getString(cursor.getColumnIndexOrThrow(COLLECTION_CREATEDATE)));
        colletionInfo.setCollectionUrl(cursor.getString(cursor.getColumnIndexOrThrow(COLLECTION_URL)));
        return colletionInfo;
    }

    /**
     * Closes the database after each call, so every operation reopens it through the helper.
     */
    private void close(Cursor cursor, SQLiteDatabase database) {
        if (cursor != null) {
            cursor.close();
        }
        if (database != null) {
            database.close();
        }
    }
}
