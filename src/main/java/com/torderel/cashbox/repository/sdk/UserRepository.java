/*
 * Forwards loading, saving and deleting of the stored user info to a local UserDataSource, passing
 * the suspend continuation along.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.local.UserDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {
    private final UserDataSource local;

    public UserRepository(UserDataSource local) {
        Intrinsics.checkNotNullParameter(local, "local");
        this.local = local;
    }

    public final Object loadUserInfo(Continuation<? super UserDataSource.UserInfo> continuation) {
        return this.local.loadUserInfo(continuation);
    }

    public final Object saveUserInfo(UserDataSource.UserInfo userInfo, Continuation<? super Unit> continuation) {
        Object result = this.local.saveUserInfo(userInfo, continuation);
        // A suspended save returns the marker so the caller resumes later, while a save that
        // finishes at once yields Unit whatever the data source returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object deleteUserInfo(Continuation<? super Unit> continuation) {
        Object result = this.local.deleteUserInfo(continuation);
        // Applies the same conversion as saveUserInfo to the delete result.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
