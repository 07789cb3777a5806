/*
 * Lists merchant entries and draws the entry whose merchant number equals the signed-in user's
 * with one layout, and every other entry with a tappable layout. getItemViewType picks the layout
 * per row, onCreateViewHolder inflates the matching binding, and onBindViewHolder has the holder
 * fill it through the shared bindTo. List updates go through ListAdapter, which diffs old and new
 * lists with DIFF_UTIL. Only rows of the tappable layout react to clicks, passing their position
 * and item to changeProductCallback.
 */
package com.torderel.minicashbox.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.merchant.AllMerchantInfoResponse
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ItemCurrentProductViewBinding
import com.torderel.minicashbox.databinding.ItemSwitchProductViewBinding
import com.torderel.minicashbox.utils.ImageUrlUtils
import com.torderel.minicashbox.utils.NameUtilsKt.hideUserName
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.UserModel

class ProductAdapter(
    private val changeProductCallback: (Int, AllMerchantInfoResponse.ItemMerchantInfo) -> Unit
) : ListAdapter<AllMerchantInfoResponse.ItemMerchantInfo, ProductAdapter.BaseProductViewHolder>(
    DIFF_UTIL
) {

    /**
     * Read once from the shared context when the adapter is built; getItemViewType compares every
     * row's mchtNo against this object.
     */
    private val userInfo: UserModel = CashBoxContext.getsInstance().userInfo

    companion object {
        private const val VIEW_TYPE_CURRENT_MERCHANT_INFO = 1
        private const val VIEW_TYPE_SWITCH_MERCHANT_INFO = 2
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<AllMerchantInfoResponse.ItemMerchantInfo>() {
            override fun areItemsTheSame(
                oldItem: AllMerchantInfoResponse.ItemMerchantInfo,
                newItem: AllMerchantInfoResponse.ItemMerchantInfo
            ): Boolean {
                // Rows are matched by merchant number alone, so an entry whose other fields change
                // is redrawn in place rather than removed and inserted.
                return oldItem.mchtNo == newItem.mchtNo
            }

            override fun areContentsTheSame(
                oldItem: AllMerchantInfoResponse.ItemMerchantInfo,
                newItem: AllMerchantInfoResponse.ItemMerchantInfo
            ): Boolean {
                // Relies on the item type's equals; when it returns false, the row is rebound
                // through onBindViewHolder.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with the user's mchtNo "A" and a list [A, B], row 0 gets the current layout
        // and row 1 the switch layout. If both mchtNo values are null, they compare equal, so that
        // row also gets the current layout.
        return if (getItem(position)?.mchtNo == userInfo.mchtNo) {
            VIEW_TYPE_CURRENT_MERCHANT_INFO
        } else {
            VIEW_TYPE_SWITCH_MERCHANT_INFO
        }
    }

    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than VIEW_TYPE_CURRENT_MERCHANT_INFO falls through to the switch
        // layout.
        return when (viewType) {
            VIEW_TYPE_CURRENT_MERCHANT_INFO -> {
                val binding = ItemCurrentProductViewBinding.inflate(layoutInflater, parent, false)
                CurrentProductViewHolder(binding)
            }
            else -> {
                val binding = ItemSwitchProductViewBinding.inflate(layoutInflater, parent, false)
                SwitchProductViewHolder(binding)
            }
        }
    }

    /**
     * Common base so onBindViewHolder can call bindTo without knowing which of the two layouts the
     * holder inflated.
     */
    abstract class BaseProductViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Takes a nullable item, so each implementation has to cope with a missing entry or
         * missing fields.
         */
        abstract fun bindTo(info: AllMerchantInfoResponse.ItemMerchantInfo?)
    }

    inner class CurrentProductViewHolder(
        private val binding: ItemCurrentProductViewBinding
    ) : BaseProductViewHolder(binding.root) {

        private fun bindSn(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            // A null item or null snNo becomes an empty string, so the label still shows the
            // app_sn text with an empty serial rather than failing.
            val str = (info?.snNo ?: "").trim()
            binding.tvSn.text = binding.root.context.getString(R.string.app_sn, str)
        }

        override fun bindTo(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            // Takes no click listener: the user's own merchant row is display-only.
            ImageUrlUtils.loadNetUrlToView(binding.ivProduct, info?.productUrl)
            hideUserName(info?.userName ?: "")
            bindSn(info)
            // When the item or field is null, these labels are set to null and show no text.
            binding.tvKindName.text = info?.kindName
            binding.tvId.text = info?.mchtNo
        }
    }

    inner class SwitchProductViewHolder(
        private val binding: ItemSwitchProductViewBinding
    ) : BaseProductViewHolder(binding.root) {
        init {
            // Set once per holder. adapterPosition is read at click time, so the callback gets the
            // row in the adapter's current list, not the one first bound.
            binding.cdProduct.setOnClickListener {
                // When the holder has left the adapter's list, the position is NO_POSITION and the
                // tap is ignored, so getItem is never called with an invalid index.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                changeProductCallback.invoke(position, getItem(position))
            }
        }

        private fun bindSn(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            val str = (info?.snNo ?: "").trim()
            binding.tvSn.text = binding.root.context.getString(R.string.app_sn, str)
        }

        override fun bindTo(info: AllMerchantInfoResponse.ItemMerchantInfo?) {
            ImageUrlUtils.loadNetUrlToView(binding.ivProduct, info?.productUrl)
            bindSn(info)
            binding.tvKindName.text = info?.kindName
            binding.tvId.text = info?.mchtNo
        }
    }
}
