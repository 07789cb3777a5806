/*
 * Packs fixed-layout byte frames for the magnetic card read request. Each frame is type, cmd, a
 * two-byte big-endian body length, one mode byte, six bytes taken from the random string and the
 * 12-byte platform number. The first overload also adds a track id byte and a six-byte password
 * field. Both overloads reject a platform number that is not exactly 12 bytes.
 */
package com.torderel.openplatform.box.protocol

import com.torderel.commonlib.logger.Log
import com.torderel.openplatform.util.ByteUtils

class ReadMagneticCardUtils {
    companion object {
        const val TRACK_ID_READ_MAIN_ACCOUNT = 0

        const val TRACK_ID_READ_FIRST_DATA = 1

        const val TRACK_ID_READ_SECOND_DATA = 2

        const val TRACK_ID_READ_SECOND_THIRD_DATA = 4

        private const val TYPE = 0xe1.toByte()
        private const val CMD = 0x02.toByte()
        /**
         * 0x001A is 26, the 30-byte frame minus the four header bytes (type, cmd and the two
         * length bytes).
         */
        private val LEN = byteArrayOf(0x00.toByte(), 0x1a.toByte()) //26
        private var DATA0 = 0x04.toByte()
        private const val tradeType = 0x00.toByte()

        @JvmStatic
        fun getPackMsg(
            platformNo: ByteArray?,
            random: String?,
            trackId: Byte,
            pwd: String?,
            pwdEncryptMode: Int = 4
        ): ByteArray {
            // A null or wrong-sized platformNo throws IllegalArgumentException before anything is
            // built.
            require(!(platformNo == null || platformNo.size != 12)) { "platform length not 12 byte" }
            val msg = ByteArray(30)
            msg[0] = TYPE
            msg[1] = CMD
            msg[2] = LEN[0]
            msg[3] = LEN[1]
            msg[4] = pwdEncryptMode.toByte()
            // The converted random value must have at least six entries; only indexes 0..5 are
            // copied, each truncated to a byte.
            val temp = ByteUtils.stringToShortArray(random)
            for (i in 5 until 11) {
                msg[i] = temp[i - 5].toByte()
            }

            var j = 0
            for (i in 11 until 23) {
                msg[i] = platformNo[j]
                j++
            }
            msg[23] = trackId
            val temp1 = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())
            // A null password becomes "00", so the field is all zeros. An odd-length string gets a
            // leading "0": "123" becomes "0123", and if that decodes to 2 bytes, they are copied
            // at offset 6-2=4. A password of more than 12 hex digits makes the offset negative,
            // and copyInto throws.
            val data = pwd ?: "00"
            var hexData = ByteUtils.hexString2ByteArray(if (data.length % 2 == 0) data else "0$data")
            // 右对齐拷贝到 6 字节缓冲区，前面补零
            hexData.copyInto(temp1, 6 - hexData.size,0, hexData.size)

            j = 0
            for (i in 24 until 30) {
                msg[i] = temp1[j]
                j++
            }
            return msg
        }

        @JvmStatic
        fun getPackMsg(
            platformNo: ByteArray?,
            random: String,
            checkIdentity: Int
        ): ByteArray {
            require(!(platformNo == null || platformNo.size != 12)) { "platform length not 12 byte" }
            val msg = ByteArray(23)
            msg[0] = TYPE
            msg[1] = CMD
            msg[2] = 0x00.toByte()
            // 0x13 is 19, which is this 23-byte frame minus the four header bytes.
            msg[3] = 0x13.toByte()
            // Inputs 0..3 map to mode bytes 0, 1, 2 and 4, and input 4 maps to 0xFA. Any other
            // value leaves msg[4] at its initial 0.
            when (checkIdentity) {
                0 -> msg[4] = 0x00.toByte()
                1 -> msg[4] = 0x01.toByte()
                2 -> msg[4] = 0x02.toByte()
                3 -> msg[4] = 0x04.toByte()
                4 -> msg[4] = 0xfa.toByte()
            }
            var j: Int
            j = 0
            Log.debug("random = " + random + "platformNo =" + ByteUtils.byteArray2HexString(platformNo))
            val temp = ByteUtils.stringToShortArray(random)
            for (i in 5 until 11) {
                msg[i] = temp[i - 5].toByte()
            }
            j = 0
            for (i in 11 until 23) {
                msg[i] = platformNo[j]
                j++
            }
            return msg
        }
    }
}
