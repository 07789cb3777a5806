/*
 * Gives the UI answers about installed apps by forwarding each call straight to the injected
 * AppInfoRepository, with no logic of its own. The answers cover whether three particular apps are
 * installed, the Intents for their guide pages, and the list of installed packages. The only state
 * it holds is the repository reference, so each result is whatever the repository returns at that
 * moment.
 */
package com.torderel.minicashbox.viewmodels;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.lifecycle.ViewModel;

import com.torderel.cashbox.repository.sdk.AppInfoRepository;

import java.util.List;

public final class AppInfoViewModel extends ViewModel {

    private final AppInfoRepository repository;

    public AppInfoViewModel(AppInfoRepository repository) {
        super();
        this.repository = repository;
    }

    // 检查是否安装了核销圈
    public final boolean checkIsInstallHeXiaoQuan() {
        return repository.checkIsInstallHeXiaoQuan();
    }

    // 检查是否安装了HuanShua
    public final boolean checkIsInstallHuanShua() {
        return repository.checkIsInstallHuanShua();
    }

    // 检查是否安装了YouChuang
    public final boolean checkIsInstallYouChuang() {
        return repository.checkIsInstallYouChuang();
    }

    // 创建核销圈引导页面的Intent
    public final Intent createHeXiaoQuanGuidePageIntent() {
        return repository.createHeXiaoQuanGuidePageIntent();
    }

    // 创建HuanShua引导页面的Intent
    public final Intent createHuanShuaGuidePageIntent() {
        return repository.createHuanShuaGuidePageIntent();
    }

    // 创建YouChuang引导页面的Intent
    public final Intent createYouChuangGuidePageIntent() {
        return repository.createYouChuangGuidePageIntent();
    }

    /**
     * Returns the repository's list with no filtering or sorting done here.
     */
    public final List<PackageInfo> getAllInstallApk() {
        return repository.getAllInstallApk();
    }
}
