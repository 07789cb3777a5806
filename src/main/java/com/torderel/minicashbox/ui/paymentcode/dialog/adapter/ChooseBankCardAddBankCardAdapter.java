/*
 * Feeds a RecyclerView with rows built from a list of Boolean flags, where each row is an
 * add-bank-card entry shown only when its flag is true. onCreateViewHolder creates the rows and
 * onBindViewHolder fills them through the holder's bindTo. Tapping any row calls the single
 * CallBack set on the adapter. ListAdapter diffs each new list with DIFF_UTIL, so updates go
 * through submitList.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.minicashbox.databinding.ItemAddBankCardBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * choose bank card add bank card item
 */
public final class ChooseBankCardAddBankCardAdapter extends ListAdapter<Boolean, ChooseBankCardAddBankCardAdapter.ChooseBankCardAddBankCardHolder> {

    /**
     * holder
     */
    public final class ChooseBankCardAddBankCardHolder extends RecyclerView.ViewHolder {
        /**
         * binding
         */
        private final ItemAddBankCardBinding binding;

        public ChooseBankCardAddBankCardHolder(ItemAddBankCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The callback is read at click time, not when the holder is built, so a CallBack set
            // or replaced after rows exist still receives clicks; with none set, the tap does
            // nothing.
            binding.getRoot().setOnClickListener(v -> {
                if (getCallBack() != null) {
                    getCallBack().addBankCard();
                }
            });
        }

        public final void bindTo(Boolean aBoolean) {
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Only an exact true shows the row; false or null hides it with GONE, so it takes no
            // space.
            root.setVisibility(Intrinsics.areEqual(aBoolean, true) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 回调
     */
    public interface CallBack {
        /**
         * add bank card
         */
        void addBankCard();
    }

    /**
     * companion
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }
    }

    public static final Companion Companion = new Companion();
    private CallBack callBack;
    /**
     * Both checks compare only the flag value, so two true entries count as the same item; entries
     * must be non-null because both sides are unboxed.
     */
    private static final DiffUtil.ItemCallback DIFF_UTIL = new DiffUtil.ItemCallback<Boolean>() {
        @Override
        public boolean areContentsTheSame(Boolean oldItem, Boolean newItem) {
            return oldItem.booleanValue() == newItem.booleanValue();
        }

        @Override
        public boolean areItemsTheSame(Boolean oldItem, Boolean newItem) {
            return oldItem.booleanValue() == newItem.booleanValue();
        }
    };

    public ChooseBankCardAddBankCardAdapter() {
        super(DIFF_UTIL);
    }

    public final CallBack getCallBack() {
        return this.callBack;
    }

    public final void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(ChooseBankCardAddBankCardHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindTo(this.getItem(position));
    }

    @Override
    public ChooseBankCardAddBankCardHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it to parent because RecyclerView adds the view
        // itself.
        ItemAddBankCardBinding binding = ItemAddBankCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026         false,\n        )");
        return new ChooseBankCardAddBankCardHolder(binding);
    }
}
