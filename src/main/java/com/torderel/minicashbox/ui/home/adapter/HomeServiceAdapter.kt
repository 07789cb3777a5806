/*
 * Shows PrefectureItemList entries as rows, each with a name, an icon loaded from a network URL
 * and an optional badge. Lists given to the ListAdapter are diffed with Diff_UTIL.
 * onCreateViewHolder inflates an ItemHomeServiceBinding row, onBindViewHolder fills it through
 * bindTo, and a click on a row hands its position and item to callBack.
 */
package com.torderel.minicashbox.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.databinding.ItemHomeServiceBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

/**
 * callBack is a var that is read at each click, so a replacement also applies to rows already on
 * screen.
 */
class HomeServiceAdapter(var callBack: (Int, PrefectureItemList?) -> Unit) :
    ListAdapter<PrefectureItemList, HomeServiceAdapter.HomeServiceHolder>(Diff_UTIL) {

    override fun onBindViewHolder(holder: HomeServiceHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeServiceHolder {
        val binding = ItemHomeServiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HomeServiceHolder(binding)
    }

    inner class HomeServiceHolder(private val binding: ItemHomeServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The item is looked up at click time by adapter position, so it reflects the
                // adapter's current list.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                callBack.invoke(position, getItem(position))
            }
        }

        /**
         * Every field is read null-safely, so a null item clears the name and badge text and
         * passes a null URL to the image loader.
         */
        fun bindTo(list: PrefectureItemList?) {
            binding.tvContent.text = list?.itemName
            ImageUrlUtils.loadNetUrlToView(binding.ivIcon, list?.imageMainIconUrl)
            binding.tvBadge.text = list?.badge
            // A null, empty or whitespace-only badge is set to GONE, so it takes no space in the
            // row.
            binding.tvBadge.visibility = if (list?.badge.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }


    companion object {
        val Diff_UTIL = object : DiffUtil.ItemCallback<PrefectureItemList>() {
            override fun areItemsTheSame(
                oldItem: PrefectureItemList,
                newItem: PrefectureItemList
            ): Boolean {
                // Items are matched by full equality, so an entry whose fields change counts as
                // one removal plus one insertion. areContentsTheSame is then reached only for
                // equal items and returns true.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PrefectureItemList,
                newItem: PrefectureItemList
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
