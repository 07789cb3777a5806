/*
 * Describes the SQLite table that holds IC card DC data per terminal, user and order serial. It
 * gives a schema string used when creating the table and a column list used as the query
 * projection.
 */
package com.torderel.openplatform.db;

import android.provider.BaseColumns;

/**
 * Table definition for stored IC card DC data
 */
@SuppressWarnings("unused")
public class DcDataTable {
    /**
     * Implements BaseColumns but keys rows by its own "id" column rather than _ID.
     */
    public static abstract class BaseDcDataEntry implements BaseColumns {
        public static final String TABLE_NAME = "DcDataTable";
        public static final String FIELD_ID = "id";
        public static final String FIELD_TERMINAL_NO = "terminalNo";
        public static final String FIELD_USER_ID = "userId";
        public static final String FIELD_ORDER_SERIAL = "orderSerial";
        public static final String FIELD_DC_DATA = "dcData";
    }

    /**
     * Only dcData is NOT NULL. id is an integer primary key, so SQLite assigns it when an insert
     * leaves it out.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "
            + BaseDcDataEntry.TABLE_NAME + " ("
            + BaseDcDataEntry.FIELD_ID + " integer primary key not null, "
            + BaseDcDataEntry.FIELD_TERMINAL_NO + " text null, "
            + BaseDcDataEntry.FIELD_USER_ID + " text null, "
            + BaseDcDataEntry.FIELD_ORDER_SERIAL + " text null,"
            + BaseDcDataEntry.FIELD_DC_DATA + " text not null)";

    /**
     * Listed in the same order as the schema, so cursor index 0 is id and index 4 is dcData.
     */
    public static final String[] TABLE_COLUMNS = {
            BaseDcDataEntry.FIELD_ID,
            BaseDcDataEntry.FIELD_TERMINAL_NO,
            BaseDcDataEntry.FIELD_USER_ID,
            BaseDcDataEntry.FIELD_ORDER_SERIAL,
            BaseDcDataEntry.FIELD_DC_DATA};
}
