/*
 * Lets the page pick a phone number from the device contacts. execute stores the page's callback
 * name and opens the contact picker through the base class. The host routes the picker result to
 * onActivityResult, which hands the chosen contact's cursor to getContactPhone. That method looks
 * up the contact's numbers and sends one to the callback as {"phone": ...}: directly when there is
 * one number, otherwise after the user picks from a dialog.
 */
package com.torderel.minicashbox.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录功能：获取通讯录用户的电话
 */

public class GetContactFunction extends BaseWebFunction {
    public static final String JS_METHOD_NAME = "getContact";
    /**
     * Name of the page function that receives the number; each execute call overwrites it, so a
     * pending pick reports to the latest callback.
     */
    private String mJsCallback = null;

    public GetContactFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        if (jsonObject == null) {
            return mDefaultResult;
        }
        mJsCallback = jsonObject.optString("callback");
        //打开通讯录
        Intent intent =
            new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
        return mDefaultResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回是否成功
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled pick sends nothing, so the callback is not invoked at all. Any exception
            // here, including a null Intent, is only logged.
            try {
                //得到uri
                Uri uri = data.getData();
                Cursor cursor = mContext.managedQuery(uri, null, null, null, null);
                getContactPhone(cursor);
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
        // 选择联系人成功并拿到电话后再传递电话给 js
    }

    private void getContactPhone(Cursor cursor) {
        //初始化
        cursor.moveToFirst();
        // has_phone_number is greater than zero when the contact has a number; getColumnIndex
        // returns -1 if the column is absent.
        int phone = cursor.getColumnIndex("has_phone_number");
        String phoneNumber = "";

        //如果为-1说明这个字段不存在
        if (phone == -1) {
            // Both the missing-column case and a contact without numbers reply with an empty phone
            // string.
            Log.INSTANCE.error("phoneColumn  is -1");
            Log.INSTANCE.debug("没有电话，电话为空");
            sendToJs("");
            return;
        } else {
            //存在，获取电话号码。
            if (cursor.getInt(phone) > 0) {
                //有电话，就获取到电话的id
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));

                //就用id去电话表中去查,有可能一个用户有几个电话，所以要结合循环
                Cursor phoneCursor = mContext.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    "contact_id = " + contactId, null, null);
                // The Phone table can hold several rows for one contact, matched on contact_id;
                // each data1 value is collected in cursor order.
                try {
                if (null != phoneCursor && phoneCursor.moveToFirst()) {
                    final List<String> phoneList = new ArrayList<>();
                    while (!phoneCursor.isAfterLast()) {
                        // 得到号码
                        phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        phoneList.add(phoneNumber);
                        phoneCursor.moveToNext();
                    }
                    //如果有多个电话，弹框让用户选择
                    if (phoneList.size() == 1) {
                        String phoneStr = phoneList.get(0);
                        Log.INSTANCE.debug("只有一个电话选择后的电话是:" + phoneStr);
                        sendToJs(phoneStr);
                    } else {
                        // With two or more numbers, the reply waits for a tap in the dialog, and
                        // which indexes phoneList directly. Dismissing the dialog sends nothing.
                        final String[] items = new String[phoneList.size()];
                        phoneList.toArray(items);
                        new AlertDialog.Builder(mContext)
                            .setTitle(R.string.phone_contact_select_title)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String phoneStr = phoneList.get(which);
                                    Log.INSTANCE.debug("多个电话选择后的电话号码是" + phoneStr);
                                    sendToJs(phoneStr);
                                }
                            }).show();
                    }
                    if (!phoneCursor.isClosed()) {
                        phoneCursor.close();
                    }
                } else {
                    // When no phone rows are found, the page gets no reply, unlike the no-number
                    // case.
                    Log.INSTANCE.error("cursor is null");
                }
                } finally {
                    // Closes the phone cursor on every path, including when an exception leaves
                    // the loop early.
                    if (null != phoneCursor && !phoneCursor.isClosed()) {
                        phoneCursor.close();
                    }
                }
            } else {
                //没有电话
                Log.INSTANCE.error("phoneColumn  is -1");
                Log.INSTANCE.debug("没有电话，电话为空");
                sendToJs("");
            }
        }
    }

    /**
     * 传递给js接收者
     */
    private void sendToJs(String phone) {
        // Builds {"phone": phone} for the stored callback; the bridge posts the call to the
        // WebView thread, so it may run after this returns.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        requireJs(mJsCallback, jsonObject);
    }

}
