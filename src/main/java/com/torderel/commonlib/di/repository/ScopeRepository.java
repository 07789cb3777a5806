/*
 * Holds the CoroutineScope tagged MainScope so code can launch main-dispatcher work through one
 * object. The scope is set once and cannot be replaced.
 */
package com.torderel.commonlib.di.repository;

import com.torderel.commonlib.di.MainScope;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeRepository {

    public final CoroutineScope getMainScope() {
        return this.mainScope;
    }

    public ScopeRepository(@MainScope CoroutineScope mainScope) {
        super();
        Intrinsics.checkNotNullParameter(mainScope, "mainScope");
        this.mainScope = mainScope;
    }

    private final CoroutineScope mainScope;
}
