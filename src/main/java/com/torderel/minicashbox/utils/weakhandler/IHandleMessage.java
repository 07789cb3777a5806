/*
 * Callback contract for receiving an android.os.Message through handleMessage.
 */
package com.torderel.minicashbox.utils.weakhandler;

import android.os.Message;

public interface IHandleMessage {
    public void handleMessage(Message msg);
}
