/*
 * Presenter contract: which local actions to listen for, the handler for matching intents, and
 * cleanup when the view is torn down.
 */
package com.torderel.minicashbox.mvp.base;

import android.content.Intent;

public interface IPresenter {

    String[] registerLocalReceivers();

    void onLocalReceive(Intent intent);

    /**
     * view 销毁时回调
     * 一般需要置空成员变量，防止引用造成内存泄露
     */
    void onDestroyView();
}
