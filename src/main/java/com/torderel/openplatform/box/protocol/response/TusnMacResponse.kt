/*
 * Holds a MAC string from a box response and narrows base responses to this type.
 */
package com.torderel.openplatform.box.protocol.response

import com.torderel.openplatform.box.protocol.BaseBoxResponse

class TusnMacResponse : BaseBoxResponse() {

    var macValue: String = ""

    @JvmOverloads
    fun takeStartValue(length: Int = START_EIGHT_VALUE): String {
        return macValue.take(length)
    }

    companion object {

        const val CMD = 0x1A
        const val TYPE = 0xE2
        const val START_EIGHT_VALUE = 8

        @JvmStatic
        fun parseTusnMacResponse(response : BaseBoxResponse?) : TusnMacResponse? {
            if(response == null){
                return null
            }
            // Other subtypes yield null.
            return if(response is TusnMacResponse){
                response
            }else{
                null
            }
        }
    }
}
