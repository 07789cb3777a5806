/*
 * Builds the web addresses of the H5 pages the app opens. Most builders join a base URL from
 * NetworkModule with a page path and a query that holds two placeholders. They then fill these in
 * two steps: replaceSysType first, then replaceSource. replaceSource reads the logged-in user from
 * CashBoxContext, so the same builder can give a different result before and after login. H5Schema
 * keeps two base addresses in static fields that any caller can change, and changePasswordByLogin
 * reads one of them through Uri.Builder instead of using placeholders.
 */
package com.torderel.minicashbox.utils;

import android.net.Uri;

import com.torderel.cashbox_net_lib.di.NetworkModule;
import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

/**
 * @desc H5网址地址统一管理类
 */

public final class UrlConstants {

    public static final UrlConstants INSTANCE = new UrlConstants();

    //H5传值需要添加的参数
    private static final String SYSTYPE_PATH_PARAMS = "systype";
    /**
     * Matched exactly and case-sensitively, because both replace calls pass ignoreCase false; a
     * URL spelled any other way keeps the placeholder text.
     */
    private static final String URL_SYS_TYPE_REPLACE_PLACEHOLDER = "{{systype}}";
    private static final String SOURCE_PATH_PARAMS = "source";
    private static final String URL_SOURCE_REPLACE_PLACEHOLDER = "{{source}}";
    private static final String CHANGE_PASSWORD_BY_LOGIN_PATH = "cashbox-common/#/forgetPwd/common/verifyPhone";


    /**
     * 自定义网址线上地址保存类
     **/
    public static final class H5Schema {
        private H5Schema() {
        }

        public static final H5Schema INSTANCE = new H5Schema();
        /**
         * 网址默认指向阿里schema地址。
         */
        /*阿里相关*/
        private static String ALI_SCHEMA = ServerSetting.url("https://h5-main.example/");
        /**
         * Starts as a fixed address; unlike ALI_SCHEMA it does not go through ServerSetting.url.
         */
        private static String HE_XIAO_QUAN_SCHEMA = "https://h5-secondary.example/";

        public final String getALI_SCHEMA() {
            return ALI_SCHEMA;
        }

        public final String getHE_XIAO_QUAN_SCHEMA() {
            return HE_XIAO_QUAN_SCHEMA;
        }

        /**
         * Overwrites the static field, so every later getALI_SCHEMA call, including the one in
         * changePasswordByLogin, sees the new base.
         */
        public final void setALI_SCHEMA(@NotNull String aliSchema) {
            ALI_SCHEMA = aliSchema;
        }

        public final void setHE_XIAO_QUAN_SCHEMA(@NotNull String heXiaoQuanSchema) {
            HE_XIAO_QUAN_SCHEMA = heXiaoQuanSchema;
        }
    }

    private UrlConstants() {
    }

    /**
     * Replaces every occurrence of the source placeholder. For example, a user whose source is
     * "abc" turns "...&source={{source}}" into "...&source=abc". With no user, or a null source,
     * it writes "hxq" instead. A URL without the placeholder comes back unchanged.
     */
    public static String replaceSource(@NotNull String replaceSourcePlacerUrl) {
        String source;
        LoginResponse userInfo = CashBoxContext.getsInstance().getUserInfo();
        // 未登录或未返回source时使用默认值
        if (userInfo == null || (source = userInfo.getSource()) == null) {
            source = "hxq";
        }
        return StringsKt.replace(replaceSourcePlacerUrl, URL_SOURCE_REPLACE_PLACEHOLDER, source, false);
    }

    /**
     * Always writes the fixed value "hxq", whatever the login state.
     */
    public static String replaceSysType(@NotNull String signOnUrl) {
        return StringsKt.replace(signOnUrl, URL_SYS_TYPE_REPLACE_PLACEHOLDER, "hxq", false);
    }

    public static String addBoxDevice() {
        // With a base of "B/", the result is
        // "B/cashbox-common/#/binddevices/device-list?systype=hxq&source=" followed by the user's
        // source, or "hxq".
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/binddevices/device-list?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String changePhone() {
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/changetel/identityverify?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String forgetPassword() {
        // The source value here is the literal "cashbox", so the replaceSource pass finds no
        // placeholder and changes nothing.
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/forgetPwd/sendMessage?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + "cashbox"));
    }

    public static String changePassword() {
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/changePwd?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String feedBack() {
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-feedback/#/?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String chooseCoupon() {
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-coupon/#/choose?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String accountCenter() {
        //账户中心
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/center?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    /**
     * The three arguments are percent-encoded before they are joined, so characters such as & or =
     * in them cannot split the query. The two placeholders are added unencoded and then filled by
     * the replace calls.
     */
    public static String productReceive(@NotNull String userName, @NotNull String mchtNo, @NotNull String userMobile) {
        //对参数进行encode防止特殊符号影响
        String userNameValue = Uri.encode(userName);
        String mchtNoValue = Uri.encode(mchtNo);
        String userMobileValue = Uri.encode(userMobile);
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/bank-card-claim/claim-merchants?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER + "&userName=" + userNameValue + "&mchtNo=" + mchtNoValue + "&userMobile=" + userMobileValue));
    }

    public static String userIncreaseAmount() {
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-common/#/auth?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String signOrder(@NotNull String orderNo) {
        String orderNoValue = Uri.encode(orderNo);
        // The encoded order number comes first in the query, ahead of the systype and source
        // pairs.
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-acctbook/#/deal-slip?orderNo=" + orderNoValue + "&" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    public static String loginRegister() {
        // The source parameter is given the systype placeholder, so replaceSysType fills it with
        // "hxq". The later replaceSource pass then has nothing to replace.
        return replaceSource(replaceSysType(NetworkModule.Companion.getCLOUD_URL() + "cashbox-self-registration/#/register?source=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER));
    }



    /**
     * Uses the HE_XIAO_QUAN_URL base instead of the cloud URL, and puts a fixed type=card between
     * the two placeholder pairs.
     */
    public static String changePayBankCard() {
        //修改结算卡
        return replaceSource(replaceSysType(NetworkModule.HE_XIAO_QUAN_URL + "hxq-common-h5/#/other?" + SYSTYPE_PATH_PARAMS + "=" + URL_SYS_TYPE_REPLACE_PLACEHOLDER + "&type=card&" + SOURCE_PATH_PARAMS + "=" + URL_SOURCE_REPLACE_PLACEHOLDER));
    }

    /**
     * Unlike the other builders, this one appends query pairs with appendQueryParameter, which
     * encodes each value. The phone argument therefore needs no manual Uri.encode.
     */
    public static String changePasswordByLogin(@NotNull String phone) {
        //忘记密码页面 需要手机号码
        Uri.Builder builder = Uri.withAppendedPath(Uri.parse(H5Schema.INSTANCE.getALI_SCHEMA()), CHANGE_PASSWORD_BY_LOGIN_PATH).buildUpon();
        // Source and systype are fixed to "hxq" here. The current user is not consulted, unlike
        // the builders that use replaceSource.
        builder.appendQueryParameter(SYSTYPE_PATH_PARAMS, "hxq");
        builder.appendQueryParameter(SOURCE_PATH_PARAMS, "hxq");
        builder.appendQueryParameter("phone", phone);
        builder.appendQueryParameter("entrance", "weakcipher");
        return builder.build().toString();
    }

    /**
     * 登录页 同意协议
     */
    public static String readAgreeUrl() {
        // Returns the same fixed address as loginPageDefaultAgreement.
        return "https://m.example/assets/generate/1512119489510.html";
    }


    /**
     * 获取登录页面和配置页面 静态协议URL
     */

    public static String loginPageDefaultAgreement() {
        return "https://m.example/assets/generate/1512119489510.html";
    }
}
