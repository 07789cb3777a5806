package com.torderel.commonlib.di.repository;

import com.torderel.commonlib.di.MainScope;

import unnamed.on;
import unnamed.qc0;

public final class ScopeRepository {

    public final on getMainScope() {
        return this.mainScope;
    }

    /**
     * The scope is fixed here, and the class offers no way to replace it.
     */
    public ScopeRepository(@MainScope on mainScope) {
        super();
        qc0.e(mainScope, "mainScope");
        this.mainScope = mainScope;
    }

    private final on mainScope;
}
