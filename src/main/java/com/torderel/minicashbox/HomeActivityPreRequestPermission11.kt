/*
 * A no-argument callback that asks the activity for storage permission.
 */
package com.torderel.minicashbox

/**
 * 申请存储权限
 */
internal class PreRequestPermission1(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.requestStoragePermissionWithPermissionCheck()
    }
}
