/*
 * Recognises the device's random-number reply and turns it into a RandomResponse. The parser
 * claims a frame only when both type and cmd match the constants below, and stores the payload as
 * hex only on zero status; parseRandomResponse narrows a generic BaseBoxResponse back to
 * RandomResponse.
 */
package com.torderel.openplatform.box.protocol

import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.utils.ConvertUtils
import com.torderel.commonlib.utils.GsonUtils

class RandomResponseParser: IBoxResponseParser {
    companion object{
        private const val RANDOM_RESPONSE_TYPE = 0xE1
        private const val RANDOM_RESPONSE_CMD = 0x03

        @JvmStatic
        fun parseRandomResponse(response: BaseBoxResponse): RandomResponse?{
            // A plain type check, so any other BaseBoxResponse subtype yields null instead of
            // throwing.
            return if(response is RandomResponse) response else null
        }
    }

    override fun parser(type: Int, cmd: Int, status: Int, dataBytes: ByteArray): BaseBoxResponse? {
        // Any other type/cmd pair returns null, which lets other IBoxResponseParser
        // implementations handle the frame.
        return if (type == RANDOM_RESPONSE_TYPE && cmd == RANDOM_RESPONSE_CMD){
            val response = RandomResponse().apply {
                this.type = type
                this.status = status
                this.cmd = cmd
                this.setFullCommand(dataBytes)
            }
            // A non-zero status still returns the response, with type, cmd, status and the full
            // command set, but randomHexString is left unset.
            if (status != 0){
                response
            }else{
                response.apply {
                    randomHexString = ConvertUtils.bytes2HexString(dataBytes)
                }

                Log.debug("返回的随机数 Response : ${GsonUtils.toPrintJson(response)}")
                response
            }
        }else{
            null
        }
    }

}
