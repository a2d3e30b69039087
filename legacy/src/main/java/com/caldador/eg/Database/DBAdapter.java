/*
 * Opens the app's local SQLite database through OrmLite's Android helper, passing a fixed file
 * name and schema version to the base class.
 */
package com.caldador.eg.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DBAdapter extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "dalili";
    /**
     * Raising this value makes the helper call onUpgrade with the stored and new versions the next
     * time the database is opened.
     */
    private static final int DATABASE_VERSION = 7;

    public DBAdapter(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
