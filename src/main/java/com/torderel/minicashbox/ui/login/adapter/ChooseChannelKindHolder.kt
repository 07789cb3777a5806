/*
 * Binds one wrapped login entry to a list row. A selected row gets the highlight background and
 * the current-choice group. Every row gets the product icon, the kind name, the mchtNo, and
 * formatted register-time and sn texts. A tap on the card reports the row's position to the
 * callback supplied by the adapter, which then rebuilds the selection.
 */
package com.torderel.minicashbox.ui.login.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torderel.minicashbox.R
import com.torderel.minicashbox.databinding.ItemLoginChooseChannelKindBinding
import com.torderel.minicashbox.utils.ImageUrlUtils

class ChooseChannelKindHolder(
    private val binding: ItemLoginChooseChannelKindBinding,
    private val onClickChannelKind: (currentPos: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder, so layoutPosition is read at click time and stays right after the
        // list changes. A position of -1 during layout passes makes the adapter select no row.
        binding.cdProduct.setOnClickListener {
            onClickChannelKind(layoutPosition)
        }
    }

    private fun bindProductIcon(product: LoginVosWrapper?) {
        val imgUrl = product?.loginVos?.productUrl
        ImageUrlUtils.loadNetUrlToView(binding.ivProduct, imgUrl)
    }

    private fun bindRegisterTime(product: LoginVosWrapper?) {
        // A missing date becomes an empty string, so the format string still fills its
        // placeholder.
        val dateStr = product?.loginVos?.regDate ?: ""
        binding.tvRegisterTime.text = binding.root.context.getString(
            R.string.app_register_time,
            dateStr
        )
    }

    private fun bindSn(product: LoginVosWrapper?) {
        val sn = product?.loginVos?.snNo?.trim() ?: ""
        binding.tvSn.text = binding.root.context.getString(
            R.string.app_sn,
            sn
        )
    }

    fun bindTo(product: LoginVosWrapper?) {
        // Both branches assign a background because holders are reused. Setting null clears a
        // highlight left by an earlier row.
        if (product?.isSelected == true) {
            binding.clBgChoose.background = ContextCompat.getDrawable(
                binding.clBgChoose.context,
                R.drawable.shape_product_current
            )
        } else {
            binding.clBgChoose.background = null
        }
        binding.groupCurrentChoose.visibility = if (product?.isSelected == true) View.VISIBLE else View.GONE
        bindProductIcon(product)
        // A null name or id sets the text to null, which clears any value left from reuse.
        binding.tvKindName.text = product?.loginVos?.kindName
        binding.tvId.text = product?.loginVos?.mchtNo
        bindRegisterTime(product)
        bindSn(product)
    }
}
