/*
 * Builds the concrete presenter for a view and a requested contract class. Each branch needs two
 * things: the view must implement that contract's View interface, and the requested class must
 * have the same name as the contract's Presenter interface. The first matching branch builds the
 * presenter from the view, cast to that View type. Anything that matches no branch gets null,
 * which Presenter.bind skips.
 */
package com.torderel.minicashbox.mvp.presenter.factory;

import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;
import com.torderel.minicashbox.mvp.contract.agreementinfo.AgreementInfoContract;
import com.torderel.minicashbox.mvp.contract.device.IDeviceContract;
import com.torderel.minicashbox.mvp.contract.location.AmapLocationContract;
import com.torderel.minicashbox.mvp.contract.login.LoginContract;
import com.torderel.minicashbox.mvp.contract.pay.PayContract;
import com.torderel.minicashbox.mvp.contract.swipcard.fourelement.IFourElementContract;
import com.torderel.minicashbox.mvp.presenter.agreementinfo.AgreementInfoPresenter;
import com.torderel.minicashbox.mvp.presenter.device.DevicePresenter;
import com.torderel.minicashbox.mvp.presenter.location.AmapLocationPresenter;
import com.torderel.minicashbox.mvp.presenter.login.LoginPresenter;
import com.torderel.minicashbox.mvp.presenter.pay.PayPresenter;
import com.torderel.minicashbox.mvp.presenter.swipcard.fourelement.FourElementPresenter;

import kotlin.text.StringsKt;

public final class PresenterFactory implements IPresenterFactory {

    /**
     * 比较两个类是否相同(根据类名字符串比较，忽略大小写)
     */
    private boolean isEqualByClassName(Class<?> clazz1, Class<?> clazz2) {
        // Compares fully qualified names with ignoreCase set to true, not Class identity. So two
        // Class objects with the same name from different class loaders count as equal, and names
        // that differ only in letter case also match.
        return StringsKt.equals(clazz1.getName(), clazz2.getName(), true);
    }

    @Override
    public IPresenter newPresenter(IView view, Class clazz) {
        //定位地址
        if (view instanceof AmapLocationContract.View && isEqualByClassName(clazz, AmapLocationContract.Presenter.class)) {
            return new AmapLocationPresenter((AmapLocationContract.View) view);
        }
        //登录页
        if (view instanceof LoginContract.View && isEqualByClassName(clazz, LoginContract.Presenter.class)) {
            return new LoginPresenter((LoginContract.View) view);
        }
        //协议
        if (view instanceof AgreementInfoContract.View && isEqualByClassName(clazz, AgreementInfoContract.Presenter.class)) {
            return new AgreementInfoPresenter((AgreementInfoContract.View) view);
        }
        //四要素
        if (view instanceof IFourElementContract.View && isEqualByClassName(clazz, IFourElementContract.Presenter.class)) {
            return new FourElementPresenter((IFourElementContract.View) view);
        }
        //支付
        if (view instanceof PayContract.View && isEqualByClassName(clazz, PayContract.Presenter.class)) {
            return new PayPresenter((PayContract.View) view);
        }
        //安全检测
        if (view instanceof IDeviceContract.View && isEqualByClassName(clazz, IDeviceContract.Presenter.class)) {
            return new DevicePresenter((IDeviceContract.View) view);
        }
        // Reached when the view lacks the matching View interface or the class is none of the six
        // contracts. For example, a view that implements only LoginContract.View and asks for
        // PayContract.Presenter gets null here.
        return null;
    }
}
