/*
 * Combines a local and a remote device data source behind one class. The merchant-device record
 * request goes to the remote side, while creating, saving and loading the device id and the
 * emulator and root checks go to the local side. The suspending methods take a Kotlin Continuation
 * and return either a value or the coroutine-suspended marker, and they pass that marker through
 * unchanged.
 */
package com.torderel.cashbox.repository.sdk;

import com.torderel.cashbox.datasource.sdk.local.DeviceDataSource;
import com.torderel.cashbox_net_lib.request.device.RecordMchtDeviceBody;
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response;
import com.torderel.commonlib.network.response.ApiResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceRepository {
    private final DeviceDataSource local;
    /**
     * The name is fully qualified because the local and remote classes share the simple name
     * DeviceDataSource.
     */
    private final com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource remote;

    public DeviceRepository(DeviceDataSource local, com.torderel.cashbox.datasource.sdk.remote.DeviceDataSource remote) {
        Intrinsics.checkNotNullParameter(local, "local");
        Intrinsics.checkNotNullParameter(remote, "remote");
        this.local = local;
        this.remote = remote;
    }

    public final Object requestRecordMchtDevice(RecordMchtDeviceBody recordMchtDeviceBody, Continuation<? super ApiResponse<BaseSuccess1Response>> continuation) {
        return this.remote.requestRecordMchtDevice(recordMchtDeviceBody, continuation);
    }

    private final String createDeviceId() {
        return this.local.createDeviceId();
    }

    private final Object saveDeviceId(String deviceId, Continuation<? super Unit> continuation) {
        Object result = this.local.saveDeviceId(deviceId, continuation);
        // If the local save suspended, its marker must be returned so the caller waits. Otherwise
        // the save finished at once, and its result is replaced by Unit to match this method's
        // return type.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object loadDeviceId(Continuation<? super String> continuation) {
        return this.local.loadDeviceId(continuation);
    }

    public final boolean isEmulator() {
        return this.local.isEmulator();
    }

    /**
     * Unlike isEmulator, the root check suspends, so callers must run it from a coroutine.
     */
    public final Object isRoot(Continuation<? super Boolean> continuation) {
        return this.local.isRoot(continuation);
    }
}
