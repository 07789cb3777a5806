/*
 * Checks whether six known apps are installed and whether their version is new enough for a guide
 * page, and builds explicit intents that open each app's GuideActivity. Every check reads the
 * installed-package list from the PackageManager of the injected context and scans it for an exact
 * package name. The checkCanNavigate methods add a minimum version code per app. The create
 * methods do not look at what is installed, so starting their intent for a missing app throws
 * ActivityNotFoundException.
 */
package com.torderel.cashbox.datasource.sdk.local;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfoDataSource {
    

    /**
     * Only used to reach the PackageManager in getAllInstallApk.
     */
    private final Context context;

    public AppInfoDataSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Package names of the six apps the checks look for; matching is exact and case-sensitive
     * through Intrinsics.areEqual.
     */
    private static final String PACKAGE_NAME_HUAN_SHUA = "com.imipay.hs";

    private static final String PACKAGE_NAME_YOU_CHUANG = "com.hhbpay.uc";

    private static final String PACKAGE_NAME_QIAN_HE_SHANG_WU_BAN = "com.torderel.qhsw";

    private static final String PACKAGE_NAME_QIAN_HE_ZHI_ZUN_BAN = "com.torderel.qhzz";

    private static final String PACKAGE_NAME_HE_XIAO_QUAN = "com.torderel.hexiaoq";

    private static final String PACKAGE_NAME_ZHONG_HE = "com.torderel.zhonghe";

    /**
     * Minimum version codes for opening each guide page.
     */
    private static final int VERSION_CODE_HUAN_SHUA_GUIDE = 25;

    private static final int VERSION_CODE_YOU_CHUANG_GUIDE = 33;

    /**
     * A minimum of 1 accepts any installed version whose version code is 1 or more.
     */
    private static final int VERSION_CODE_QIAN_HE_SHANG_WU_BAN = 1;

    private static final int VERSION_CODE_QIAN_HE_ZHI_ZUN_BAN = 1;

    private static final int VERSION_CODE_HE_XIAO_QUAN_GUIDE = 7;

    private static final int VERSION_CODE_ZHONG_HE = 1;

    /**
     * Class name of the guide activity expected inside each target package; createGuideIntent
     * pairs the same class name with the target package.
     */
    private static final String ACTIVITY_GUIDE_NAME = "com.torderel.minicashbox.ui.guide.GuideActivity";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Takes the first installed package whose name equals packageName and compares its version
     * code with targetVersionCode; a package that is not installed gives false. For com.imipay.hs
     * with target 25, version code 24 gives false and 25 gives true.
     */
    private boolean checkCanNavigateGuidePage(String packageName, int targetVersionCode) {

            Iterable installedPackages = getAllInstallApk();
            PackageInfo matched;
            Iterator iterator = installedPackages.iterator();

            while(true) {
                // An exhausted iterator means no installed package has this name.
                if (!iterator.hasNext()) {
                    matched = null;
                    break;
                }

                Object element = iterator.next();
                if (Intrinsics.areEqual( ((PackageInfo)element).packageName, packageName)) {
                    matched = (PackageInfo)element;
                    break;
                }
            }

            PackageInfo packageInfo = matched;
            if (matched == null) {
                return false;
            } else {
                int useLongVersionCode;
                // From API 28 (P) getLongVersionCode is used, which also counts versionCodeMajor
                // in its upper 32 bits; older devices have only the int versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    useLongVersionCode = 1;
                } else {
                    useLongVersionCode = 0;
                }

                if (useLongVersionCode != 0) {
                    // The target is widened to long so the comparison covers long version codes
                    // beyond the int range.
                    return packageInfo.getLongVersionCode() >= (long)targetVersionCode;
                } else {
                    return  packageInfo.versionCode >= targetVersionCode;
                }
            }
    }

    /**
     * Targets the GuideActivity class inside packageName by explicit component, so no intent
     * filter is involved; the intent carries no extras.
     */
    private Intent createGuideIntent(String packageName) {
        ComponentName cn = new ComponentName(packageName, "com.torderel.minicashbox.ui.guide.GuideActivity");

        Intent intent =new Intent();

        intent.setComponent(cn);

        // setFlags replaces any existing flags rather than adding to them.
        intent.setFlags(268435456);
        return intent;
    }

    /**
     * Flags 0 requests basic PackageInfo only. From Android 11 the list holds only packages
     * visible to this app, so an app outside that visibility reads as not installed to every check
     * here.
     */
    public final List<PackageInfo> getAllInstallApk() {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);

        // Fails with an exception if the PackageManager returned null, so callers always get a
        // list.
        Intrinsics.checkNotNullExpressionValue(installedPackages, "context.packageManager.getInstalledPackages(0)");

        return installedPackages;
    }

    /**
     * Returns true when any installed package is named exactly com.imipay.hs; the version is not
     * looked at.
     */
    public final boolean checkIsInstallHuanShua() {
        // Each call asks the PackageManager for the full list again; nothing is cached between
        // checks.
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        // For a List the instanceof test always holds, so an empty list goes straight to false
        // without an iterator.
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    // A non-matching package continues the scan; the first match ends it with
                    // true.
                    if (!Intrinsics.areEqual( packageInfo.packageName, "com.imipay.hs")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                // Reached only when the iterator is exhausted with no match.
                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * Same scan as checkIsInstallHuanShua, for com.hhbpay.uc, with no version check.
     */
    public final boolean checkIsInstallYouChuang() {
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    if (!Intrinsics.areEqual( packageInfo.packageName, "com.hhbpay.uc")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * True only on an exact com.torderel.qhsw match; version is not checked.
     */
    public final boolean checkIsInstallQianHeShangWuBan() {
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    if (!Intrinsics.areEqual( packageInfo.packageName, "com.torderel.qhsw")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * True only on an exact com.torderel.qhzz match; version is not checked.
     */
    public final boolean checkIsInstallQianHeZhiZunBan() {
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    if (!Intrinsics.areEqual( packageInfo.packageName, "com.torderel.qhzz")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * True only on an exact com.torderel.hexiaoq match; version is not checked.
     */
    public final boolean checkIsInstallHeXiaoQuan() {
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    if (!Intrinsics.areEqual(packageInfo.packageName, "com.torderel.hexiaoq")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * True only on an exact com.torderel.zhonghe match; version is not checked.
     */
    public final boolean checkIsInstallZhongHe() {
        List installedPackages = this.getAllInstallApk();

        boolean installed;
        Iterator iterator;
        if (installedPackages instanceof Collection && ((Collection)installedPackages).isEmpty()) {
            installed = false;
        } else {
            iterator = installedPackages.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    PackageInfo packageInfo = (PackageInfo)element;
                    if (!Intrinsics.areEqual(packageInfo.packageName, "com.torderel.zhonghe")) {
                        continue;
                    }

                    installed = true;
                    break;
                }

                installed = false;
                break;
            }
        }

        return installed;
    }

    /**
     * Delegates with a minimum of 25, so an installed HuanShua below that gives false here even
     * though checkIsInstallHuanShua gives true.
     */
    public final boolean checkCanNavigateHuanShuaGuidePage() {
        return this.checkCanNavigateGuidePage("com.imipay.hs", VERSION_CODE_HUAN_SHUA_GUIDE);
    }

    /**
     * With the minimum of 33, com.hhbpay.uc version 32 returns false and version 33 returns true.
     */
    public final boolean checkCanNavigateYouChuangGuidePage() {
        return this.checkCanNavigateGuidePage("com.hhbpay.uc", VERSION_CODE_YOU_CHUANG_GUIDE);
    }

    /**
     * The minimum of 1 makes this agree with checkIsInstallQianHeShangWuBan for any installed
     * version code of 1 or more.
     */
    public final boolean checkCanNavigateQianHeSHangWuGuidePage() {
        return this.checkCanNavigateGuidePage("com.torderel.qhsw", VERSION_CODE_QIAN_HE_SHANG_WU_BAN);
    }

    /**
     * Same minimum of 1 as the ShangWu check, applied to com.torderel.qhzz.
     */
    public final boolean checkCanNavigateQianHeZhiZunGuidePage() {
        return this.checkCanNavigateGuidePage("com.torderel.qhzz", VERSION_CODE_QIAN_HE_ZHI_ZUN_BAN);
    }

    public final boolean checkCanNavigateHeXiaoQuanGuidePage() {
        // With the minimum of 7, com.torderel.hexiaoq version 6 returns false and version 7
        // returns true.
        return this.checkCanNavigateGuidePage("com.torderel.hexiaoq", VERSION_CODE_HE_XIAO_QUAN_GUIDE);
    }

    /**
     * Minimum 1 for com.torderel.zhonghe; a version code of 0 fails here, while
     * checkIsInstallZhongHe still returns true.
     */
    public final boolean checkCanNavigateZhongHeGuidePage() {
        return this.checkCanNavigateGuidePage("com.torderel.zhonghe", VERSION_CODE_ZHONG_HE);
    }

    /**
     * Built without any installed or version check; checkCanNavigateHuanShuaGuidePage is the
     * matching gate for it.
     */
    public final Intent createHuanShuaGuidePageIntent() {
        return this.createGuideIntent("com.imipay.hs");
    }

    public final Intent createYouChuangGuidePageIntent() {
        return this.createGuideIntent("com.hhbpay.uc");
    }

    public final Intent createQianHeShangWuIntent() {
        return this.createGuideIntent("com.torderel.qhsw");
    }

    /**
     * Opens the GuideActivity of com.torderel.qhzz; no installed or version check is made.
     */
    public final Intent crateQianHeZhiZunIntent() {
        return this.createGuideIntent("com.torderel.qhzz");
    }

    public final Intent createHeXiaoQuanGuidePageIntent() {
        return this.createGuideIntent("com.torderel.hexiaoq");
    }

    /**
     * Like the other create methods, this only sets the component and flags; the caller starts the
     * intent.
     */
    public final Intent createZhongHeGuideIntent() {
        return this.createGuideIntent("com.torderel.zhonghe");
    }

}
