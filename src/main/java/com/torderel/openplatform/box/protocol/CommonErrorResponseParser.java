/*
 * Logs one of four fixed error statuses (0x61 to 0x64) by its hex text and builds no response
 * object; the type, cmd and data arguments are not read.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;

/**
 * 通讯，tag不对，参数不对等错误解析
 */
public class CommonErrorResponseParser implements IBoxResponseParser {
    private static final int STA_ARG_ERROR = 0x61;
    private static final int STA_DATA_LENGTH_ERROR = 0x62;
    private static final int STA_LEN_ERROR = 0x63;
    private static final int STA_TYPE_ERROR = 0x64;

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        if (status == STA_ARG_ERROR) {
            Log.INSTANCE.error("0x61");
        } else if (status == STA_DATA_LENGTH_ERROR) {
            Log.INSTANCE.error("0x62");
        } else if (status == STA_LEN_ERROR) {
            Log.INSTANCE.error("0x63");
        } else if (status == STA_TYPE_ERROR) {
            Log.INSTANCE.error("0x64");
        }

        // Returns null even when a status matched, so callers get no response object for these
        // errors, and any other status passes without a log line.
        return null;
    }
}
