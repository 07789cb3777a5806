/*
 * Shows bank cards for picking one, fed by the list submitted to ListAdapter and diffed by
 * DIFF_BACK. Each row shows bank name, card number and a picture looked up by bankCode, and its
 * checkbox is ticked when the row's id equals chooseCardItem's id. Taps go to callBack with the
 * item at the holder's current position. Setting chooseCardItem does not rebind rows already
 * shown, so the owner must refresh them after changing it.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib_v1.response.paymentcode.CardListResponse
import com.torderel.minicashbox.databinding.ItemChooseBankCardBinding
import com.torderel.minicashbox.utils.BankCardModel
import com.torderel.minicashbox.utils.ImageUrlUtils

class ChooseBankCardDialogAdapter :
    ListAdapter<CardListResponse.CardItem, ChooseBankCardDialogAdapter.ChooseBankCardDialogHolder>(
        DIFF_BACK
    ) {

    /**
     * Matched by id only, so another object with the same id still counts as chosen; null leaves
     * every checkbox unticked.
     */
    var chooseCardItem: CardListResponse.CardItem? = null

    var callBack: CallBack? = null

    override fun onBindViewHolder(holder: ChooseBankCardDialogHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseBankCardDialogHolder {
        val binding = ItemChooseBankCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChooseBankCardDialogHolder(binding)
    }

    inner class ChooseBankCardDialogHolder(private val binding: ItemChooseBankCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder; the position is read at tap time so a recycled holder reports
            // its current item, and taps during removal or pending layout (NO_POSITION) are
            // dropped.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    callBack?.chooseBankCard(getItem(position))
                }
            }
        }

        fun bindTo(cardItem: CardListResponse.CardItem) {
            binding.tvName.text = cardItem.bankName
            binding.tvNumber.text = cardItem.cardNo
            val searchBankCardPicDrawable =
                BankCardModel.searchBankCardPicDrawable(cardItem.bankCode)
            binding.ivBankCard.apply {
                // Passes no URL, leaving the picture to the errorResId drawable from bankCode.
                ImageUrlUtils.loadNetUrlToView(
                    this, null, errorResId = searchBankCardPicDrawable
                )
            }
            binding.cbDefaultChoose.isChecked = chooseCardItem?.id == cardItem.id
        }
    }


    companion object {

        private val DIFF_BACK = object : DiffUtil.ItemCallback<CardListResponse.CardItem>() {
            override fun areItemsTheSame(
                oldItem: CardListResponse.CardItem, newItem: CardListResponse.CardItem
            ): Boolean {
                // A card with the same id is treated as one item, updated in place rather than
                // removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CardListResponse.CardItem, newItem: CardListResponse.CardItem
            ): Boolean {
                // Relies on CardItem's equals to decide whether a row is rebound.
                return oldItem == newItem
            }
        }

    }

    interface CallBack {

        fun chooseBankCard(item: CardListResponse.CardItem)

    }

}
