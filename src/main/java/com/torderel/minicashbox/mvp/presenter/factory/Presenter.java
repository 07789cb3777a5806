/*
 * Static entry point that links views to presenters through one process-wide factory. init stores
 * the factory, and bind throws a RuntimeException if it is called while no factory has been set.
 */
package com.torderel.minicashbox.mvp.presenter.factory;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;

@SuppressWarnings("unchecked")
public class Presenter {
    private static IPresenterFactory sPresenterFactory;

    private Presenter() {
    }

    /**
     * 绑定IView和对应的presenter
     */
    public static void bind(IView view, Class... presenterClazzes) {
        if (sPresenterFactory == null) {
            throw new RuntimeException("must invoke Presenter.init() to init IPresenterFactory first!");
        }

        // Each requested class is offered to the factory in turn, and classes it does not match
        // come back null and are skipped. A view may therefore have setPresenter called several
        // times, or not at all.
        for (Class presenterClazz : presenterClazzes) {
            IPresenter presenter = sPresenterFactory.newPresenter(view, presenterClazz);
            if (presenter != null) {
                view.setPresenter(presenter);
            }
        }
    }

    /**
     * 设置presenter工厂类
     */
    public static void init(IPresenterFactory presenterFactory) {
        sPresenterFactory = presenterFactory;
    }
}
