package com.torderel.wallet.kits.core

import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The answer to one bridge request. The bridge hands it to the handler; what the handler passes
 * here goes back to the caller (for a page, to its JS function).
 */
interface JsCallback2 {

    fun onSuccess(data: JSONObject?)

    fun onFailed(error: RequestError?, data: JsonObject? = null, extra: JsonObject? = null)
}
