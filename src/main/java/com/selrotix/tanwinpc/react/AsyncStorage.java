/*
 * Reads the value stored under the UserInfo key from the React Native AsyncStorage SQLite table,
 * once, during construction. The constructor calls fetch, which scans every key/value row and
 * keeps the matching value in user. getUser then returns that value, or null when no row matched.
 */
package com.selrotix.tanwinpc.react;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.storage.ReactDatabaseSupplier;

public class AsyncStorage {
    public String user;
    public static String TAG = "RNAsyncStorage";
    public ReactApplicationContext context;

    public AsyncStorage(ReactApplicationContext _context) {
        context = _context;
        fetch();
    }

    Cursor catalystLocalStorage = null;
    SQLiteDatabase readableDatabase = null;

    public void fetch() {
        try {
            // The finally block closes both the cursor and the database, so each new instance
            // opens, scans and closes them again. Calling fetch again re-reads the table.
            readableDatabase = ReactDatabaseSupplier.getInstance(context)
                    .getReadableDatabase();
             catalystLocalStorage = readableDatabase.query("catalystLocalStorage",new String[]{"key","value"}, null, null, null, null, null);
            if (catalystLocalStorage.moveToFirst()) {
                do {
                    try {
                        // Each row is checked in its own try, so a failed column read skips only
                        // that row. If several rows match, the last one visited wins.
                        if ("UserInfo".equals(catalystLocalStorage.getString(catalystLocalStorage.getColumnIndex("key")))) {
                            user = catalystLocalStorage.getString(catalystLocalStorage.getColumnIndex("value"));
                        }
                    } catch (Exception e) {

                    }
                } while (catalystLocalStorage.moveToNext());
            }
        } finally {
            if (null != catalystLocalStorage) {
                catalystLocalStorage.close();
            }
            if (null != readableDatabase) {
                readableDatabase.close();
            }
        }
    }
    public String getUser(){
        return user;
    }
}
