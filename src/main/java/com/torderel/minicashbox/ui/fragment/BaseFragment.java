/*
 * Ties presenters, local broadcasts, progress dialogs and box-connection checks to the fragment
 * lifecycle. onAttach passes the classes from registerPresenter() to Presenter.bind, and
 * presenters handed back through setPresenter() collect in mPresenterList. When the context is a
 * FragmentActivity, onAttach then registers one local receiver for every action those presenters
 * declare. Each broadcast that receiver gets is passed to every presenter in turn. onDetach
 * reverses this: it unregisters the receiver, calls onDestroyView on each presenter and empties
 * the list. onDestroy clears the Rx subscriptions.
 */
package com.torderel.minicashbox.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;
import com.torderel.minicashbox.mvp.presenter.factory.Presenter;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.BoxConnectionChecker;
import com.torderel.openplatform.box.CashBoxContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.torderel.minicashbox.utils.DialogHelper;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements IView {

    // 1. 聲明一個Activity 的屬性來緩存引用以备後面使用
    protected FragmentActivity mActivity;

    /**
     * 1. Fragment 依附的Activity 所屬的 Application
     * 2. 有盒子時，獲取盒子的公有配置
     */
    protected CashBoxApplication mApp;
    /**
     * Read from the application's static accessor again on every attach, whether or not an
     * activity is known.
     */
    protected CashBoxContext mCashBoxContext;

    /**
     * 盒子檢測
     */
    protected BoxConnectionChecker mBoxConnectionChecker;

    /**
     * 正在加載的進度代話框
     */
    protected ProgressDialog mProgressDialog;

    /**
     * Created again on each attach to a FragmentActivity; it stays null when the fragment is
     * attached to any other context.
     */
    private BroadcastReceiver mReceiver; // 當Fragment依赖的Activity 收到Intent 廣播時

    // 保存注冊的 presenter
    private List<IPresenter> mPresenterList = new ArrayList<>();
    /**
     * onDestroy calls clear() rather than dispose(), so the container can still accept
     * subscriptions added later.
     */
    protected CompositeDisposable mRxCompositeDisposable = new CompositeDisposable();

    //是否懶加載數據
    private boolean isLoadDataForLazy = false;

    //////////////////////////////初始化相關////////////////////////////////
    //  返回需要注冊的presener
    public Class[] registerPresenter() {
        // The default binds no presenters, which leaves the receiver's filter with no actions.
        return new Class[0];
    }

    /**
     * 真正返回给Presenter的接口
     */
    @Override
    @CallSuper
    public void setPresenter(IPresenter presenter) {
        // There is no duplicate check; a presenter passed in twice would get each broadcast twice
        // and onDestroyView twice.
        mPresenterList.add(presenter);
    }

    /**
     * 子類重寫該方法，在父類中新增了監聽的外部廣播, 有需要接收外部廣播時在重寫
     */
    public void registerLocalReceivers() {
        // Must run after mActivity and mReceiver are set, which is why onAttach calls it only
        // inside the FragmentActivity branch.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter filter = new IntentFilter();
        List<String> actions = new ArrayList<>();

        for (IPresenter presenter : mPresenterList) {
            String[] presenterActions = presenter.registerLocalReceivers();
            // Each presenter must return a non-null array, empty if it has no actions, because
            // Arrays.asList on a null array throws.
            actions.addAll(Arrays.asList(presenterActions));
        }

        for (String action : actions) {
            filter.addAction(action);
        }

        // With no presenters the filter is empty, so the receiver is registered but never receives
        // anything.
        instance.registerReceiver(mReceiver, filter);
    }

    private void unregisterLocalReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mActivity);
        lbm.unregisterReceiver(mReceiver);
    }


    ////////////////////////////////生命周期//////////////////////////////////

    /**
     * 将当前Attach或者附加到的Activity作为context 传递过来， 并且将我们的mActivity
     * 设置为刚刚获取到的Activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // 绑定 registerPresenter() 返回的 presenter
        Presenter.bind(this, registerPresenter());

        // The receiver and its registration are set up only in this branch; for other contexts the
        // activity is taken from getActivity(), and only if none was cached yet.
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;

            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLocalReceive(intent);
                }
            };
            registerLocalReceivers();
        } else if (mActivity == null) {
            mActivity = getActivity();
        }

        mCashBoxContext = CashBoxApplication.getCashBoxContext();
        // Without an activity, mApp and mBoxConnectionChecker stay null; callers of boxChecker()
        // may get null.
        if (mActivity != null) {
            mApp = (CashBoxApplication) mActivity.getApplication();
            mBoxConnectionChecker = new BoxConnectionChecker(mActivity, this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //确保在首次显示的时候加载数据
        if (!isLoadDataForLazy) {
            // The flag is set before the call, so loading happens on the first resume only, for as
            // long as this fragment instance lives.
            isLoadDataForLazy = true;
            loadDataForLazy();
        }
    }

    // 首次 onResume 时调用，子類可在此加載數據
    public void loadDataForLazy() {
    }

    //////////////////////////////// UI operation /////////////////////////////
    public ProgressDialog buildProgressDialog(String textPrompt) {
        // This overload uses getActivity() and always builds a cancelable dialog; each build
        // replaces the stored reference without closing the previous dialog.
        mProgressDialog = AlertUtil.buildProgressDialog(getActivity(), textPrompt, true);
        return mProgressDialog;
    }

    @Override
    public ProgressDialog buildProgressDialog(boolean canceable) {
        mProgressDialog = AlertUtil.buildProgressDialog(mActivity, canceable);
        return mProgressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        // A dialog that was built but not yet shown is left alone, and the reference is kept.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            DialogHelper.dismiss(mProgressDialog);
            mProgressDialog = null;
        }
    }

    public void displayToast(String text) {
        Activity activity = getActivity();
        // Skips the toast when the fragment is detached or its activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            AlertUtil.showToast(getActivity(), text);
        }
    }

    public void displayToast(int resId) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertUtil.showToast(activity, resId);
        }
    }

    public BoxConnectionChecker boxChecker() {
        return mBoxConnectionChecker;
    }

    @Override
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cancelled before the superclass tears the fragment down.
        mRxCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * ！ 註銷廣播(外部)
     * ！ 釋放資源
     */
    @Override
    public void onDetach() {
        // The receiver goes first, so no broadcast can reach a presenter after its onDestroyView.
        unregisterLocalReceiver();
        for (IPresenter presenter : mPresenterList) {
            presenter.onDestroyView();
        }
        mPresenterList.clear();
        super.onDetach();
        // Nulled only after the superclass call; onActivityResult checks for null before using it.
        mBoxConnectionChecker = null;
    }

    // 廣播是到對應Fragment中進行分發
    public void onLocalReceive(Intent intent) {
        // Broadcasts go to the presenters in the order they were registered.
        for (IPresenter presenter : mPresenterList) {
            presenter.onLocalReceive(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes go to the checker; the data intent is not passed on.
        if (mBoxConnectionChecker != null) {
            mBoxConnectionChecker.onActivityResult(requestCode, resultCode);
        }
    }
}
