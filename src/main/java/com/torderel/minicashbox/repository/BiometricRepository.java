/*
 * Handles a biometric key through the local data source only. createNewKey returns its result
 * right away, while saveKey and loadKey use suspend-style calls with a Continuation, and the
 * source produces the values.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.BiometricDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BiometricRepository {

    private final BiometricDataSource local;

    public BiometricRepository(BiometricDataSource local) {
        this.local = local;
    }

    /**
     * This is the only method without a Continuation. The local source produces the key and
     * returns it right away.
     */
    public String createNewKey() {
        return local.createNewKey();
    }

    public Object saveKey(String key, Continuation<? super Unit> continuation) {
        return local.saveKey(key, continuation);
    }

    /**
     * Whatever this returns when no key has been saved is decided by the local source.
     */
    public Object loadKey(Continuation<? super String> continuation) {
        return local.loadKey(continuation);
    }



}
