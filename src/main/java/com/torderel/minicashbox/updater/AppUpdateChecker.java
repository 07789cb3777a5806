package com.torderel.minicashbox.updater;

import unnamed.jp1;

public final class AppUpdateChecker implements UpdateChecker {
    @Override
    public boolean check(UpdateInfo info) {
        String version = info != null ? info.getVersion() : null;
        return !(version == null || jp1.t(version));
    }
}
