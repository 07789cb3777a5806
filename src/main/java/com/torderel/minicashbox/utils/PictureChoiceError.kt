/*
 * Pairs an error code with a description as an immutable value.
 */
package com.torderel.minicashbox.utils

data class PictureChoiceError(val errorCode: String, val errorDesc: String)
