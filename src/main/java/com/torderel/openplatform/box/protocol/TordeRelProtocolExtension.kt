/*
 * Builds device command frames as hex strings and decodes them into bytes. Each frame is a
 * two-hex-digit type, a two-hex-digit cmd, a four-hex-digit body length and the body. Every public
 * builder logs a JSON description of the command it produced. randomNum uses the same type/cmd
 * pair that RandomResponseParser accepts, and the 0xa1 builders differ only in cmd.
 */
package com.torderel.openplatform.box.protocol

import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.ConvertUtils
import com.torderel.commonlib.utils.GsonUtils

class TordeRelProtocolExtension {
    companion object {
        /**
         * Decodes the body to count its bytes, so dataHexStr must be valid even-length hex. For
         * example, "08" is 1 byte and gives "0001".
         */
        private fun dataToLenHexStr(dataHexStr: String): String{
            return ConvertUtils.hexString2Bytes(dataHexStr)
                .size // byte 长度
                .toString(16) // hex 长度
                .padStart(4, '0') // 4 位补零
        }

        private fun toCmdHexStr(cmd: Int): String = cmd.toString(16).padStart(2, '0')

        /**
         * Values up to 0xff give exactly two digits, and every caller here passes such a constant.
         */
        private fun toTypeHexStr(type: Int): String = type.toString(16).padStart(2, '0')

        /**
         *   计算终端 MAC 密文 <br>
         *   Tusn + 卡号后 6 位
         * */
        @JvmStatic
        fun createCalcTusnMacCommand(tusn: String, cardNum: String): ByteArray{
            // The body is the bytes of tusn plus the last six characters of cardNum; a shorter
            // cardNum is used whole.
            val dataHexString = ConvertUtils.bytes2HexString((tusn + cardNum.takeLast(6)).toByteArray())
            val dataLenHexString = (tusn + cardNum.takeLast(6)).length.toString(16).padStart(2, '0')
            // Both lengths count characters, and these equal byte counts only for single-byte
            // characters. The outer length adds 4 for the three bytes "00000A" and the one-byte
            // inner length. For example, a 10-character tusn plus 6 card digits gives an inner
            // length of "10" and an outer length of "0014".
            val length = ((tusn + cardNum.takeLast(6)).length + 4).toString(16).padStart(4, '0')
            val command = "${toTypeHexStr(0xe2)}${toCmdHexStr(0x1a)}${length}00000A$dataLenHexString$dataHexString"

            val createJson =
                GsonUtils.createJson(null,
                    null,
                    listOf("描述" to "计算 Tusn MAC", "tusn" to tusn, "cardNum" to cardNum, "指令" to command))
            Log.debug(createJson)

            return ConvertUtils.hexString2Bytes(command)
        }

        /**
         * 获取随机数 Command
         * @param randomLength 随机数长度
         * */
        @JvmStatic
        @JvmOverloads
        fun randomNum(randomLength: Int = 8): ByteArray{
            val type = toTypeHexStr(0xe1)
            val cmd = toCmdHexStr(0x03)
            // Padding to an even digit count keeps the hex decodable. The default 8 gives "08" and
            // the command "e103000108"; 300 gives "012c" with length "0002".
            var dataHexStr = randomLength.toString(16) // 随机数长度不一定以 byte 为单位，也可以为单数
            dataHexStr = if (dataHexStr.length % 2 == 0) dataHexStr else "0$dataHexStr"
            val command = "$type$cmd" + dataToLenHexStr(dataHexStr) + dataHexStr

            val createJson =
                GsonUtils.createJson(null,
                    listOf("随机数长度" to randomLength),
                    listOf("描述" to "获取随机数", "指令" to command))
            Log.debug(createJson)

            return ConvertUtils.hexString2Bytes(command)
        }

        /**
         * 外部认证
         * */
        @JvmStatic
        fun outerAuth(dataHexStr: String): ByteArray{
            // External authentication uses cmd 0x01, writeSnKey uses 0x02 and writeDeviceInfo uses
            // 0x03, all under type 0xa1, and the caller supplies the body hex unchanged.
            val type = toTypeHexStr(0xa1)
            val cmd = toCmdHexStr(0x01)
            val command = type + cmd + dataToLenHexStr(dataHexStr) + dataHexStr

            val createJson =
                GsonUtils.createJson(null,
                    null,
                    listOf("描述" to "外部认证", "指令" to command, KEY_DATA to dataHexStr))
            Log.debug(createJson)

            return ConvertUtils.hexString2Bytes(command)
        }

        private const val KEY_DATA = "Data 数据"

        /**
         * 写设备信息
         * */
        @JvmStatic
        fun writeDeviceInfo(dataHexStr: String): ByteArray {
            val type = toTypeHexStr(0xa1)
            val cmd = toCmdHexStr(0x03)
            // The body hex is passed through as given, so its bytes and its computed length come
            // from the same string.
            val command = type + cmd + dataToLenHexStr(dataHexStr) + dataHexStr

            val createJson =
                GsonUtils.createJson(null,
                    null,
                    listOf("描述" to "写设备信息", "指令" to command, KEY_DATA to dataHexStr))
            Log.debug(createJson)

            return ConvertUtils.hexString2Bytes(command)
        }

        /**
         * 写 SnKey 设备密钥指令
         * */
        @JvmStatic
        fun writeSnKey(dataHexStr: String): ByteArray {
            val type = toTypeHexStr(0xa1)
            val cmd = toCmdHexStr(0x02)
            // As in the other 0xa1 builders, an odd-length or non-hex dataHexStr fails when the
            // length is computed, before any command is logged.
            val command = type + cmd + dataToLenHexStr(dataHexStr) + dataHexStr

            val createJson =
                GsonUtils.createJson(null,
                    null,
                    listOf("描述" to "写 SnKey 设备密钥", "指令" to command, KEY_DATA to dataHexStr))
            Log.debug(createJson)

            return ConvertUtils.hexString2Bytes(command)
        }
    }
}
