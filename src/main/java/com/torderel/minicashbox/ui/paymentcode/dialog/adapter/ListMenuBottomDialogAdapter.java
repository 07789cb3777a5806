/*
 * Shows a list of MenuItem entries as text rows in a RecyclerView and runs an entry's action when
 * its row is tapped. bindTo only sets the label. The click handler is set once in the holder
 * constructor and fetches the current item from the adapter by position, so both text and action
 * come from the list last submitted. Items are diffed by label through DIFF_UTIL.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.minicashbox.databinding.ItemListMenuBottomBinding;
import com.torderel.minicashbox.ui.paymentcode.dialog.MenuItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 菜单弹窗里的菜单
 */
public final class ListMenuBottomDialogAdapter extends ListAdapter<MenuItem, ListMenuBottomDialogAdapter.ViewHolder> {

    /**
     * holder
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * item 绑定
         */
        private final ItemListMenuBottomBinding binding;

        public ViewHolder(ItemListMenuBottomBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ViewHolder holder = this;
            // Looks the item up at click time by adapter position instead of capturing it in
            // bindTo, so a rebound holder always fires the current item's listener.
            binding.getRoot().setOnClickListener(v -> {
                // The position is NO_POSITION when the holder no longer maps to an item, for
                // example after its item was removed; the tap is then dropped.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MenuItem item = getItem(position);
                Function0 clickListener;
                // An item with no listener, such as one built without it, gives a row that ignores
                // taps.
                if ((item != null) && ((clickListener = item.getClickListener()) != null)) {
                    clickListener.invoke();
                }
            });
        }

        public final void bindTo(MenuItem item) {
            // A null item clears the label.
            binding.tvMenu.setText((item != null) ? item.getText() : null);
        }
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
    /**
     * Identity and content both compare only the label, so a list where an item changed just its
     * listener triggers no rebind. The new listener is still used because the click handler reads
     * the item from the current list.
     */
    private static final DiffUtil.ItemCallback DIFF_UTIL = new DiffUtil.ItemCallback<MenuItem>() {
        @Override
        public boolean areContentsTheSame(MenuItem oldItem, MenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
        }

        @Override
        public boolean areItemsTheSame(MenuItem oldItem, MenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
        }
    };

    public ListMenuBottomDialogAdapter() {
        super(DIFF_UTIL);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindTo(this.getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        ItemListMenuBottomBinding binding = ItemListMenuBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ViewHolder(binding);
    }
}
