/*
 * Screen that collects a card holder's name, ID number, phone and SMS code, then asks the
 * presenter to check them for an order and amount. Callers start it for a result with navigateByS0
 * or navigateByT1, and the chosen flow marker decides which presenter check a submit runs. The
 * presenter answers through the view callbacks: success returns RESULT_OK, and failures either
 * show a dialog or move to the failed page. The four field checkers share mFlag to gate the submit
 * button. ID scanning first passes through the permission dispatcher, and the scan result fills
 * the name and ID fields.
 */
package com.torderel.minicashbox.business.s0trading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.minicashbox.BaseActivity;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.http.SMSRequest;
import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.contract.swipcard.fourelement.IFourElementContract;
import com.torderel.minicashbox.ui.PositiveNegativeDialog;
import com.torderel.minicashbox.utils.StringUtil;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;
import com.torderel.wallet.kits.widget.EditTextView;
import com.sensetime.sample.common.idcard.IdCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 四要素验证
 */
public class FourElementActivity extends BaseActivity implements IFourElementContract.View {

    /**
     * onCreate reads these extras back. startFailedPage reuses the same intent, so the failed page
     * receives them too.
     */
    public static final String KEY_CARDNO = "cardNo";
    public static final String KEY_ORDERNO = "orderNo";
    public static final String KEY_AMOUNT = "amount";

    /**
     * Only NAVIGATE_INDEX_S0 selects the S0 check on submit; any other value, including none,
     * selects T1.
     */
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    private static final String NAVIGATE_INDEX_S0 = "NAVIGATE_INDEX_S0";
    private static final String NAVIGATE_INDEX_T1 = "NAVIGATE_INDEX_T1";

    /**
     * Activity result code for the ID scan; the dispatcher uses its own code, 3, for the
     * permission request.
     */
    public static final int REQUEST_CODE_SCAN_ID_CARD = 0X01;

    @BindView(R.id.cb_four_element_btn)
    Button mBtnCommitFourElement;//提交按钮

    @BindView(R.id.cb_four_element_card_number)
    EditTextView mEtCardNumber;//信用卡卡号

    @BindView(R.id.cb_four_element_account_name)
    EditTextView mEtAccountName;//账户姓名

    @BindView(R.id.cb_four_element_account_idcard)
    EditTextView mEtAccountIdCard;//身份证号码

    @BindView(R.id.cb_four_element_phoneNumber)
    EditTextView mEtPhoneNumber;//手机号码

    @BindView(R.id.cb_cashbox_verify_img)
    EditTextView mEtVerifyImg;//验证码

    @BindView(R.id.iv_account_name_scanner)
    ImageButton mIbCheckIdCard;//扫身份证

    private IFourElementContract.Presenter mFourElementPresenter;

    private String mCardNo;
    private String mOrderNo;

    /**
     * Created on each submit and null before the first one, so showFourElementDialog does nothing
     * until then.
     */
    private ProgressDialog mFourElementProgressDialog;
    private String mAmount;
    private String mNavigateIndex;

    /**
     * Counter shared by the four field checkers; the submit button is enabled only while it equals
     * 4.
     */
    private int mFlag;

    /**
     * Results set by the failed page also reach this caller, because that page is started with
     * FLAG_ACTIVITY_FORWARD_RESULT.
     */
    public static void navigateByS0(Activity activity, String cardNo, String orderNo, String amount, int requestCode) {
        Intent intent = new Intent(activity, FourElementActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_S0);
        intent.putExtra(KEY_CARDNO, cardNo);
        intent.putExtra(KEY_ORDERNO, orderNo);
        intent.putExtra(KEY_AMOUNT, amount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as navigateByS0 but with the T1 marker.
     */
    public static void navigateByT1(Activity activity, String cardNo, String orderNo, String amount, int requestCode) {
        Intent intent = new Intent(activity, FourElementActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_T1);
        intent.putExtra(KEY_CARDNO, cardNo);
        intent.putExtra(KEY_ORDERNO, orderNo);
        intent.putExtra(KEY_AMOUNT, amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public List<String> registerLocalBroadcastActionList() {
        List<String> actionList = new ArrayList<>();
        actionList.add("action_close_pay_page");
        return actionList;
    }

    @Override
    public void onLocalReceiveForActivity(String action) {
        super.onLocalReceiveForActivity(action);
        // The action is matched case-insensitively and simply closes this screen.
        if ("action_close_pay_page".equalsIgnoreCase(action)) {
            finish();
        }
    }

    @Override
    public Class[] registerPresenter() {
        return new Class[]{IFourElementContract.Presenter.class};
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        if (presenter instanceof IFourElementContract.Presenter) {
            mFourElementPresenter = (IFourElementContract.Presenter) presenter;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_element);
        ButterKnife.bind(this);

        // Reset here because every checker callback moves the counter from this starting point.
        mFlag = 0;

        Intent intent = getIntent();
        mCardNo = intent.getStringExtra(KEY_CARDNO);
        mOrderNo = intent.getStringExtra(KEY_ORDERNO);
        mAmount = intent.getStringExtra(KEY_AMOUNT);
        mNavigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);

        // A supplied card number is shown read-only. The card field has no checker, so it never
        // counts toward mFlag.
        if (!TextUtils.isEmpty(mCardNo)) {
            mEtCardNumber.setDefaultText(mCardNo);
            mEtCardNumber.setEnabled(false);
        } else {
            mEtCardNumber.setEnabled(true);
        }

        /*
         * 姓名栏的基本验证，不为空
         * */
        mEtAccountName.setInvalidChecker(new EditTextView.BaseInvalidChecker() {
            @Override
            public void onTextInvalidStatusChanged(boolean isInvalid) {
                decideStateOfButton(isInvalid);
            }
        });

        /*
         * 身份证输入框的基本验证，不为空
         * */
        mEtAccountIdCard.setInvalidChecker(new EditTextView.BaseInvalidChecker() {
            @Override
            public void onTextInvalidStatusChanged(boolean isInvalid) {
                decideStateOfButton(isInvalid);
            }
        });

        /*
         * 手机输入框的基本验证，不为空
         * */
        mEtPhoneNumber.setInvalidChecker(new EditTextView.BaseInvalidChecker() {
            @Override
            public void onTextInvalidStatusChanged(boolean isInvalid) {
                decideStateOfButton(isInvalid);
            }
        });

        /*
         * 验证码输入框的基本验证，不为空
         * */
        mEtVerifyImg.setInvalidChecker(new EditTextView.BaseInvalidChecker() {
            @Override
            public void onTextInvalidStatusChanged(boolean isInvalid) {
                decideStateOfButton(isInvalid);
            }
        });

        // Stops any running countdown first, then sends an SMS only when the phone field is valid.
        mEtVerifyImg.setClickListener(v -> {
            mEtVerifyImg.cancelTimer();
            if (!mEtPhoneNumber.isValid()) {
                displayToast(R.string.phone_null);
                return;
            }
            sendSms(mEtPhoneNumber.getText());
        });
    }

    /**
     * Every result callback re-enables the submit button that onSubmitBtnClick disabled.
     */
    @Override
    public void showUnExpectedException(String errorMessage) {
        mBtnCommitFourElement.setEnabled(true);
        displayToast(errorMessage);
    }

    @Override
    public void showLoginTimeout(BaseResponse response) {
        mBtnCommitFourElement.setEnabled(true);
        onLoginTimeout(response);
    }

    @Override
    public void showNetworkException(String errorMessage) {
        mBtnCommitFourElement.setEnabled(true);
        displayToast(errorMessage);
    }

    @Override
    public void showCheckFourElementSuccess() {
        mBtnCommitFourElement.setEnabled(true);
        // RESULT_OK goes to the screen that started this one through navigateByS0 or navigateByT1.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showCheckFourElementFailed(String errorCode, String errorMessage) {
        mBtnCommitFourElement.setEnabled(true);
        // Three codes keep the user here with a dialog that shows the message and code. One code
        // opens the failed page with backType 1, and every other code opens it with backType 0.
        switch (errorCode) {
            case "box-52208":
            case "box-52206":
            case "box-52207":
                showAlertDialog(errorMessage, errorCode);
                break;
            case "box-52496":
                startFailedPage(true, errorCode, errorMessage);
                break;
            default:
                startFailedPage(false, errorCode, errorMessage);
                break;
        }
    }

    @Override
    public void showFourElementDialog() {
        if (null != mFourElementProgressDialog) {
            mFourElementProgressDialog.show();
        }
    }

    @Override
    public void dismissFourElementDialog() {
        // Dismisses the base class dialog and then the one built on submit, if there is one.
        super.dismissProgressDialog();
        if (null != mFourElementProgressDialog) {
            mFourElementProgressDialog.dismiss();
        }
    }

    /**
     * Sends the verification SMS for this check; the code field starts its countdown of 60 only
     * after a success.
     */
    private void sendSms(String phoneNum) {
        RequestParams params = new RequestParams(DataType.URL_JSON);
        params.put("mobile", phoneNum);
        params.put("sentType", SMSRequest.SMSType.fourCheck.name());
        TordeRelHttpRequest.request("sms/v1/sendSmsAfterLogin.json", params, new BaseHttpRequestCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                displayToast(R.string.verify_success);
                mEtVerifyImg.startCountdown(60);
            }

            @Override
            public void onFailed(BaseResponse failResponse) {
                String errorMsg = failResponse.getErrorDesc();
                // Falls back to the generic failure text when the server description fails
                // StringUtil.checkString.
                if (!StringUtil.checkString(errorMsg)) {
                    errorMsg = getString(R.string.verify_failure);
                }
                displayToast(errorMsg);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                displayToast(R.string.net_error);
            }
        }, 36000, false,
                Constants.CASHBOX_PAY_URL_SCHEMA,
                Constants.CASHBOX_PAY_URL_API_PREFIX);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ID scan result is handled here; other request codes are left to the base call
        // above.
        if (REQUEST_CODE_SCAN_ID_CARD != requestCode) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The scan returns the number and name as extras, and setDefaultText puts them
                // into the two fields.
                String idCardNumber = data.getStringExtra("extra_number");
                String name = data.getStringExtra("extra_name");

                mEtAccountName.setDefaultText(name);
                mEtAccountIdCard.setDefaultText(idCardNumber);
                break;
            case 2:
            case 3:
                // 需要相机权限
                displayToast(R.string.idcard_need_camera_permission);
                break;
            case Activity.RESULT_CANCELED:
                break;
            // Unknown codes show the wait message with the code appended; code 5, for example,
            // shows the message followed by 5.
            default:
                displayToast(getResources().getString(R.string.please_wait_some_time_error) + resultCode);
                break;
        }
    }

    @OnClick(R.id.cb_four_element_btn)
    public void onSubmitBtnClick() {
        String acountIdCard = mEtAccountIdCard.getText();
        // Disabled before the request, so a second tap cannot submit again while the check is
        // running.
        mBtnCommitFourElement.setEnabled(false);
        // Builds a new progress dialog on every submit and replaces the previous reference.
        mFourElementProgressDialog = buildProgressDialog(false);
        final String accountName = mEtAccountName.getText();
        String phone = mEtPhoneNumber.getText();
        String verfiyCode = mEtVerifyImg.getText();
        if (TextUtils.equals(NAVIGATE_INDEX_S0, mNavigateIndex)) {
            mFourElementPresenter.checkFourElementForS0(accountName, acountIdCard, phone, verfiyCode, mOrderNo, mAmount);
        } else {
            mFourElementPresenter.checkFourElementForT1(accountName, acountIdCard, phone, verfiyCode, mOrderNo, mAmount);
        }
    }

    @OnClick(R.id.iv_account_name_scanner)
    public void onViewClicked() {
        // The dispatcher opens the scanner at once when the permissions are held, and otherwise
        // asks for them first.
        FourElementActivityPermissionsDispatcher.requestCameraWithPermissionCheck(FourElementActivity.this);
    }

    //姓名、身份证、手机号码、验证码输入框都是必输框
    private void decideStateOfButton(boolean isValid) {
        // Each checker reports a boolean when its status changes: true adds one and false
        // subtracts one. Four true reports bring the count to 4 and enable submit.
        if (isValid) {
            mFlag++;
        } else {
            mFlag--;
        }

        mBtnCommitFourElement.setEnabled(mFlag == 4);
    }

    /**
     * Called by the dispatcher once the storage and camera permissions are granted.
     */
    public void requestCamera() {
        navigateIdCardActivity();
    }

    /**
     * Called by the dispatcher when the request is denied; shows the permission dialog with the
     * camera message.
     */
    public void requestCameraFailed() {
        showPermissionSettingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        FourElementActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void navigateIdCardActivity() {
        // The scanner gets fixed extra values, and its result returns to onActivityResult under
        // REQUEST_CODE_SCAN_ID_CARD.
        Intent intent = new Intent(mContext, IdCardActivity.class);
        intent.putExtra("extra_scan_mode", 1);
        intent.putExtra("extra_scan_side", 1);
        intent.putExtra("extra_key_require", 63);
        startActivityForResult(intent, REQUEST_CODE_SCAN_ID_CARD);
    }

    private void showPermissionSettingDialog() {
        showPermissionSetting(getString(R.string.idcard_need_camera_permission), null);
    }

    /**
     * 跳转四要素验证失败页
     */
    private void startFailedPage(boolean failType, String errorCode, String errorMessage) {
        // Reuses the launching intent, so the card number, order, amount and flow marker carry
        // over to the failed page.
        Intent intent = getIntent();
        intent.setClass(this, FourElementsFailedActivity.class);
        intent.putExtra("backType", failType ? 1 : 0);
        intent.putExtra("errorDesc", errorMessage);
        intent.putExtra("errorCode", errorCode);
        // setFlags replaces every existing flag. FORWARD_RESULT sends the failed page's result to
        // this screen's caller, which lets this screen finish right away.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    private void showAlertDialog(String content, String code) {
        // No dialog is shown while the screen is already finishing.
        if (isFinishing()) {
            return;
        }
        // Message M and code C become "M", a line break, then "(C)".
        content = String.format(Locale.CHINA, "%s%n(%s)", content, code);
        PositiveNegativeDialog positiveNegativeDialog = new PositiveNegativeDialog(mContext);
        positiveNegativeDialog.setContentText(content);
        positiveNegativeDialog.setPositiveButton(getString(R.string.iknow), v -> positiveNegativeDialog.dismiss());
        positiveNegativeDialog.show();
    }
}
