/*
 * Stores and reads friend invitations in a SQLite file that is chosen again on every call from the
 * chat client's current user. Both data methods go through getDatabase. It returns null when
 * nobody is signed in, closes the helper when that helper belongs to another user, and creates one
 * for the current user when needed. The read, write and close methods are synchronized on the
 * single instance, so a helper switch cannot interleave with a query or an insert. Rows get their
 * id from AUTOINCREMENT on insert and are listed in descending id order.
 */
package com.syvovan.haojinhuo.wdl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat data kept on the device, one SQLite database per signed-in chat user
 * ("<user>_demo.db"): the friend invitations (table new_friends_msgs), filed as they arrive.
 */
public class DemoDBManager {
    static final String TABLE_INVITE = "new_friends_msgs";
    static final String COLUMN_ID = "id";
    static final String COLUMN_FROM = "username";
    static final String COLUMN_REASON = "reason";
    static final String COLUMN_TIME = "time";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static DemoDBManager dbMgr = new DemoDBManager();
    /**
     * Open helper for the user it was built for; it is null before first use and after closeDB.
     */
    private DbOpenHelper dbHelper;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    /** The signed-in user's invitations, newest first; empty when nobody is signed in. */
    synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return msgs;
        }
        // Ordering by the autoincrement id puts the latest insert first; for example ids 1, 2, 3
        // come back as 3, 2, 1. The time column plays no part in the order.
        Cursor cursor = db.query(TABLE_INVITE, null, null, null, null, null, COLUMN_ID + " desc");
        while (cursor.moveToNext()) {
            InviteMessage msg = new InviteMessage();
            msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_FROM)));
            msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_REASON)));
            msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_TIME)));
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    /** Files an invitation of the signed-in user (nothing when nobody is signed in). */
    synchronized void saveMessage(InviteMessage msg) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_FROM, msg.getFrom());
        values.put(COLUMN_REASON, msg.getReason());
        values.put(COLUMN_TIME, msg.getTime());
        // No id is put, so SQLite assigns the next AUTOINCREMENT value. The row id returned by
        // insert is dropped, and msg.getId() keeps whatever it held before.
        db.insert(TABLE_INVITE, null, values);
    }

    /** Closes the open database; the next use opens the one of the user signed in by then. */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            // Closing the helper also closes its database, so a database handle taken from it
            // earlier must not be used afterwards.
            dbHelper.close();
            dbHelper = null;
        }
    }

    private SQLiteDatabase getDatabase() {
        // Asked on every call, so signing in as another chat user takes effect without any extra
        // call.
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        // Example: the helper was made for "a" and the current user is now "b", so a_demo.db is
        // closed and b_demo.db is opened next.
        if (dbHelper != null && !dbHelper.username.equals(user)) {
            closeDB();
        }
        if (dbHelper == null) {
            dbHelper = new DbOpenHelper(Global.mContext, user);
        }
        // On the first open, getWritableDatabase creates the file and runs onCreate for the table.
        return dbHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 1;
        final String username;

        DbOpenHelper(Context context, String username) {
            super(context, username + "_demo.db", null, DATABASE_VERSION);
            this.username = username;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_INVITE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_FROM + " TEXT, "
                    + COLUMN_REASON + " TEXT, "
                    + COLUMN_TIME + " INTEGER)");
        }

        /**
         * At version 1 there is nothing to migrate; if DATABASE_VERSION were raised, this would
         * run and leave the table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
