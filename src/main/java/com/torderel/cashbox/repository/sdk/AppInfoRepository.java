/*
 * Gives callers installed-app queries and app guide-page intents by forwarding each method
 * straight to an AppInfoDataSource, with no logic, caching or error handling of its own. The
 * methods fall into three groups: a list of installed packages, builders that return an Intent for
 * a given app's guide or page, and boolean checks for whether an app is installed or its guide
 * page can be opened. Nothing is stored here, so each call reflects the data source's answer at
 * that moment.
 */
package com.torderel.cashbox.repository.sdk;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torderel.cashbox.datasource.sdk.local.AppInfoDataSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfoRepository {
    /**
     * This is the only collaborator. It is set once in the constructor and never replaced.
     */
    private final AppInfoDataSource localDataSource;

    public AppInfoRepository(AppInfoDataSource localDataSource) {
        // A null data source is rejected with an exception at construction, rather than failing
        // later on the first forwarded call.
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.localDataSource = localDataSource;
    }

    /**
     * Returns whatever list the data source builds; its contents, and whether it can be empty, are
     * decided there.
     */
    public final List<PackageInfo> getAllInstallApk() {
        return this.localDataSource.getAllInstallApk();
    }

    public final Intent createHuanShuaGuidePageIntent() {
        return this.localDataSource.createHuanShuaGuidePageIntent();
    }

    public final Intent createZhongHeGuideIntent() {
        return this.localDataSource.createZhongHeGuideIntent();
    }

    public final Intent createYouChuangGuidePageIntent() {
        return this.localDataSource.createYouChuangGuidePageIntent();
    }

    public final Intent createHeXiaoQuanGuidePageIntent() {
        return this.localDataSource.createHeXiaoQuanGuidePageIntent();
    }

    public final Intent createQianHeShangWuIntent() {
        return this.localDataSource.createQianHeShangWuIntent();
    }

    public final Intent crateQianHeZhiZunIntent() {
        return this.localDataSource.crateQianHeZhiZunIntent();
    }

    /**
     * The checkCanNavigate methods and the create methods are separate calls to the data source,
     * and nothing here ties a check to an Intent built afterwards.
     */
    public final boolean checkCanNavigateHuanShuaGuidePage() {
        return this.localDataSource.checkCanNavigateHuanShuaGuidePage();
    }

    public final boolean checkCanNavigateZhongHeGuidePage() {
        return this.localDataSource.checkCanNavigateZhongHeGuidePage();
    }

    public final boolean checkCanNavigateYouChuangGuidePage() {
        return this.localDataSource.checkCanNavigateYouChuangGuidePage();
    }

    public final boolean checkCanNavigateHeXiaoQuanGuidePage() {
        return this.localDataSource.checkCanNavigateHeXiaoQuanGuidePage();
    }

    public final boolean checkCanNavigateQianHeSHangWuGuidePage() {
        return this.localDataSource.checkCanNavigateQianHeSHangWuGuidePage();
    }

    public final boolean checkCanNavigateQianHeZhiZunGuidePage() {
        return this.localDataSource.checkCanNavigateQianHeZhiZunGuidePage();
    }

    /**
     * Installation checks are forwarded as they are, and the boolean comes entirely from the data
     * source.
     */
    public final boolean checkIsInstallQianHeZhiZunBan() {
        return this.localDataSource.checkIsInstallQianHeZhiZunBan();
    }

    public final boolean checkIsInstallYouChuang() {
        return this.localDataSource.checkIsInstallYouChuang();
    }

    public final boolean checkIsInstallZhongHe() {
        return this.localDataSource.checkIsInstallZhongHe();
    }

    public final boolean checkIsInstallHeXiaoQuan() {
        return this.localDataSource.checkIsInstallHeXiaoQuan();
    }

    public final boolean checkIsInstallQianHeShangWuBan() {
        return this.localDataSource.checkIsInstallQianHeShangWuBan();
    }

    public final boolean checkIsInstallHuanShua() {
        return this.localDataSource.checkIsInstallHuanShua();
    }
}
