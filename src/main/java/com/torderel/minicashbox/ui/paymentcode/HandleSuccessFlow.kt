/*
 * Continues after a file is ready at the given path. It uploads the file, uses the returned media
 * path to request opening the union pay code, and then either opens the card-binding web page or
 * shows an error dialog.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.cashbox_net_lib_v1.response.file.UploadFileResponse
import com.torderel.commonlib.network.response.ApiErrorResponse
import com.torderel.commonlib.network.response.ApiSuccessResponse

import java.io.File

private suspend fun UnionPayCodeFragment.handleSuccessFlow(path: String) {
    val uploadFileResponse = uploadLivePhotoFile(File(path))
    // body() yields the parsed upload response body
    (uploadFileResponse as? ApiSuccessResponse<UploadFileResponse>)?.response?.body()?.data?.mediaPath?.let {
        val response = requestOpenUnionCodeStatus(it)
        if (response is ApiSuccessResponse<*>) {
            navigateBindCardWebPage()
        } else {
            // A response that is neither a success nor an ApiErrorResponse is ignored.
            val errorResponse =
                response as? ApiErrorResponse<*>
            errorResponse?.let { showErrorDialog(it.errorCode, it.errorMessage) }
        }
    }
}
