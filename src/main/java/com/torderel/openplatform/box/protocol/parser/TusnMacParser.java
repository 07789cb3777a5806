/*
 * Decodes the reply to a terminal serial-number MAC request. For type 0xE2 and cmd 0x1A with a
 * non-empty frame, it reads a length-prefixed MAC, turns each byte into text through
 * ByteUtils.toHex and returns the joined string in a TusnMacResponse; anything else yields null.
 */
package com.torderel.openplatform.box.protocol.parser;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.IBoxResponseParser;
import com.torderel.openplatform.box.protocol.response.TusnMacResponse;
import com.torderel.openplatform.util.ByteUtils;

/**
 * 获取终端序列号 MAC 的时候的回复
 */
public final class TusnMacParser implements IBoxResponseParser {
    /**
     * A null or zero-length frame returns null even when type and cmd match, because the length
     * byte at index 0 must exist.
     */
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] framedata) {
        //收到合法数据
        if ((0xE2 == type) && (0x1A == cmd) && (framedata != null && !(framedata.length == 0))) {
            //先获取MAC的长度，然后拿到MAC
            int macLen = framedata[0] & 0xFF;
            StringBuilder macBuilder = new StringBuilder();
            // The loop also stops at the array end, so an oversized length byte gives a shorter
            // MAC instead of an exception: {0x03, 0x0A, 0x0B} reads only indexes 1 and 2.
            for (int index = 1; index <= macLen && index < framedata.length; index++) {
                macBuilder.append(ByteUtils.toHex((int) (framedata[index])));
            }
            String macValue = macBuilder.toString();

            Log.INSTANCE.debug("解析出的 tusn mac : " + macValue);
            //封装到 response 里面
            BaseBoxResponse boxResponse = new TusnMacResponse();
            boxResponse.type = type;
            boxResponse.cmd = cmd;
            boxResponse.status = status;
            //传递 mac
            ((TusnMacResponse) boxResponse).setMacValue(macValue);
            return boxResponse;
        }

        return null;
    }
}
