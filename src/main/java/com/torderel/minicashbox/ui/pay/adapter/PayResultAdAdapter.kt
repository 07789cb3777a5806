/*
 * Shows a list of ad items as images in a RecyclerView and reports clicks through a callback.
 * Submitted lists are diffed by ad id for identity and by equality for content, so a changed item
 * with the same id is rebound in place. Each holder registers its click listener once, when it is
 * created, and looks up the current item at click time rather than at bind time.
 */
package com.torderel.minicashbox.ui.pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torderel.cashbox_net_lib.response.ad.AdResponse
import com.torderel.minicashbox.databinding.PayResultAdItemBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

/**
 * clickCallBack receives the clicked item and its adapter position.
 */
class PayResultAdAdapter(private val clickCallBack: (AdResponse.AdItemResponse, Int) -> Unit) :
    ListAdapter<AdResponse.AdItemResponse, PayResultAdAdapter.PayResultHolder>(Companion.diff) {

    override fun onBindViewHolder(holder: PayResultHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayResultHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the view to the RecyclerView, with parent used only for
        // layout params.
        val binding = PayResultAdItemBinding.inflate(layoutInflater, parent, false)
        return PayResultHolder(binding)
    }

    inner class PayResultHolder(private val binding: PayResultAdItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Reads the position at click time because holders are reused; a holder being
                // removed reports NO_POSITION, so that click is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val adItemResponse = getItem(position)
                clickCallBack.invoke(adItemResponse, position)
            }
        }

        fun bindTo(it: AdResponse.AdItemResponse?) {
            // A null or blank URL loads nothing, which clears the image view and cancels a load
            // still pending for the previous ad.
            ImageUrlUtils.loadNetUrlToView(binding.ivImg, it?.imageUrl)
        }
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<AdResponse.AdItemResponse>() {
            override fun areItemsTheSame(
                oldItem: AdResponse.AdItemResponse,
                newItem: AdResponse.AdItemResponse
            ): Boolean {
                return oldItem.adId == newItem.adId
            }

            override fun areContentsTheSame(
                oldItem: AdResponse.AdItemResponse,
                newItem: AdResponse.AdItemResponse
            ): Boolean {
                // Uses the item type's equals, so that equality decides when an item with the same
                // id is rebound.
                return oldItem == newItem
            }
        }
    }
}
