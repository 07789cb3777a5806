/*
 * Shows a bottom-anchored dialog as wide as the default display. One RecyclerView lists bank
 * cards, followed by the add-card row, and a link lets the user manage cards. Card clicks,
 * add-card clicks and the manage link are each passed to the single dialogCallBack that the caller
 * sets. None of these events closes the dialog. The caller pushes in data and visibility through
 * the update methods, then calls show or dismiss.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.DialogUnionChooseBankCardBinding
import com.torderel.minicashbox.ui.paymentcode.dialog.adapter.ChooseBankCardAddBankCardAdapter
import com.torderel.minicashbox.ui.paymentcode.dialog.adapter.ChooseBankCardDialogAdapter
import com.torderel.minicashbox.utils.dismissIfAlive
import com.torderel.minicashbox.utils.showIfNotAlive

class ChooseBankCardDialog(context: Context) {

    /**
     * Every method here is reached only through dialogCallBack, so no action is reported while
     * that field is null.
     */
    interface CallBack {
        //添加银行卡
        fun addBankCard()

        //选择银行卡
        fun chooseBankCard(card: CardListResponse.CardItem)

        //管理银行卡
        fun managerBankCard()
    }

    var dialogCallBack: CallBack? = null

    private val dialog: Dialog

    private val binding: DialogUnionChooseBankCardBinding

    private val bankCardAdapter: ChooseBankCardDialogAdapter

    private val addBankCardAdapter: ChooseBankCardAddBankCardAdapter

    init {
        dialog = Dialog(context, R.style.BottomDialogStyle)
        binding = DialogUnionChooseBankCardBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // If the window or its attributes are null, the dialog keeps its default layout
        // attributes.
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            if (layoutParams != null) {
                // Width comes from the default display, so the sheet spans the full screen width,
                // while the height follows the content.
                layoutParams.width =
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
                layoutParams.height =
                    WindowManager.LayoutParams.WRAP_CONTENT// 根据内容大小改变高度
                layoutParams.gravity = Gravity.BOTTOM
                dialog.window!!.attributes = layoutParams
            }
        }

        binding.tvBankCardManager.setOnClickListener {
            dialogCallBack?.managerBankCard()
        }

        bankCardAdapter = ChooseBankCardDialogAdapter()
        // This bridges the list adapter's click to the dialog's callback, so the adapter never
        // holds the outer callback itself.
        bankCardAdapter.callBack = object : ChooseBankCardDialogAdapter.CallBack {
            override fun chooseBankCard(card: CardListResponse.CardItem) {
                dialogCallBack?.chooseBankCard(card)
            }
        }

        addBankCardAdapter = ChooseBankCardAddBankCardAdapter()
        addBankCardAdapter.setCallBack(object : ChooseBankCardAddBankCardAdapter.CallBack {
            override fun addBankCard() {
                dialogCallBack?.addBankCard()
            }
        })

        // ConcatAdapter stacks adapters in argument order, so the card rows always come before
        // whatever the add-card adapter shows.
        val concatAdapter = ConcatAdapter(bankCardAdapter, addBankCardAdapter)

        binding.rvBankCard.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                )
            )

            adapter = concatAdapter
        }

    }

    fun dismiss() {
        dialog.dismissIfAlive()
    }

    fun show() {
        dialog.showIfNotAlive()
    }

    /**
     * The add-card adapter receives a one-element list holding the flag. For example,
     * updateAddBankCardVisible(false) submits [false]. How that flag is drawn is decided by the
     * adapter.
     */
    fun updateAddBankCardVisible(isVisible: Boolean) {
        addBankCardAdapter.submitList(
            listOf(isVisible)
        )
    }

    fun updateBankCardData(bankCardList: List<CardListResponse.CardItem>?, chooseCard: CardListResponse.CardItem?) {
        // The selected card is set before the list is submitted. A null list is submitted as an
        // empty list rather than skipped.
        bankCardAdapter.chooseCardItem = chooseCard
        bankCardAdapter.submitList(bankCardList ?: emptyList())
    }

    fun updateManagerBankCardVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
        binding.tvBankCardManager.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
