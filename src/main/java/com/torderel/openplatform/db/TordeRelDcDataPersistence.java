/*
 * Thin layer over the shared TordeRelDatabase instance: deletes and inserts pass straight through,
 * and reads turn the returned Cursor into an array of DcDataModel objects.
 */
package com.torderel.openplatform.db;

import android.content.Context;
import android.database.Cursor;

import com.torderel.openplatform.model.DcDataModel;

/**
 * Keeps the IC card DC (TC) data of trades in the SDK database until it is uploaded.
 */
public class TordeRelDcDataPersistence {
    private final TordeRelDatabase mDatabase;

    public TordeRelDcDataPersistence(Context context) {
        mDatabase = TordeRelDatabase.getInstance(context);
    }

    /**
     * All given order serials go to the database in one call, and its success flag is returned as
     * is.
     */
    public boolean deleteDcData(String... orderSerials) {
        return mDatabase.deleteDcData(orderSerials);
    }

    /**
     * The user's newest rows, or null when there are none.
     */
    public DcDataModel[] getDcData(String userId) {
        Cursor cursor = mDatabase.getDcData(userId);
        if (cursor == null) {
            return null;
        }
        try {
            // The array is sized from the row count before reading, so each moveToNext pass fills
            // the next slot; a cursor with no rows gives an empty array, and null comes back only
            // when the database returns no cursor.
            DcDataModel[] models = new DcDataModel[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                DcDataModel model = new DcDataModel();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from
                // the query result.
                model.setTerminalNo(cursor.getString(cursor.getColumnIndexOrThrow(DcDataTable.BaseDcDataEntry.FIELD_TERMINAL_NO)));
                model.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(DcDataTable.BaseDcDataEntry.FIELD_USER_ID)));
                model.setOrderSerial(cursor.getString(cursor.getColumnIndexOrThrow(DcDataTable.BaseDcDataEntry.FIELD_ORDER_SERIAL)));
                model.setDcData(cursor.getString(cursor.getColumnIndexOrThrow(DcDataTable.BaseDcDataEntry.FIELD_DC_DATA)));
                models[i++] = model;
            }
            return models;
        } finally {
            // Closed in finally so the cursor is released even when reading a column throws.
            cursor.close();
        }
    }

    public boolean insertDcData(String terminalNo, String userId, String orderSerial, String dcData) {
        return mDatabase.insertDcData(terminalNo, userId, orderSerial, dcData);
    }
}
