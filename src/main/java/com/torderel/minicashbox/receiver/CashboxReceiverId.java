/*
 * Declares one shared string constant whose value is the same text as its field name.
 */
package com.torderel.minicashbox.receiver;

public interface CashboxReceiverId {
    /**
     * 修改密码成功的广播
     */
    String CHANGE_PASSWORD_SUCCESS = "CHANGE_PASSWORD_SUCCESS";
}
