/*
 * Defines the SQLite user table: column names in BaseUserInfoEntry, the CREATE TABLE statement
 * built from them, and TABLE_COLUMNS as a projection list for queries.
 */
package com.torderel.openplatform.db;

import android.provider.BaseColumns;

public final class UserInfoTable {

    /**
     * Thirteen columns in projection order, which differs from the creation order; passwd is
     * created in the table but not listed here, so queries using this array never return it.
     */
    public static final String[] TABLE_COLUMNS = { BaseUserInfoEntry.FIELD_MEMBERID, BaseUserInfoEntry.FIELD_NAME,
        BaseUserInfoEntry.FIELD_TOKEN, BaseUserInfoEntry.FIELD_O2O_TOKEN, BaseUserInfoEntry.FIELD_RANK,
        BaseUserInfoEntry.FIELD_WK, BaseUserInfoEntry.FIELD_COUNTRY_IP, BaseUserInfoEntry.FIELD_MOBILE,
        BaseUserInfoEntry.FIELD_EMAIL, BaseUserInfoEntry.FIELD_BOXSN, BaseUserInfoEntry.FIELD_PRIMARY_FLAG,
        BaseUserInfoEntry.FIELD_LOGO_URL, BaseUserInfoEntry.FIELD_SP_STATUS };


    /**
     * Builds fourteen columns: memberId is the integer primary key, name must not be null, and
     * every other column is nullable text.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + BaseUserInfoEntry.TABLE_NAME + " ("
            + BaseUserInfoEntry.FIELD_MEMBERID + " integer primary key not null, " + BaseUserInfoEntry.FIELD_NAME + " text not null, "
            + BaseUserInfoEntry.FIELD_TOKEN + " text null, " + BaseUserInfoEntry.FIELD_O2O_TOKEN + " text null, " + BaseUserInfoEntry.FIELD_RANK + " text null, "
            + BaseUserInfoEntry.FIELD_COUNTRY_IP + " text null, " + BaseUserInfoEntry.FIELD_WK + " text null, "
            + BaseUserInfoEntry.FIELD_BOXSN + " text null, " + BaseUserInfoEntry.FIELD_MOBILE + " text null, "
            + BaseUserInfoEntry.FIELD_EMAIL + " text null, " + BaseUserInfoEntry.FIELD_SHA_PASSWD + " text null, "
            + BaseUserInfoEntry.FIELD_PRIMARY_FLAG + " text null, " + BaseUserInfoEntry.FIELD_LOGO_URL + " text null,"
            + BaseUserInfoEntry.FIELD_SP_STATUS + " text null)";

    /**
     * Implementing BaseColumns only adds the _ID and _COUNT names; this table keys on memberId
     * rather than _ID.
     */
    public abstract static class BaseUserInfoEntry implements BaseColumns {

        public static final String TABLE_NAME = "userInfoTable";

        public static final String FIELD_MEMBERID = "memberId";

        public static final String FIELD_NAME = "name";

        public static final String FIELD_TOKEN = "token";
        public static final String FIELD_O2O_TOKEN = "o2oToken";

        public static final String FIELD_RANK = "rank";

        public static final String FIELD_COUNTRY_IP = "countryIp";

        public static final String FIELD_WK = "workkey";

        public static final String FIELD_BOXSN = "boxSn";

        public static final String FIELD_MOBILE = "mobile";

        public static final String FIELD_EMAIL = "email";

        public static final String FIELD_SHA_PASSWD = "passwd";

        public static final String FIELD_PRIMARY_FLAG = "primaryFlag";

        public static final String FIELD_LOGO_URL = "logoUrl";

        public static final String FIELD_SP_STATUS = "spStatus";


    }
    private static final String TAG = "UserInfoTable";

}
