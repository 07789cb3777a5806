package com.torderel.commonlib.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions as an Observable: asks the user for those not yet granted, through the
 * activity's result registry, and emits the answer once. The activity must own a result registry,
 * as every ComponentActivity does.
 */
class RxPermissions(private val activity: Activity) {

    /**
     * The outcome for the permissions asked together: granted only when every one is.
     */
    class Permission(val granted: Boolean)

    companion object {
        private val nextKey = AtomicInteger()
    }

    fun request(vararg permissions: String): Observable<Boolean> =
        requestEachCombined(*permissions).map { it.granted }

    fun requestEachCombined(vararg permissions: String): Observable<Permission> = Observable.create<Permission> { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            emitter.onNext(Permission(true))
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = (activity as ActivityResultRegistryOwner).activityResultRegistry.register(
            "RxPermissions#${nextKey.getAndIncrement()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            emitter.onNext(Permission(missing.all { result[it] == true }))
            emitter.onComplete()
        }
        launcher.launch(missing.toTypedArray())
    }.subscribeOn(AndroidSchedulers.mainThread())
}
