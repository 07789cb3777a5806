/*
 * Shows login entries as a list in which at most one row is marked selected. updateLoginVosList
 * wraps each entry with a selection flag and submits the wrapped list. A row click rebuilds the
 * list from the stored entries with the clicked index selected. DiffUtil then rebinds only the
 * rows whose flag changed. The submitted list is also kept in a field, so findChooseLoginVos and
 * the click handler read the latest selection.
 */
package com.torderel.minicashbox.ui.login.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torderel.minicashbox.databinding.ItemLoginChooseChannelKindBinding
import com.torderel.openplatform.network.model.LoginResponse

class ChooseChannelKindAdapter : ListAdapter<LoginVosWrapper, ChooseChannelKindHolder>(DIFF_UTIL) {
    /**
     * Copy of the list last passed to submitList. It stays empty until updateLoginVosList first
     * runs.
     */
    private var loginVosWrapperList = mutableListOf<LoginVosWrapper>()

    /**
     * Returns null when the list is empty or no row is flagged, for example when currentPos was
     * out of range.
     */
    fun findChooseLoginVos(): LoginResponse.LoginVos? =
        loginVosWrapperList.firstOrNull { it.isSelected }?.loginVos

    /**
     * Example: three entries with currentPos 1 give the flags false, true, false. A negative index
     * or one at or past the size selects nothing.
     */
    fun updateLoginVosList(loginVosList: List<LoginResponse.LoginVos>, currentPos: Int = 0) {
        val loginVosWrapperList1 = mutableListOf<LoginVosWrapper>().apply {
            loginVosList.forEachIndexed { index, loginVos ->
                add(LoginVosWrapper(loginVos, currentPos == index))
            }
        }
        // Stored before submitList, so a click reads the new entries even while the diff is still
        // running.
        this.loginVosWrapperList = loginVosWrapperList1
        submitList(loginVosWrapperList1)
    }

    override fun onBindViewHolder(holder: ChooseChannelKindHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseChannelKindHolder {
        val binding = ItemLoginChooseChannelKindBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Clicking the row that is already selected rebuilds equal wrappers, so no row is rebound.
        return ChooseChannelKindHolder(binding) { currentPos ->
            //点击后更新所有data，选中项变为当前选中项，非选中变为未选中
            val list = mutableListOf<LoginResponse.LoginVos>().apply {
                loginVosWrapperList.forEach {
                    add(it.loginVos)
                }
            }
            updateLoginVosList(list, currentPos)
        }
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<LoginVosWrapper>() {
            override fun areItemsTheSame(
                oldItem: LoginVosWrapper,
                newItem: LoginVosWrapper
            ): Boolean {
                // Rows are matched by mchtNo, so two entries sharing one mchtNo count as the same
                // item.
                return oldItem.loginVos.mchtNo == newItem.loginVos.mchtNo
            }

            // Data-class equality covers both loginVos and isSelected, so a change in selection
            // rebinds that row.
            override fun areContentsTheSame(
                oldItem: LoginVosWrapper,
                newItem: LoginVosWrapper
            ) = oldItem == newItem
        }
    }
}
