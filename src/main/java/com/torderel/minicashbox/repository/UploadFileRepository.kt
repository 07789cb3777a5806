/*
 * Uploads a file by path and name through the remote data source.
 */
package com.torderel.minicashbox.repository

import com.torderel.minicashbox.datasource.remote.UploadFileDataSource

class UploadFileRepository(private val dataSource: UploadFileDataSource) {
    suspend fun uploadFile(
        filePath: String,
        fileName: String,
        fileType: String = FACE_FILE_TYPE
    ) = dataSource.uploadFile(fileType, filePath, fileName)

    companion object {
        const val FACE_FILE_TYPE = "0011"
    }
}
