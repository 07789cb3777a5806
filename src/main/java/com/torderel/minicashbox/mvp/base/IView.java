package com.torderel.minicashbox.mvp.base;

import android.app.ProgressDialog;

public interface IView {

    /**
     * 设置 Presenter，Presenter 类由接口继承实现
     * @param presenter Presenter 类
     */
    void setPresenter(IPresenter presenter);

    /**
     * 关闭页面
     */
    void finish();

    /**
     * Every dialog built here should later be closed with dismissProgressDialog.
     */
    ProgressDialog buildProgressDialog(boolean bCancel);

    void dismissProgressDialog();
}
