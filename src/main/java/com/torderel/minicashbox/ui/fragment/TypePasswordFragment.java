/*
 * Shows a password-entry screen for one transaction type. It displays a tips image chosen by pay
 * type and box model. When the current cash box reports a null pinpad, it also opens an on-screen
 * PasswordPopupWindow that collects the password. Callers create it through newFragment, which
 * stores the type in the arguments, and initData reads the type back once the view exists. Key
 * clicks reach the popup through onButtonClick, and the finished password flows from the popup's
 * listener to the OnKeyboardListener set on the fragment.
 */
package com.torderel.minicashbox.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.FragmentTypePasswordBinding;
import com.torderel.minicashbox.model.Transcation;
import com.torderel.minicashbox.ui.PasswordPopupWindow;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.util.CashBoxUtils;

/**
 * 输密码页面包含密码键盘
 */
public final class TypePasswordFragment extends BaseFragment {
    /**
     * Bundle key under which newFragment stores the transaction type and initData reads it back,
     * so both sides must use this same key.
     */
    private static final String KEY_TRANSCATION_TYPE = "KEY_TRANSCATION_TYPE";

    /**
     * Static holder in companion-object style; its private constructor makes this instance the
     * only one.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created lazily inside the task that showPasswordWindow posts, so it stays null until the
     * null-pinpad path runs; onButtonClick and dismissPasswordWindow both check for null.
     */
    private PasswordPopupWindow mPasswordWindow;

    /**
     * Assigned in onCreateView and null before that, which is why every use of it is null-checked.
     */
    private FragmentTypePasswordBinding binding;

    /**
     * Receives the finished password; if it is unset when the popup finishes, the password is
     * dropped.
     */
    private OnKeyboardListener keyboardListener;

    public static final class Companion {
        private Companion() {}

        /**
         * Puts the type into the arguments as a Serializable, so initData can recover it even
         * after the framework recreates the fragment.
         */
        public final TypePasswordFragment newFragment(Transcation.TYPE type) {
            TypePasswordFragment fragment = new TypePasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_TRANSCATION_TYPE, type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final TypePasswordFragment newFragment(Transcation.TYPE
                                                                 type) {
        return Companion.newFragment(type);
    }

    /**
     * Forwards a key view click to the popup keyboard; before the popup exists, the click is
     * ignored.
     */
    public final void onButtonClick(View view) {
        PasswordPopupWindow pop = this.mPasswordWindow;
        if (pop != null) {
            pop.onButtonClick(view);
        }
    }

    /**
     * 显示密码 popup 窗口
     */
    public final void showPasswordWindow() {
        // When hasNullPinpad is false, only the tips image is made visible and no popup is
        // created.
        if (!hasNullPinpad()) {
            View view = null;
            FragmentTypePasswordBinding binding = this.binding;
            if (binding != null) {
                view = binding.ivPasswordTips;
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View view = null;
        FragmentTypePasswordBinding binding = this.binding;
        if (binding != null) {
            view = binding.ivPasswordTips;
        }
        // On the null-pinpad path the tips image is hidden with INVISIBLE, which keeps its layout
        // space, before the popup keyboard appears.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        Activity activity = mActivity;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Defers creating the popup to the decor view's message queue, so it is shown
                    // against an anchor view that is already attached.
                    decorView.post(() -> {
                        // Rechecks the box and the activity's finishing state, because either can
                        // change between posting and running.
                        if (hasNullPinpad() && !mActivity.isFinishing()) {
                            // Each run builds a fresh popup and replaces the reference to any
                            // earlier one.
                            mPasswordWindow = new PasswordPopupWindow(mActivity);
                            mPasswordWindow.setListener(passwordWindowListener);
                            PasswordPopupWindow pop = mPasswordWindow;
                            if (pop != null) {
                                pop.showAsUpDown(mActivity.getWindow().getDecorView());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 隐藏密码 popup 窗口
     */
    public final void dismissPasswordWindow() {
        PopupWindow pop = this.mPasswordWindow;
        // Dismisses only a popup that exists and is showing; otherwise does nothing.
        if (pop != null && pop.isShowing()) {
            pop = this.mPasswordWindow;
            pop.dismiss();
        }
    }

    /**
     * Queried on each call rather than cached, so a change of current box is seen on the next
     * call.
     */
    private final boolean hasNullPinpad() {
        ICashBox iCashBox = CashBoxContext.getsInstance().getCurrentBox();
        return CashBoxUtils.hasNullPinpad(iCashBox);
    }

    /**
     * Relays the popup's completed input to keyboardListener, which is read at call time, so a
     * listener set after the popup was built still receives it.
     */
    private final PasswordPopupWindow.OnKeyboardListener passwordWindowListener = s -> {
        OnKeyboardListener onKeyboardListener = keyboardListener;
        if (onKeyboardListener != null) {
            onKeyboardListener.onFinish(s);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false for attach lets the fragment manager add the returned root to the
        // container itself.
        this.binding = FragmentTypePasswordBinding.inflate(inflater, container, false);

        return this.binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is already set when initData picks the tips image.
        initData();
    }

    /**
     * 根据参数中的交易类型初始化密码提示图片
     */
    private void initData() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give a null type, which falls through to
        // NormalPayType.
        Transcation.TYPE type = (Transcation.TYPE) (arguments != null ? arguments.getSerializable(KEY_TRANSCATION_TYPE) : null);

        IPayType payType;
        // Only NFC_TOUCH gets the NFC image; every other type, null included, gets the box-model
        // image.
        if (Transcation.TYPE.NFC_TOUCH == type) {
            payType = new NfcTouchPayType();
        } else {
            payType = new NormalPayType();
        }
        payType.init();
    }

    /**
     * 支付类型
     */
    public interface IPayType {
        /**
         * Sets the tips image for one pay type and needs binding to be inflated first.
         */
        void init();
    }

    public final class NormalPayType implements IPayType {
        @Override
        public void init() {
            ICashBox iCashBox = CashBoxContext.getsInstance().getCurrentBox();
            // The 600 and 608 boxes share one image and the 602 box gets another; any other box
            // keeps the layout's default image.
            if (CashBoxUtils.is600Box(iCashBox) || CashBoxUtils.is608Box(iCashBox)) {
                FragmentTypePasswordBinding binding = TypePasswordFragment.this.binding;
                if (binding != null) {
                    ImageView imageView = binding.ivPasswordTips;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.pinpad_600_passwordinput_ok);
                    }
                }
            } else if (CashBoxUtils.is602Box(iCashBox)) {
                FragmentTypePasswordBinding binding = TypePasswordFragment.this.binding;
                if (binding != null) {
                    ImageView imageView = binding.ivPasswordTips;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.pinpad_602_passwordinput);
                    }
                }
            }
        }
    }

    public final class NfcTouchPayType implements IPayType {
        @Override
        public void init() {
            // The NFC touch image is set whatever the box model.
            FragmentTypePasswordBinding binding = TypePasswordFragment.this.binding;
            if (binding != null) {
                ImageView imageView = binding.ivPasswordTips;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.icon_swipe_trade_mianmi);
                }
            }

        }
    }

    public final OnKeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public final void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Callback that receives the password string collected by the popup.
     */
    public interface OnKeyboardListener {
        void onFinish(String password);
    }
}
