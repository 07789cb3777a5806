/*
 * Turns a reply frame with type 0xA1 and cmd 0x01 into an OuterAuthResponse that carries only
 * type, cmd and status. It logs the response as JSON and returns null for any other type/cmd pair.
 */
package com.torderel.openplatform.box.protocol.parser;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.IBoxResponseParser;
import com.torderel.openplatform.box.protocol.response.OuterAuthResponse;

/**
 * 外部认证的回复
 */
public final class OuterAuthParser implements IBoxResponseParser {

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] frameData) {
        // frameData is never read here, so a null or empty frame still produces a response.
        if ((0xA1 == type) && (0x01 == cmd)) { //外部认证的回复
            BaseBoxResponse boxResponse = new OuterAuthResponse();
            boxResponse.type = type;
            boxResponse.cmd = cmd;
            boxResponse.status = status;
            Log.INSTANCE.debug("外部认证的参数封装 : " + GsonUtils.Companion.toPrintJson(boxResponse));
            return boxResponse;
        }

        return null;
    }
}
