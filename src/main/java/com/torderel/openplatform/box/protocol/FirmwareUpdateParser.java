/*
 * Parses the firmware update reply with type 0xE2 and cmd 0xFA. It takes the update status from
 * byte 3 and, only while the status is updating, a 16-bit serial from bytes 0 and 1.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

/*
 * 固件更新解析
 * */
public class FirmwareUpdateParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        if (type != 0xE2
                || cmd != 0xFA) {
            return null;
        }

        FirmwareUpdateResponse response = new FirmwareUpdateResponse();
        response.status = status;

        // Null or short data keeps the defaults of serial 1 and status 0x00, with the given status
        // set.
        if (data == null || data.length < 4) {
            Log.INSTANCE.error("frame date is error" + ByteUtils.byteArray2HexString(data));
            return response;
        }

        byte updateStatus = data[3];
        response.setUpdateStatus(updateStatus);
        if (updateStatus == FirmwareUpdateResponse.FRIRMWARE_UPDATE_STATUS_UPDATING) {
            // Reads bytes 0 and 1 as a big-endian value, masking each so a negative byte does not
            // extend its sign; for example, 0x01 and 0x2C give 300.
            int updateSerial = (data[0] & 0xFF) << 8 | (data[1] & 0xFF);

            response.setUpdateSerial(updateSerial);
        }

        return response;
    }
}
