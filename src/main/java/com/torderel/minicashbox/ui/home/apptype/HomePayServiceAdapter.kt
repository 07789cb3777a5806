/*
 * Shows the same PrefectureItemList rows as a pay-service list, using ItemHomePayServiceBinding
 * for the layout. ListAdapter diffs new lists with Diff_UTIL, onCreateViewHolder inflates a row,
 * and onBindViewHolder fills it through bindTo. A click on a row passes the row's position and
 * item to callBack unless the item lookup fails.
 */
package com.torderel.minicashbox.ui.home.apptype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.area.PrefectureItemList
import com.torderel.minicashbox.databinding.ItemHomePayServiceBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

/**
 * callBack is a var that is read when a click happens, so swapping it changes what existing rows
 * report.
 */
class HomePayServiceAdapter(var callBack: (Int, PrefectureItemList?) -> Unit) :
    ListAdapter<PrefectureItemList, HomePayServiceAdapter.HomePayServiceHolder>(Diff_UTIL) {

    override fun onBindViewHolder(holder: HomePayServiceHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomePayServiceHolder {
        val binding = ItemHomePayServiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HomePayServiceHolder(binding)
    }

    inner class HomePayServiceHolder(private val binding: ItemHomePayServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // If the lookup throws, for example when the holder has no adapter position, the
                // click is dropped and callBack is never invoked.
                val list = try {
                    getItem(adapterPosition)
                } catch (e: Exception) {
                    return@setOnClickListener
                }
                // The index passed on is the holder's adapterPosition, read again after the item
                // lookup has succeeded.
                callBack.invoke(adapterPosition, list)
            }
        }

        /**
         * A null item leaves the name and badge empty and the badge hidden, and it gives the image
         * loader a null URL.
         */
        fun bindTo(list: PrefectureItemList?) {
            binding.tvContent.text = list?.itemName
            ImageUrlUtils.loadNetUrlToView(binding.ivIcon, list?.imageMainIconUrl)
            binding.tvBadge.text = list?.badge
            // The badge shows only when it has a non-blank value. For example, a badge of "  "
            // sets the view to GONE.
            binding.tvBadge.visibility = if (list?.badge.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }


    companion object {
        val Diff_UTIL = object : DiffUtil.ItemCallback<PrefectureItemList>() {
            override fun areItemsTheSame(
                oldItem: PrefectureItemList,
                newItem: PrefectureItemList
            ): Boolean {
                // Full equality serves as identity, so any field change turns an update into a
                // removal and an insertion, and areContentsTheSame sees only equal pairs.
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
