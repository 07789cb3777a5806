/*
 * Lists merchant entries with a receive button and a delete button on each row. A click hands that
 * row's current item to receiveClickListener or deleteClickListener. There is a single row layout,
 * and list updates go through ListAdapter, which diffs by merchant number and by equals.
 */
package com.torderel.minicashbox.ui.product.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ItemWaitReceiveProductViewBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

class ProductWaitReceiveAdapter(
    private val receiveClickListener: (AllMerchantInfoResponse.ItemMerchantInfo) -> Unit,
    private val deleteClickListener: (AllMerchantInfoResponse.ItemMerchantInfo) -> Unit
) : ListAdapter<AllMerchantInfoResponse.ItemMerchantInfo, ProductWaitReceiveAdapter.ProductWaitReceiveViewHolder>(DIFF_UTIL) {

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<AllMerchantInfoResponse.ItemMerchantInfo>() {
            override fun areItemsTheSame(
                oldItem: AllMerchantInfoResponse.ItemMerchantInfo,
                newItem: AllMerchantInfoResponse.ItemMerchantInfo
            ): Boolean {
                // Identity is the merchant number alone, so two entries that share a mchtNo count
                // as the same row.
                return oldItem.mchtNo == newItem.mchtNo
            }

            override fun areContentsTheSame(
                oldItem: AllMerchantInfoResponse.ItemMerchantInfo,
                newItem: AllMerchantInfoResponse.ItemMerchantInfo
            ): Boolean {
                // Relies on the item type's equals to decide whether the row needs rebinding.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ProductWaitReceiveViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductWaitReceiveViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only one view type exists, so viewType is not consulted.
        val binding = ItemWaitReceiveProductViewBinding.inflate(layoutInflater, parent, false)
        return ProductWaitReceiveViewHolder(binding)
    }

    inner class ProductWaitReceiveViewHolder(
        private val binding: ItemWaitReceiveProductViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Listeners are attached once per holder. adapterPosition is resolved at click time, so
            // after list updates the callback receives the item now at that row.
            binding.btReceive.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to a list row. Returning here
                // keeps getItem from being called with an invalid index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                receiveClickListener.invoke(getItem(adapterPosition))
            }
            binding.btDelete.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The index is read again here, so the item passed is the one in the adapter's
                // current list at click time.
                deleteClickListener.invoke(getItem(adapterPosition))
            }
        }

        private fun bindSn(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            // A missing item or serial falls back to an empty, trimmed string, so the app_sn text
            // is still filled in.
            val str = (info?.snNo ?: "").trim()
            binding.tvSn.text = binding.root.context.getString(R.string.app_sn, str)
        }

        /**
         * Called on every bind and rebind. Fields missing from the item leave the matching labels
         * empty.
         */
        fun bindTo(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            ImageUrlUtils.loadNetUrlToView(binding.ivProduct, info?.productUrl)
            bindSn(info)
            binding.tvKindName.text = info?.kindName
            binding.tvId.text = info?.mchtNo
        }
    }
}
