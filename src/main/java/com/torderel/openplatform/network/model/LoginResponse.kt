/*
 * Holds the data returned after a login request, on top of the fields inherited from BaseResponse.
 * Most fields are nullable and are filled from the response, while allBoxSn is derived from
 * boxList through filterSnModelList. LoginVos writes its fields to a Parcel and its Creator reads
 * them back in the same order, so both sides must change together. The companion objects hold
 * codes and flag values that callers compare against type, openAppFlag, accountValidateStatus and
 * response codes.
 */
package com.torderel.openplatform.network.model

import android.os.Parcel
import android.os.Parcelable
import com.torderel.commonlib.utils.isNotNullAndBlank
import com.torderel.openplatform.model.BoxModel

/**
 * 登陆后返回实体
 */
open class LoginResponse : BaseResponse() {
    var boxList: List<BoxModel>? = null
    //收银盒子类型
    var cashBoxType: String? = null//p6 StandardKeyBox scan+ N86
    var isMainMerchant: String? = null//0 否 1主 用于区分是否是主商户
    var token: String? = null
    var accessExpiration: Long? = null
    var workKey: String? = null
    var refreshToken: String? = null
    var cashboxToken: String? = null
    var ucToken: String? = null
    var userId: String? = null
    var merchantType: String? = null
    var name: String? = null
    var logoUrl: String? = null
    //0开启,1关闭 是否展示验证码输入框
    var isShowVerifyCode: String? = null
    var mchtNo: String? = null
    var brhNo: String? = null
    /**
     * 登录前提示信息
     */
    var content: String? = null
    /**
     * 账号验证状态，0-通过，1-修改密码
     */
    var accountValidateStatus: String? = null
    /**
     * 版本配置信息
     */
    var versionConfig: VersionConfig? = null

    /**
     * 展示“点这里的url
     */
    var signUrl: String? = null

    /**
     * 临时token
     */
    var tpfToken: String? = null
    var mchtNum: Int? = null
    var userToken: String? = null

    /**
     * 刷码登录时返回的商户名称即商户的登录名
     */
    var userName: String? = null

    /**
     * 刷码时返回手工签名开关,1:开启；0:关闭
     */
    var deviceAuthFlow: String? = null

    /**
     * 刷码登录时返回当前渠道
     */
    var source: String? = null

    var loginVos: List<LoginVos?>? = null

    /**
     * 用于保存微信auth接口提供的channelKind字段
     */
    var channelKind: String? = null

    var kindName: String? = null

    var legalPersonName: String? = null

    /**
     * 商户id
     */
    var memberId = 0L

    var mobile: String? = null

    var selfRegisterUrl: String? = null

    /**
     * Rebuilt from boxList on every access, not cached; for boxes with boxSn "A", null and "B", it
     * yields ["A", "B"].
     */
    val allBoxSn: Array<String>
        get() {
            // The non-null assertion relies on filterSnModelList having already dropped every box
            // whose boxSn is null.
            return filterSnModelList().map { it.boxSn!! }.toTypedArray()
        }

    fun filterSnModelList(): List<BoxModel> {
        // orEmpty turns a null boxList into an empty list, so allBoxSn becomes an empty array
        // instead of throwing.
        return boxList.orEmpty().filter { it.boxSn.isNotNullAndBlank() }
    }

    /**
     * 点这里url前缀
     */
    var forwardDomainNamePrefix: String? = null

    /**
     * 点这里url后缀
     */
    var forwardDomainNameSuffix: String? = null

    /**
     * 登录提示弹框
     */
    var loginGuideInfo: LoginGuideInfo? = null

    /**
     * 登录后主页底部导航
     */
    var bottomConfigList: List<BottomConfig>? = null

    data class VersionConfig(var content: String?,
                             var apkUrl: String?,
                             var fileSize: Long?,
                             var fileMD5: String?,
                             var force: String?,
                             var version: String?)

    data class BottomConfig(var clickImgUrl: String?,
                            var unclickImgUrl: String?,
                            var buttonName: String?,
                            var skipUrl: String?)

    data class LoginVos(var kindName: String?,
                        var mchtNo: String?,
                        var regDate: String?,
                        var userName: String?,
                        var source: String?,
                        var channelKind: String?,
                        var productUrl: String?,
                        var mchtName: String?,
                        var snNo: String?) : Parcelable {

        /**
         * Field order here must match the read order in Creator.createFromParcel exactly.
         * Reordering only one side would silently shift values, for example putting mchtNo into
         * kindName.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(kindName)
                writeString(mchtNo)
                writeString(regDate)
                writeString(userName)
                writeString(source)
                writeString(channelKind)
                writeString(productUrl)
                writeString(mchtName)
                writeString(snNo)
            }
        }

        /**
         * Zero means the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<LoginVos> {
            /**
             * Arguments are read in the constructor's positional order, which matches the write
             * order in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): LoginVos = LoginVos(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            /**
             * Returns an array of the requested size with every slot null, for the Parcel
             * framework to fill.
             */
            override fun newArray(size: Int): Array<LoginVos?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoginVos> = Creator()
        }
    }

    data class LoginGuideInfo(var title: String?,
                              var content: String?,
                              var type: String?,// 0-强制升级，1-推荐登录
                              var noAppButton: String?,//没有app的情况下按钮（一个或者两个）
                              var noAppSkipUrl: String?,// 跳转去下载app地址，多个用逗号分隔
                              var openAppFlag: String?
    ) {

        companion object {
            /**
             * 登录失效状态，强制引导
             */
            const val ERROR_CODE_TYPE_FORCE = "HXQ-G-98881"
            /**
             * TYPE_FORCE and TYPE_RECOMMEND are the two documented values of LoginGuideInfo.type.
             */
            const val TYPE_FORCE = "0"
            const val TYPE_RECOMMEND = "1"

            /**
             * These are the values expected in openAppFlag, which selects which app a guide dialog
             * opens.
             */
            const val OPEN_APP_FLAG_HE_XIAO_QUAN = "hxq"
            const val OPEN_APP_FLAG_HUAN_SHUA = "hs"
            const val OPEN_APP_FLAG_ZHONG_HE = "zh"
            const val OPEN_APP_FLAG_YOU_CHUANG = "yc"

            /**
             * 将title标题中的<br/>（忽略大小写）替换为换行符
             */
            fun replaceTitleLineSeparator(title: String?): String? {
                // The match ignores case, so "A<BR/>B" becomes A and B on separate lines, using
                // the platform separator. Only the exact "<br/>" form is replaced, not "<br>" or
                // "<br />". A null title returns null.
                return title?.replace("<br/>", System.lineSeparator(), true)
            }
        }

    }

    companion object {
        /**
         * Callers use this as a fallback key when no channelKind is available.
         */
        const val DEFAULT_CHANNEL_KIND = "defaultChannelKind"
        /**
         * Compared with accountValidateStatus; a value of "1" means the user must change the
         * password.
         */
        const val ACCOUNT_VALIDATE_STATUS_CHANGE_PASSWORD = "1"

        /**
         * 账号有多个商户，提示选择
         */
        const val ERROR_CODE_CHOOSE_MERCHANT = "HXQ-G-98885"

        /**
         * 登录返回"无权限或去注册"的code
         */
        const val ERROR_CODE_STATE_PREPARE_REGISTER = "HXQ-G-99991"
    }

}
