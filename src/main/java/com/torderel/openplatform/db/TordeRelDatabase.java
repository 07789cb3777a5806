/*
 * Keeps one process-wide SQLite database with a user table and a DC-data table, and offers
 * queries, inserts, updates and deletes on them. getInstance creates the single instance on first
 * use. Its constructor stores a DatabaseHelper in a static field that every method reads, so
 * getInstance must run before any other call. DatabaseHelper creates both tables on first open and
 * adds the DC-data table when upgrading from version 1. Returned Cursors stay open for the caller
 * to close; getDcData and getUserInfoByMememberId return null instead of an empty Cursor.
 */
package com.torderel.openplatform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.util.Util;

/**
 * Helper class that make CRUD operations on a SQLite database.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class TordeRelDatabase {

    /**
     * Version 2 is the schema with both tables. Raising it makes SQLiteOpenHelper call onUpgrade
     * with the old version on the next open.
     */
    private static final String DATABASE_NAME = "torderel_sdk_db";
    private static final int DATABASE_VERSION = 2;
    /**
     * SQLiteDatabase.insert returns -1 when a row cannot be inserted, so insertDcData compares its
     * result with this value.
     */
    private static final int IS_DONOTUPDATE = -1;
    /**
     * Set by getInstance and cleared by close. The helper below is static as well, so all calls
     * share one helper.
     */
    private static TordeRelDatabase sInstance = null;
    private static DatabaseHelper sDataBaseHelper = null;

    /*
     * Private; instances are obtained through getInstance.
     */
    private TordeRelDatabase(Context context) {
        // Each construction replaces the static helper, so the helper built by the latest
        // getInstance is the one in use.
        sDataBaseHelper = new DatabaseHelper(context);
    }

    /**
     * Closes the shared helper and drops the instance, so the next getInstance builds a new
     * instance and a new helper.
     */
    private void close() {
        if (sInstance != null) {
            sDataBaseHelper.close();
            sInstance = null;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still produce one instance. The helper
     * keeps the Context from that first call.
     */
    @SuppressWarnings("SynchronizeOnNonFinalField")
    public static synchronized TordeRelDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TordeRelDatabase(context);
        }
        return sInstance;
    }

    /**
     * Check whether all column names exists
     *
     * @param db          SQLiteDatabase
     * @param tableName   Table name
     * @param columnNames Column names
     * @return TRUE if all columns are in table, FALSE otherwise.
     */
    private boolean isAllColumnExist(SQLiteDatabase db, String tableName, String... columnNames) {
        // Stops at the first missing column; when no column names are given, the result is true.
        for (String columnName : columnNames) {
            if (!isColumnExists(db, tableName, columnName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check whether the column exists.
     *
     * @param db         SQLiteDatabase
     * @param tableName  Table name
     * @param columnName Column name
     * @return TRUE if the column exist, FALSE otherwise.
     */
    private static boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean isExist = false;
        if (tableName != null && db != null && db.isOpen()) {
            Cursor cursor = db.query(tableName, null, null, null, null, null, null);
            if (!cursor.moveToFirst()) {
                return false;
            }
            // getColumnIndex returns -1 for a name that is not in the result set of the full-table
            // query.
            int index = cursor.getColumnIndex(columnName);
            cursor.close();
            if (index != -1) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Check whether a record with the given for a specified column name is available in the database.
     *
     * @param table      name of table
     * @param columnName name of column
     * @param value      expected value
     * @return TRUE if a record with columnName=value is in the database, FALSE otherwise.
     */
    private boolean isRecordExists(String table, String columnName, String value) {
        SQLiteDatabase db = sDataBaseHelper.getReadableDatabase();
        Cursor cursor = null;

        try {
            // The value is bound as a selection argument, so it never becomes part of the SQL
            // text.
            cursor = db.query(table, new String[]{columnName}, columnName + "=? ", new String[]{value}, null, null, null);
        } catch (SQLiteException e) {
            // A query failure deletes the whole database through the helper and leaves cursor
            // null, so the method then returns false.
            Log.INSTANCE.error(e, e.getMessage());
            sDataBaseHelper.clearDatabase();
        }

        boolean isExist = cursor != null && cursor.getCount() > 0;

        if (cursor != null) {
            cursor.close();
        }

        return isExist;
    }

    /**
     * Check whether the table exists.
     *
     * @param db        SQLiteDatabase
     * @param tableName table name
     * @return TRUE if the table exist, FALSE otherwise.
     */
    private static boolean isTableExists(SQLiteDatabase db, String tableName) {
        boolean isTableExist = false;
        if (tableName != null && db != null && db.isOpen()) {
            // sqlite_master has one row per schema object, so the count is 1 when a table of that
            // name exists and 0 otherwise.
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0) {
                isTableExist = true;
            }
        }
        return isTableExist;
    }

    /**
     * Removes the database through Context.deleteDatabase rather than deleting rows.
     */
    public void clearData() {
        sDataBaseHelper.clearDatabase();
    }

    public int deleteAllUserInfo() {
        SQLiteDatabase db = sDataBaseHelper.getWritableDatabase();
        // A null where clause deletes every row; the result is the number of rows removed.
        return db.delete("userInfoTable", null, null);
    }

    public boolean deleteDcData(String... orderSerials) {
        SQLiteDatabase db = sDataBaseHelper.getWritableDatabase();
        boolean isDeleted = true;
        StringBuilder orderSerialBuilder = null;

        // For orderSerials {"A", "B"}, the loop appends "?," twice and the trailing comma is cut.
        // The clause becomes orderSerial in (?,?) OR orderSerial IS NULL, with A and B bound to
        // the two placeholders.
        if (orderSerials.length > 0) {
            orderSerialBuilder = new StringBuilder(DcDataTable.BaseDcDataEntry.FIELD_ORDER_SERIAL + " in (");
            for (String ignored : orderSerials)
                orderSerialBuilder.append("?,");
            orderSerialBuilder = new StringBuilder(orderSerialBuilder.substring(0, orderSerialBuilder.length() - 1) + ") OR "
                    + DcDataTable.BaseDcDataEntry.FIELD_ORDER_SERIAL + " IS NULL ");
        }

        int effectNums = 0;
        // With an empty array no clause is built, nothing is deleted and the method returns false.
        if (orderSerialBuilder != null) {
            effectNums = db.delete(DcDataTable.BaseDcDataEntry.TABLE_NAME, orderSerialBuilder.toString(), orderSerials);
        }

        Log.INSTANCE.debug("effect row: " + effectNums);

        if (effectNums <= 0) {
            isDeleted = false;
        }

        return isDeleted;
    }

    public Cursor getAllUserInfo() {
        Cursor cursor;
        SQLiteDatabase db = sDataBaseHelper.getReadableDatabase();
        cursor = db.query("userInfoTable", UserInfoTable.TABLE_COLUMNS, null, null, null, null, null);
        return cursor;
    }

    public Cursor getDcData(String userId) {
        SQLiteDatabase db = sDataBaseHelper.getReadableDatabase();
        Cursor cursor;
        // Sorts by highest id first with limit 0,5, meaning offset 0 and at most five rows. Only
        // the five highest-id entries for the user come back.
        String orderBy = DcDataTable.BaseDcDataEntry.FIELD_ID + " DESC";
        String limit = "0,5";
        // Rows whose orderSerial is NULL are left out. insertDcData stores an empty string instead
        // of NULL, so its rows still match.
        cursor = db.query(DcDataTable.BaseDcDataEntry.TABLE_NAME, DcDataTable.TABLE_COLUMNS, DcDataTable.BaseDcDataEntry.FIELD_USER_ID + "=? AND " + DcDataTable.BaseDcDataEntry.FIELD_ORDER_SERIAL + " NOT NULL", new String[]{userId}, null, null, orderBy, limit);

        // An empty result is closed and replaced by null. Callers test for null rather than for a
        // zero count, and must close a non-null Cursor.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return cursor;
    }

    public Cursor getUserInfoByMememberId(int memberId) {
        SQLiteDatabase db = sDataBaseHelper.getReadableDatabase();
        Cursor cursor;
        String selection = "memberId=? ";
        cursor = db.query("userInfoTable", UserInfoTable.TABLE_COLUMNS,
                selection, new String[]{memberId + ""}, null, null, null);
        // Follows the same null-for-empty rule as getDcData; memberId is the primary key, so at
        // most one row matches.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return cursor;
    }

    /**
     * 通过memberId在 UserInfoTable 寻找 workKey
     *
     * @param memberId 用户id
     * @return work key
     */
    public String getWorkKeyByMememberId(int memberId) {
        SQLiteDatabase database = sDataBaseHelper.getReadableDatabase();

        Cursor cursor = database.query("userInfoTable", new String[]{
                        "workkey"},
                "memberId=?",
                new String[]{String.valueOf(memberId)}, null, null, null);
        String workKey;
        // Only the workkey column is selected, so index 0 is that column. When no row matches, or
        // the cursor is null, the result is null.
        if (cursor != null && cursor.moveToFirst()) {
            workKey = cursor.getString(0);
            cursor.close();
            return workKey;
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public boolean insertDcData(String terminalNo, String userId, String orderSerial, String dcData) {
        // A null or empty serial becomes an empty string, so rows inserted here never carry a NULL
        // serial.
        if (TextUtils.isEmpty(orderSerial)) {
            orderSerial = "";
        }
        boolean isInserted = false;
        ContentValues values = new ContentValues();

        // The four values are logged before validation, so rejected calls are logged too.
        JsonObject toJson = new JsonObject();
        toJson.addProperty("terminalNo", terminalNo);
        toJson.addProperty("userId", userId);
        toJson.addProperty("orderSerial", orderSerial);
        toJson.addProperty("dcData", dcData);
        toJson.addProperty("logName", "上传tc数据的日志");

        Log.INSTANCE.debug(GsonUtils.toPrintJson(toJson));

        // Both terminalNo and userId must pass Util.checkString; otherwise nothing is written and
        // false is returned.
        if (Util.checkString(terminalNo) && Util.checkString(userId)) {
            values.put(DcDataTable.BaseDcDataEntry.FIELD_USER_ID, userId);
            values.put(DcDataTable.BaseDcDataEntry.FIELD_TERMINAL_NO, terminalNo);
            values.put(DcDataTable.BaseDcDataEntry.FIELD_ORDER_SERIAL, orderSerial);
            values.put(DcDataTable.BaseDcDataEntry.FIELD_DC_DATA, dcData);
            SQLiteDatabase db = sDataBaseHelper.getWritableDatabase();
            long rowID = db.insert(DcDataTable.BaseDcDataEntry.TABLE_NAME, null, values);

            // Any row id other than -1 counts as success.
            if (IS_DONOTUPDATE != rowID) {
                isInserted = true;
            }
        } else {
            Log.INSTANCE.error("insert Dc Data failed,because it  have some null value");
            return false;
        }

        return isInserted;
    }

    /**
     * 更新 userModel中的 work key 字段
     *
     * @param workKey work key
     * @return 影响的行数
     */
    public int updateWorkKeyByMememberId(int memberId, String workKey) {
        SQLiteDatabase database = sDataBaseHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("workkey", workKey);
        // Returns the number of rows updated: 0 for an unknown memberId, and at most 1 since
        // memberId is the primary key.
        return database.update("userInfoTable",
                values, "memberId =? ",
                new String[]{String.valueOf(memberId)});
    }

    /**
     * Check whether the table exists in the writable database.
     *
     * @param tableName table name
     * @return TRUE if the table exist, FALSE otherwise.
     */
    private boolean isTableExists(String tableName) {
        SQLiteDatabase db = sDataBaseHelper.getWritableDatabase();
        boolean isTableExist = false;
        if (tableName != null && db != null && db.isOpen()) {
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0) {
                isTableExist = true;
            }
        }
        return isTableExist;
    }

    /**
     * This is a helper class open and create database.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * The database name handed to SQLiteOpenHelper, kept so clearDatabase can delete the same
         * database.
         */
        private String mName;
        private Context mContext = null;

        public DatabaseHelper(Context context) {
            this(context, DATABASE_NAME, DATABASE_VERSION);
        }

        public DatabaseHelper(Context context, String name, int version) {
            this(context, name, null, version);
        }

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            mContext = context;
            mName = name;
        }

        /**
         * Clear the database relative files.
         */
        public void clearDatabase() {
            mContext.deleteDatabase(mName);
        }

        @Override
        public synchronized void close() {
            Log.INSTANCE.debug("Close Database.");
            super.close();
        }

        /**
         * Runs only when no database exists yet and creates both tables at once, so a new database
         * never goes through onUpgrade.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.INSTANCE.debug("Create Database.");
            db.execSQL("CREATE TABLE userInfoTable (memberId integer primary key not null, name text not null, token text null, o2oToken text null, rank text null, countryIp text null, workkey text null, boxSn text null, mobile text null, email text null, passwd text null, primaryFlag text null, logoUrl text null,spStatus text null)");
            db.execSQL(DcDataTable.CREATE_TABLE);
        }

        /**
         * Overriding this replaces SQLiteOpenHelper's default, which throws on a lower version;
         * here the downgrade is only logged and the schema is left as it is.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.INSTANCE.error(" onDowngrade");

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            Log.INSTANCE.debug("Open Database.");
            super.onOpen(db);
        }

        /**
         * A version 1 database opened at version 2 gets oldVersion 1, and only the DC-data table
         * is created. Any other old version changes nothing.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.INSTANCE.debug("Upgrade Database.");
            if (newVersion > oldVersion) {
                switch (oldVersion) {
                    case 1:
                        db.execSQL(DcDataTable.CREATE_TABLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
