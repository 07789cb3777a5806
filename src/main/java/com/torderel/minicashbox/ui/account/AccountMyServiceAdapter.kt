/*
 * Shows PrefectureItemList entries as rows, each with a name, an icon loaded from the network and
 * a bottom divider. Taps are reported through callBack with the row position and its item. Because
 * rows are diffed by ListAdapter, new data is given with submitList rather than by changing a list
 * in place.
 */
package com.torderel.minicashbox.ui.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.databinding.ItemAccountPageMyServiceBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

class AccountMyServiceAdapter(
    private val callBack: (Int, PrefectureItemList?) -> Unit
) : ListAdapter<PrefectureItemList, AccountMyServiceAdapter.AccountMyServiceHolder>(
    Diff_UTIL
) {

    companion object {
        /**
         * Two entries count as the same row when their itemName matches, so entries with equal
         * names share one identity. When the names match but == differs, the row is rebound in
         * place instead of being moved.
         */
        val Diff_UTIL = object : DiffUtil.ItemCallback<PrefectureItemList>() {
            override fun areItemsTheSame(
                oldItem: PrefectureItemList,
                newItem: PrefectureItemList
            ): Boolean {
                return oldItem.itemName == newItem.itemName
            }

            override fun areContentsTheSame(
                oldItem: PrefectureItemList,
                newItem: PrefectureItemList
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: AccountMyServiceHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountMyServiceHolder {
        val binding =
            ItemAccountPageMyServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountMyServiceHolder(binding)
    }

    inner class AccountMyServiceHolder(
        private val binding: ItemAccountPageMyServiceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or is not yet laid
                // out, and getItem would fail on that value.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                callBack(position, getItem(position))
            }
        }

        fun bindTo(list: PrefectureItemList?) {
            binding.tvContent.text = list?.itemName
            ImageUrlUtils.loadNetUrlToView(binding.ivIcon, list?.imageMainIconUrl)
            // Only the last row hides its bottom divider; for example, with 3 items that is the
            // row at position 2.
            binding.viewBottomLine.visibility =
                if (layoutPosition == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
