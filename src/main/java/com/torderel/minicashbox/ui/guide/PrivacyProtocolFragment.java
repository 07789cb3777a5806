/*
 * Renders the privacy protocol screen and handles the user's choice. When the view is created, it
 * registers an observer on the config LiveData and then asks the privacy view model to fetch the
 * config. A successful response is shown as description text followed by a link-name span. Agree
 * calls saveAgreePrivacyProtocolFinishLoad and then navigates to the first guide page. Disagree
 * opens a caution dialog: its positive button takes the same path as Agree, and its negative
 * button finishes the activity. The privacy view model lives in this fragment's store, while the
 * guide and advertise view models live in the activity's store.
 */
package com.torderel.minicashbox.ui.guide;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.torderel.cashbox_net_lib.response.config.SystemKeyConfigResponse;
import com.torderel.commonlib.network.response.ApiSuccessResponse;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.bean.NoUnderlineSpan;
import com.torderel.minicashbox.databinding.FragmentPrivacyProtocolBinding;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.viewmodels.AdvertiseViewModel;
import com.torderel.minicashbox.viewmodels.GuideViewModel;
import com.torderel.minicashbox.viewmodels.PrivacyProtocolViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import com.torderel.minicashbox.utils.DialogHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import retrofit2.Response;

/**
 * 隐私协议页面
 */
@AndroidEntryPoint
public final class PrivacyProtocolFragment extends Hilt_PrivacyProtocolFragment {

    /**
     * Resolved on first getValue. Its owner chain ends at this fragment, so the view model is
     * cleared with the fragment, not the activity.
     */
    private final Lazy privacyProtocolViewModelDelegate;
    /**
     * Activity-scoped through the Guide producers, so it is shared with other fragments of the
     * same activity.
     */
    private final Lazy guideViewModelDelegate;
    /**
     * Activity-scoped through the Advertise producers, like the guide view model.
     */
    private final Lazy advertiseViewModelDelegate;

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks must null-check it.
     */
    private FragmentPrivacyProtocolBinding binding;

    public PrivacyProtocolFragment() {
        final Fragment fragment = this;
        Function0<Fragment> fragmentProducer = new PrivacyFragmentProducer(this);
        // NONE skips synchronization, so this Lazy must only be read from one thread. The same
        // instance goes to the store, extras and factory producers so they agree on one owner.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PrivacyOwnerProducer(fragmentProducer));
        // Owner is this fragment, so the store is the fragment's own. Extras come from the owner's
        // defaults because the producer is null. The factory falls back to the fragment's default
        // if the owner supplies none.
        this.privacyProtocolViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivacyProtocolViewModel.class), new PrivacyStoreProducer(lazy), new PrivacyExtrasProducer(null,lazy), new PrivacyFactoryProducer(this, lazy));
        this.guideViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(GuideViewModel.class), new GuideStoreProducer(fragment), new GuideExtrasProducer(null, fragment), new GuideFactoryProducer(fragment));
        this.advertiseViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(AdvertiseViewModel.class), new AdvertiseStoreProducer(fragment), new AdvertiseExtrasProducer(null, fragment), new AdvertiseFactoryProducer(fragment));
    }

    /**
     * The first call creates the view model through requireActivity, so it must not happen before
     * attachment.
     */
    private final AdvertiseViewModel getAdvertiseViewModel() {
        return (AdvertiseViewModel) this.advertiseViewModelDelegate.getValue();
    }

    private final GuideViewModel getGuideViewModel() {
        return (GuideViewModel) this.guideViewModelDelegate.getValue();
    }

    private final PrivacyProtocolViewModel getPrivacyProtocolViewModel() {
        return (PrivacyProtocolViewModel) this.privacyProtocolViewModelDelegate.getValue();
    }

    private final void initLiveData() {
        // Bound to the view lifecycle, so the observer is removed at onDestroyView. A later
        // onViewCreated registers a fresh one without stacking observers on a destroyed view.
        getPrivacyProtocolViewModel().getPrivacyProtocolConfigLiveData().observe(getViewLifecycleOwner(), apiResponse -> {
            // Any non-success response is ignored, and the privacy text keeps its current content.
            ApiSuccessResponse successResponse = apiResponse instanceof ApiSuccessResponse ? (ApiSuccessResponse) apiResponse : null;
            if (successResponse != null) {
                Response wrappedResponse = successResponse.getResponse();
                // No wrapped Retrofit response or no body means nothing to show.
                if (wrappedResponse == null) {
                    return;
                }
                SystemKeyConfigResponse systemConfigBean = (SystemKeyConfigResponse) wrappedResponse.body();
                if (systemConfigBean == null) {
                    return;
                }
                String desc = "";
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol = null;
                SystemKeyConfigResponse.Data data = systemConfigBean.getData();
                if (data != null) {
                    privacyProtocol = data.getPrivacyProtocol();
                }
                if (privacyProtocol != null) {
                    desc = privacyProtocol.getDesc();
                }
                // 描述与链接名称都为空时不展示
                if (desc == null || StringsKt.isBlank(desc)) {
                    SystemKeyConfigResponse.Data data1 = systemConfigBean.getData();
                    SystemKeyConfigResponse.PrivacyProtocol privacyProtocol1;
                    if (data1 == null) {
                        privacyProtocol1 = null;
                    } else {
                        privacyProtocol1 = data1.getPrivacyProtocol();
                    }
                    String linkName;
                    if (privacyProtocol1 == null) {
                        linkName = null;
                    } else {
                        linkName = privacyProtocol1.getLinkName();
                    }
                    if (linkName == null || StringsKt.isBlank(linkName)) {
                        return;
                    }
                }
                // Content is the description followed by the link name, with null parts treated as
                // empty. Example: description "Read our " (9 characters) and link name "Privacy
                // Policy" (14 characters) give "Read our Privacy Policy".
                StringBuilder sb = new StringBuilder();
                SystemKeyConfigResponse.Data data2 = systemConfigBean.getData();
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol2;
                if (data2 == null) {
                    privacyProtocol2 = null;
                } else {
                    privacyProtocol2 = data2.getPrivacyProtocol();
                }
                String descText;
                if (privacyProtocol2 == null) {
                    descText = null;
                } else {
                    descText = privacyProtocol2.getDesc();
                }
                sb.append(descText == null ? "" : descText);
                SystemKeyConfigResponse.Data data3 = systemConfigBean.getData();
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol3;
                if (data3 == null) {
                    privacyProtocol3 = null;
                } else {
                    privacyProtocol3 = data3.getPrivacyProtocol();
                }
                String linkNameText;
                if (privacyProtocol3 == null) {
                    linkNameText = null;
                } else {
                    linkNameText = privacyProtocol3.getLinkName();
                }
                sb.append(linkNameText == null ? "" : linkNameText);
                String content = sb.toString();
                int linkLength = 0;
                SystemKeyConfigResponse.Data data4 = systemConfigBean.getData();
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol4;
                if (data4 == null) {
                    privacyProtocol4 = null;
                } else {
                    privacyProtocol4 = data4.getPrivacyProtocol();
                }
                String startDesc;
                if (privacyProtocol4 == null) {
                    startDesc = null;
                } else {
                    startDesc = privacyProtocol4.getDesc();
                }
                // The span starts right after the description; a null description gives 0. In the
                // example, start is 9.
                int start = startDesc == null ? 0 : startDesc.length();
                SystemKeyConfigResponse.Data data5 = systemConfigBean.getData();
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol5;
                if (data5 == null) {
                    privacyProtocol5 = null;
                } else {
                    privacyProtocol5 = data5.getPrivacyProtocol();
                }
                if (privacyProtocol5 != null) {
                    String endLinkName = privacyProtocol5.getLinkName();
                    if (endLinkName != null) {
                        linkLength = endLinkName.length();
                    }
                }

                // end is start plus the link name length. In the example it is 9 + 14 = 23, so
                // only "Privacy Policy" is covered.
                int end = linkLength + start;
                SpannableString spannableString = new SpannableString(content);

                SystemKeyConfigResponse.Data data6 = systemConfigBean.getData();
                SystemKeyConfigResponse.PrivacyProtocol privacyProtocol6;
                if (data6 == null) {
                    privacyProtocol6 = null;
                } else {
                    privacyProtocol6 = data6.getPrivacyProtocol();
                }
                String linkUrl;
                if (privacyProtocol6 == null) {
                    linkUrl = null;
                } else {
                    linkUrl = privacyProtocol6.getLinkUrl();
                }
                // A missing URL is passed to the span as an empty string rather than null.
                if (linkUrl == null) {
                    linkUrl = "";
                }
                // 仅链接名称部分可点击
                spannableString.setSpan(new NoUnderlineSpan(linkUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Guards against the binding having been cleared.
                if (binding != null) {
                    TextView textView = binding.tvPrivacy;
                    if (textView != null) {
                        textView.setText(spannableString);
                        // LinkMovementMethod makes the TextView pass taps on its text to clickable
                        // spans. Without it, the link part does not respond.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        });
    }

    /**
     * 导航到首次引导页面
     */
    private final void navigateToFirstGuidePage() {
        // Runs before navigating, so the agreement call happens on both the Agree path and the
        // dialog's positive path.
        getPrivacyProtocolViewModel().saveAgreePrivacyProtocolFinishLoad();
        // Needs a NavController for this fragment. navigate fails if the current destination has
        // no such action.
        FragmentKt.findNavController(this)
                .navigate(R.id.action_privacyProtocolFragment_to_firstGuideFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentPrivacyProtocolBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held through the binding.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the request at the end of this method is issued.
        initLiveData();
        if (binding != null) {
            binding.btDisagree.setOnClickListener(v -> {
                // If the fragment is already detached, getActivity is null and the tap does
                // nothing.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    final PositiveNegativeDialog dialog = new PositiveNegativeDialog(activity);
                    dialog.setTitleText(activity.getString(R.string.caution));
                    dialog.setContentText(activity.getString(R.string.guide_privacy_dialog_content));
                    dialog.setContentGravity(Gravity.START);
                    // Dismisses the dialog, then continues exactly like the Agree button.
                    dialog.setPositiveButton(activity.getString(R.string.iknow), iknowView -> {
                        DialogHelper.dismiss(dialog);
                        navigateToFirstGuidePage();
                    });
                    // Closes the activity without calling the agreement method.
                    dialog.setNegativeButton(activity.getString(R.string.guide_privacy_dialog_exit_app), exitView -> {
                        DialogHelper.dismiss(dialog);
                        activity.finish();
                    });
                    // Both button labels share one gray color; only the positive label is bold.
                    int color = ContextCompat.getColor(activity, R.color.color_666666);
                    dialog.setNegativeTextColor(color);
                    dialog.setPositiveTextColor(color);
                    dialog.setTitleBold();
                    dialog.setPositiveBold();
                    DialogHelper.show(dialog);
                }
            });

            // 同意隐私协议按钮点击事件监听
            binding.btAgree.setOnClickListener(v -> navigateToFirstGuidePage());
        }
        // Issued on every onViewCreated, including when the view is recreated after returning from
        // the back stack.
        getPrivacyProtocolViewModel().requestPrivacyProtocolSystemKeyConfig();
    }
}
