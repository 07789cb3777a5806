/*
 * Turns the device information reply (type 0xE1, cmd 0x01) into a DeviceInfoResponse. parser reads
 * the fixed-size fields in order through one running index and converts each byte with
 * ByteUtils.toHex. parseTusn then reads the optional tusn tail by position, and the raw length is
 * stored so the response can report whether the tail was present.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

/**
 * 获取透传盒子硬件信息
 */
public final class DeviceInfoResponseParser implements IBoxResponseParser {
    private static final int TYPE = 0xE1;
    private static final int CMD = 0x01;

    private static final int STA_SUCCESS = 0x00;
    private static final int STA_ARG_ERROR = 0x61;
    private static final int STA_DATA_LENGTH_ERROR = 0x62;
    private static final int STA_LEN_ERROR = 0x63;
    private static final int STA_TYPE_ERROR = 0x64;
    private final static int STA_READ_DEVICE_ERROR = 0x91;

    // 获取 tusn 数据起始索引
    private static final int INDEX_TUSN_START = 6 + 1 + 1 + 10 + 1 + 5 + 5;
    // 获取 tusn 数据结束索引
    private static final int INDEX_TUSN_END = INDEX_TUSN_START + 13;

    /**
     * Collects the bytes at indices 29 to 42 that exist, using getOrNull to skip indices past the
     * end, and joins their hex forms with no separator; a limit of -1 means nothing is cut off. A
     * 29-byte reply gives an empty string, and a 36-byte one gives only seven bytes.
     */
    private String parseTusn(byte[] frameData) {
        IntRange indexRange = new IntRange(INDEX_TUSN_START, INDEX_TUSN_END);
        Collection<Integer> byteList = new ArrayList<>();
        Iterator iterator = indexRange.iterator();
        while (iterator.hasNext()) {
            Byte element = ArraysKt.getOrNull(frameData, ((IntIterator) iterator).nextInt());
            Integer intVal;
            if (element != null) {
                intVal = (int) element.byteValue();
            } else {
                intVal = null;
            }

            Integer ele = intVal;
            if (ele != null) {
                byteList.add(ele);
            }
        }
        return CollectionsKt.joinToString(byteList, "", "", "", -1, "...", value -> {
            String hex = ByteUtils.toHex(((Number) value).intValue());
            Intrinsics.checkNotNullExpressionValue(hex, "toHex(it)");
            return hex;
        });
    }

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] frameData) {
        if (type != TYPE || cmd != CMD) {
            return null;
        }

        // Empty or null data returns null before the status is checked, so a failed status that
        // comes with no data yields no response at all.
        if (frameData == null || frameData.length == 0) {
            Log.INSTANCE.error("获取设备信息的数据为空");
            return null;
        }

        final DeviceInfoResponse response = new DeviceInfoResponse();
        response.status = status;

        // Any nonzero status returns the response with only the status set, and every string field
        // stays null.
        boolean isSuccess = status == STA_SUCCESS;
        if (!isSuccess) {
            Log.INSTANCE.error("获取设备信息的 status 失败 : " + ByteUtils.toHex(Integer.valueOf(status)));
            return response;
        }

        // index moves forward once per byte read, so each field's offset comes only from the read
        // order, and reordering these loops shifts every later field. On success, data shorter
        // than 29 bytes throws ArrayIndexOutOfBoundsException here.
        int index = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(ByteUtils.toHex(Integer.valueOf(frameData[index++])));
        }
        response.setDevhwID(sb.toString());
        sb.setLength(0);

        response.setDevPerStatus(ByteUtils.toHex((int) frameData[index++]));
        response.setAppEdition(ByteUtils.toHex((int) frameData[index++]));
        for (int i = 0; i < 10; i++) {
            sb.append(ByteUtils.toHex(Integer.valueOf(frameData[index++])));
        }
        response.setDevUDID(sb.toString());
        sb.setLength(0);

        response.setDevState(ByteUtils.toHex((int) frameData[index++]));

        for (int i = 0; i < 5; i++) {
            sb.append(ByteUtils.toHex(Integer.valueOf(frameData[index++])));
        }
        response.setPubKeyId(sb.toString());
        sb.setLength(0);

        for (int i = 0; i < 5; i++) {
            sb.append(ByteUtils.toHex(Integer.valueOf(frameData[index++])));
        }
        response.setPinPubKeyId(sb.toString());
        sb.setLength(0);

        String tusn = parseTusn(frameData);
        Log.INSTANCE.debug("设备信息获取的 tusn : " + tusn, new Object[0]);
        response.setTusn(tusn);

        // Stores the full data length, which DeviceInfoResponse.isTusnCanWrite compares with 43.
        response.setFrameDataLength(frameData.length);
        return response;
    }

    public static final DeviceInfoResponseParser.Companion Companion = new DeviceInfoResponseParser.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
