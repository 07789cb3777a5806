/*
 * Carries one nullable key; the companion constant supplies the literal string
 * "isShowSelfRegister" for it.
 */
package com.torderel.cashbox_net_lib.request.login

data class IsShowSelfRegisterBody(
    val key : String?
){

    companion object{
        const val KEY_IS_SHOW_REGISTER = "isShowSelfRegister"
    }
}
