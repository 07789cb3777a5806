/*
 * Wraps a type 0xA1, cmd 0x03 reply in a WriteDeviceInfoResponse with its type, cmd, status and
 * the whole frame attached. It logs the response as JSON and returns null for every other type/cmd
 * pair.
 */
package com.torderel.openplatform.box.protocol.parser;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.IBoxResponseParser;
import com.torderel.openplatform.box.protocol.response.WriteDeviceInfoResponse;

/**
 * 写设备信息
 */
public final class WriteDeviceInfoParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] frameData) {
        if ((0xA1 == type) && (0x03 == cmd)) { //写设备信息

            BaseBoxResponse boxResponse = new WriteDeviceInfoResponse();
            boxResponse.type = type;
            boxResponse.cmd = cmd;
            boxResponse.status = status;
            // The frame is not checked, so a null or empty frameData is handed straight to
            // setFullCommand.
            boxResponse.setFullCommand(frameData);
            Log.INSTANCE.debug("写设备信息的参数封装 : " + GsonUtils.Companion.toPrintJson(boxResponse));
            return boxResponse;
        }
        return null;
    }
}
