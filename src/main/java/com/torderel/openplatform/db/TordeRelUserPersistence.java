/*
 * Keeps user records in the private "user" SharedPreferences file, each stored as one JSON string
 * keyed by the decimal text of its member id. insertUserInfo serializes and commits a record,
 * getUserInfoByMememberId reads and parses it back, updateWorkKeyByMememberId chains the two to
 * change one field, and deleteAllUserInfo clears the file; writes use commit, so they finish
 * before the method returns.
 */
package com.torderel.openplatform.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.model.UserModel;

public class TordeRelUserPersistence {

    private Context mContext;

    public TordeRelUserPersistence(Context context) {
        mContext = context;
    }

    public int deleteAllUserInfo() {
        // clear() removes every key in the "user" file at once; the commit result only decides
        // which debug line is logged.
        if (mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit()) {
            Log.INSTANCE.debug( "deleteAllUser");
        } else {
            Log.INSTANCE.debug( "delete nothing");
        }

        return 0;
    }

    public UserModel[] getAllUserInfo() {
        return null;

    }

    public UserModel getUserInfoByMememberId(long id) {
        // A missing id reads as the empty string; any exception parseJson throws is logged and
        // leaves the result null.
        String json = mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString(String.valueOf(id), "");

        UserModel userModel = null;
        try {
            userModel = GsonUtils.parseJson(json, UserModel.class);
        } catch (Exception e) {
            Log.INSTANCE.error(e,e.getMessage());
        }
        return userModel;
    }

    public long insertUserInfo(UserModel userModel) {
        SharedPreferences sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Putting under an existing id replaces that record, so this also serves as the save step
        // of updates.
        editor.putString(String.valueOf(userModel.getMemberId()), GsonUtils.toJson(userModel));

        if (editor.commit()) {
            return 1;
        } else {
            return -1;
        }

    }

    public int updateWorkKeyByMememberId(long mememberId, String workKey) {
        // Reads, changes and rewrites the whole record, and returns 1 on a saved write or -1 otherwise.
        UserModel model = getUserInfoByMememberId(mememberId);
        // A missing or unreadable record gives -1 without any write.
        if (model == null) {
            return -1;
        }
        model.setWorkkey16(workKey);
        return (int) insertUserInfo(model);
    }
}
