/*
 * Handles the three choices in the bank card picker dialog. Each one closes the dialog first.
 * Adding or managing a card then starts a web flow through one of the fragment's result launchers,
 * and choosing a card passes that card to the fragment's view model.
 */
package com.torderel.minicashbox.ui.paymentcode

import com.torderel.cashbox_net_lib.di.NetworkModule
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.minicashbox.ui.paymentcode.dialog.ChooseBankCardDialog
import com.torderel.minicashbox.utils.web.WebUtils

class BankCardDialogCallback(
    private val dialog: ChooseBankCardDialog,
    private val fragment: UnionPayCodeFragment
) : ChooseBankCardDialog.CallBack {
    override fun addBankCard() {
        dialog.dismiss()
        // The fragment builds the add-card web config itself, and the result comes back through
        // addBankCardLaunch.
        val intent = fragment.createBingCardWebParams()
        fragment.addBankCardLaunch.launch(intent)
    }

    override fun chooseBankCard(card: CardListResponse.CardItem) {
        dialog.dismiss()
        fragment.unionPayViewModel.updateChooseBankCard(card)
    }

    override fun managerBankCard() {
        dialog.dismiss()
        // The management page is the payment-code base URL plus a fixed card route tagged
        // source=cashbox.
        val intent = WebUtils.createWebViewParams(
            fragment.requireActivity(),
            NetworkModule.QR_PAYMENT_CODE_URL + "cashbox-payment-h5/#/card?source=cashbox"
        )
        fragment.manageBankCardLaunch.launch(intent)
    }
}
