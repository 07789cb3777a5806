package com.torderel.minicashbox.mvp.presenter.factory;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;

/**
 * PresenterFactory接口
 */
public interface IPresenterFactory {

    /**
     * 生产一个新的presenter
     *
     * @param view  与presenter相关联的view
     * @param clazz 要创建的presenter接口类
     * @return 对应的presenter，没有匹配时返回null
     */
    IPresenter newPresenter(IView view, Class clazz);

}
