/*
 * Reports whether update info carries a usable version: true only when the info is non-null and
 * its version is neither null nor blank.
 */
package com.torderel.minicashbox.updater;

import kotlin.text.StringsKt;

public final class AppUpdateChecker implements UpdateChecker {
    @Override
    public boolean check(UpdateInfo info) {
        String version = info != null ? info.getVersion() : null;
        return !(version == null || StringsKt.isBlank(version));
    }
}
