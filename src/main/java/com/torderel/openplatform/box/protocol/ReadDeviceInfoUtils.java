/*
 * Builds the four-byte request for reading device info, type 0xE1 and cmd 0x01 with zero length,
 * and decodes its reply into a DeviceInfoResponse by fixed offsets. Each field is hex text of one
 * byte range: 0 to 5, 6, 7, 8 to 17, 18, 19 to 23 and 24 to 28.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.ByteUtils;

public class ReadDeviceInfoUtils {

    private static byte CMD = 0x01;
    private static byte TYPE = (byte) 0xE1;
    private static byte[] LEN = {0x00, 0x00};

    public ReadDeviceInfoUtils() {
    }

    public static byte[] getPackMsg() {
        // Layout is type, cmd, then the two length bytes, giving E1 01 00 00 for this request.
        byte[] bytes = new byte[4];
        bytes[0] = ReadDeviceInfoUtils.TYPE;
        bytes[1] = ReadDeviceInfoUtils.CMD;
        bytes[2] = ReadDeviceInfoUtils.LEN[0];
        bytes[3] = ReadDeviceInfoUtils.LEN[1];
        return bytes;
    }

    /**
     * 读取设备信息
     *
     * @return [设备硬件ID，设备状态，APP版本信息，设备UDID，设备状态，公钥版本信息，PIN数据加密公钥版本信息]
     */
    public static DeviceInfoResponse parseRespData(byte[] data) {
        // data needs at least 29 bytes; a shorter array throws ArrayIndexOutOfBoundsException, and
        // bytes past index 28 are ignored.
        DeviceInfoResponse infoResponse = new DeviceInfoResponse();
        StringBuilder msgBuilder = new StringBuilder();

        for (int i = 0; i < 6; i++) {
            msgBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        infoResponse.setDevhwID(msgBuilder.toString());
        msgBuilder.setLength(0);

        infoResponse.setDevPerStatus(ByteUtils.toHex((int) data[6]));

        infoResponse.setAppEdition(ByteUtils.toHex((int) data[7]));

        for (int i = 8; i < 18; i++) {
            msgBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        infoResponse.setDevUDID(msgBuilder.toString());
        msgBuilder.setLength(0);

        infoResponse.setDevState(ByteUtils.toHex((int) data[18]));

        for (int i = 19; i < 24; i++) {
            msgBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        infoResponse.setPubKeyId(msgBuilder.toString());
        msgBuilder.setLength(0);

        for (int i = 24; i < 29; i++) {
            msgBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        infoResponse.setPinPubKeyId(msgBuilder.toString());
        msgBuilder.setLength(0);

        return infoResponse;
    }

}
