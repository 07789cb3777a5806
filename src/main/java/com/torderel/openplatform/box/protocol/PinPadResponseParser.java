/*
 * Claims only frames of type 0xE2 and cmd 0x13 and builds a PinPadResponse from them, returning
 * null for anything else. A nonzero status is logged, passed to handleErrorStatus for one more log
 * line, and returned without data. Status 0 hex-encodes each payload byte, in order, into the
 * response data.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

public class PinPadResponseParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        if (type == 0xe2 && cmd == 0x13) {
            PinPadResponse response = new PinPadResponse();
            response.status = status;
            if (status != 0) {
                Log.INSTANCE.error("pinpad response status error, status = " + ByteUtils.toHex(Integer.valueOf(status)));
                handleErrorStatus(status);
                return response;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Expects data to be non-null when status is 0, since iterating a null array throws
            // NullPointerException.
            for (byte datum : data) {
                stringBuilder.append(ByteUtils.toHex(Integer.valueOf(datum)));
            }
            response.setData(stringBuilder.toString());
            return response;
        }

        return null;
    }

    /**
     * Only logs. Statuses outside 0xF0 to 0xF5 add no line, and none of them changes the response
     * already built.
     */
    private void handleErrorStatus(int status) {
        if (status == 0xf0) { //连接异常
            Log.INSTANCE.error("0xF0");
        } else if (status == 0xf1) {//超时未输入
            Log.INSTANCE.error("0xF1");
        } else if (status == 0xf2) {//密码输入长度不够
            Log.INSTANCE.error("0xF2");
        } else if (status == 0xf3) {// 交易不支持
            Log.INSTANCE.error("0xF3");
        } else if (status == 0xf4) {//客户端取消交易
            Log.INSTANCE.error("0xF4");
        } else if (status == 0xf5) {//数据包型不支持
            Log.INSTANCE.error("0xF5");
        }
    }
}
