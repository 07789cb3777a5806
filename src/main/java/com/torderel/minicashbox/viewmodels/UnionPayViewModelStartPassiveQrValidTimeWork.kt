/*
 * Counts elapsed seconds of passive QR validity in a shared IntRef. When the count reaches 60 and
 * passiveQrValidTimeJob is still active, it launches startPassiveWork on mainDispatcher.
 */
package com.torderel.minicashbox.viewmodels

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 被扫
 */
private suspend fun UnionPayViewModel.passiveQrValidTimeWorkLoop(scope: CoroutineScope, currentTimeWaste: Ref.IntRef) {
    // A counter already at 60 or more returns at once without restarting anything.
    if (currentTimeWaste.element >= 60) {
        return
    }
    delay(1000)
    while (true) {
        // From 0 this fires after 60 one-second delays; from 59 it fires after one.
        if (++currentTimeWaste.element >= 60) {
            if (passiveQrValidTimeJob?.isActive == true) {
                scope.launch(mainDispatcher) {
                    startPassiveWork()
                }
            }
            break
        } else {
            if (currentTimeWaste.element < 60) {
                delay(1000)
            } else {
                break
            }
        }
    }
}
