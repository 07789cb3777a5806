/*
 * Shows the swipe-card guide picture for a transaction. newFragment stores the transaction type in
 * the arguments, and onActivityCreated reads it back to choose a strategy. NFC_TOUCH loads one
 * fixed drawable. Any other type, or a missing one, goes through NormalPayType, which picks the
 * picture by the current box model, sets a fixed height for some models and inflates the normal
 * text stub. Both strategies use the binding set in onCreateView, so they must run after the view
 * exists.
 */
package com.torderel.minicashbox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.databinding.FragmentSwipeCardBinding;
import com.torderel.minicashbox.model.Transcation;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.util.CashBoxUtils;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torderel.minicashbox.utils.DensityUtils;

public final class SwipeCardFragment extends BaseFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String KEY_TRANSCATION_TYPE = "KEY_TRANSCATION_TYPE";
    /**
     * Null until onCreateView inflates it, so every use below checks for null first.
     */
    private FragmentSwipeCardBinding binding;

    public static final SwipeCardFragment newFragment(Transcation.TYPE type) {
        return Companion.newFragment(type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Serializable serializable;
        Transcation.TYPE type;
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            serializable = arguments.getSerializable("KEY_TRANSCATION_TYPE");
        } else {
            serializable = null;
        }
        // This test also covers missing arguments and a missing or foreign value. All of these
        // become null and so fall through to NormalPayType.
        if (serializable instanceof Transcation.TYPE) {
            type = (Transcation.TYPE) serializable;
        } else {
            type = null;
        }
        (Transcation.TYPE.NFC_TOUCH == type ? new NfcTouchPayType() : new NormalPayType()).init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentSwipeCardBinding.inflate(inflater, container, false);
        return this.binding != null ? this.binding.getRoot() : null;
    }

    public static final class Companion {
        private Companion() {
        }

        public final SwipeCardFragment newFragment(Transcation.TYPE type) {
            SwipeCardFragment swipeCardFragment = new SwipeCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_TRANSCATION_TYPE", type);
            swipeCardFragment.setArguments(bundle);
            return swipeCardFragment;
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface IPayType {
        void init();
    }

    public final class NormalPayType implements IPayType {
        public NormalPayType() {
        }

        /**
         * Picks the drawable in a fixed order: 600 or 608 first, then 602, 603i and P606, and
         * ic_box_603 for any other box. For example, a 602 box gets pinpad_602_swipecard and its
         * image view is set to 250 dp tall, while 600 and 608 boxes keep the height from the
         * layout.
         */
        private final void loadBoxIcon(ICashBox box) {
            int drawableId;
            boolean is600Box = CashBoxUtils.is600Box(box);
            boolean is608Box = CashBoxUtils.is608Box(box);
            if (is600Box || is608Box) {
                drawableId = R.drawable.icon_swipe_introduce_part_three;
            } else if (CashBoxUtils.is602Box(box)) {
                drawableId = R.drawable.pinpad_602_swipecard;
            } else if (CashBoxUtils.is603iBox(box)) {
                drawableId = R.drawable.swipcard_603i;
            } else if (CashBoxUtils.isP606Box(box)) {
                drawableId = R.drawable.swipecard_p606;
            } else {
                drawableId = R.drawable.ic_box_603;
            }
            // Only boxes that are neither 600 nor 608 get the fixed height. DensityUtils converts
            // the 250 dp into pixels for the screen density.
            boolean bol = !is600Box;
            if (bol && !is608Box) {
                FragmentSwipeCardBinding binding = SwipeCardFragment.this.binding;
                if (binding != null) {
                    ImageView imageView = binding.boxSdv;
                    if (imageView != null) {
                        ViewGroup.LayoutParams lly = imageView.getLayoutParams();
                        if (lly != null) {
                            lly.height = DensityUtils.dp2px(SwipeCardFragment.this.mActivity, 250.0f);
                        }
                        imageView.setLayoutParams(lly);
                    }
                }
            }
            FragmentSwipeCardBinding binding2 = SwipeCardFragment.this.binding;
            if (binding2 != null) {
                ImageView imageView2 = binding2.boxSdv;
                if (imageView2 != null) {
                    // FIT_CENTER scales the picture to fit inside the view and keeps its aspect
                    // ratio.
                    ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                            .setView(imageView2)
                            .setDestResId(drawableId)
                            .setDestScaleType(ImageView.ScaleType.FIT_CENTER)
                            .builder();
                    ImageLoaderManager.INSTANCE.showImage(imageLoaderOptions);
                }
            }
        }

        /**
         * The text view stub is inflated here, when needed. Any error, such as inflating the same
         * stub a second time, is logged rather than thrown, so init still finishes without the
         * text.
         */
        private final void loadBoxText() {
            try {
                FragmentSwipeCardBinding binding = SwipeCardFragment.this.binding;
                if (binding != null) {
                    ViewStub normalVs = binding.normalVs;
                    if (normalVs != null) {
                        normalVs.inflate();
                    }
                }
            } catch (Throwable e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        @Override
        public void init() {
            // The base class's cash box context must have a current box. Otherwise the not-null
            // check throws before any view is touched.
            ICashBox box = SwipeCardFragment.this.mCashBoxContext.getCurrentBox();
            Intrinsics.checkNotNullExpressionValue(box, "box");
            loadBoxIcon(box);
            loadBoxText();
        }
    }

    public final class NfcTouchPayType implements IPayType {
        public NfcTouchPayType() {
        }

        /**
         * The NFC picture is the same for every box, so this strategy neither reads the current
         * box nor resizes the view or inflates the text stub.
         */
        @Override
        public void init() {
            FragmentSwipeCardBinding binding = SwipeCardFragment.this.binding;
            if (binding != null) {
                ImageView imageView = binding.boxSdv;
                if (imageView != null) {
                    ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                            .setView(imageView)
                            .setDestResId(R.drawable.icon_swipe_trade_huika)
                            .setDestScaleType(ImageView.ScaleType.FIT_CENTER)
                            .builder();
                    ImageLoaderManager.INSTANCE.showImage(imageLoaderOptions);
                }
            }
        }
    }
}
