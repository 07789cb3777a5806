/*
 * Wraps a type 0xA1, cmd 0x02 reply in a WriteSnKeyResponse with its type, cmd, status and the
 * whole frame attached. It logs the response as JSON and returns null for every other type/cmd
 * pair.
 */
package com.torderel.openplatform.box.protocol.parser;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.IBoxResponseParser;
import com.torderel.openplatform.box.protocol.response.WriteSnKeyResponse;

/**
 * 写 SnKey
 */
public final class WriteSnKeyParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] frameData) {
        if ((0xA1 == type) && (0x02 == cmd)) { //写 SnKey
            BaseBoxResponse boxResponse = new WriteSnKeyResponse();
            boxResponse.type = type;
            boxResponse.cmd = cmd;
            boxResponse.status = status;
            // Keeps the raw frame on the response, which the outer-auth parser for cmd 0x01 does
            // not do.
            boxResponse.setFullCommand(frameData);

            Log.INSTANCE.debug("写 SnKey 的参数封装 : " + GsonUtils.Companion.toPrintJson(boxResponse));

            return boxResponse;
        }

        return null;
    }
}
