/*
 * Base ListAdapter for area modules. It diffs items by module id and by full equality, and picks a
 * view type from each item's model string.
 */
package com.torderel.minicashbox.ui.home.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.torderel.cashbox_net_lib.response.area.ItemModule;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePrefectureAdapter extends ListAdapter<ItemModule, BaseAreaViewHolder> {
  public static final BasePrefectureAdapter.Companion Companion = new BasePrefectureAdapter.Companion();

  private static final DiffUtil.ItemCallback<ItemModule> Diff_UTIL;

  static {
    Diff_UTIL = new DiffUtil.ItemCallback<ItemModule>() {
      @Override
      public boolean areItemsTheSame(ItemModule oldItem, ItemModule newItem) {
        // Same module id means the same row, so a changed row updates in place instead of being
        // removed and added.
        return Intrinsics.areEqual(oldItem.getModuleId(), newItem.getModuleId());
      }

      @Override
      public boolean areContentsTheSame(ItemModule oldItem, ItemModule newItem) {
        // Relies on ItemModule.equals; if it only compared identity, every submitted list would
        // rebind all rows.
        return Intrinsics.areEqual(oldItem, newItem);
      }
    };
  }

  public BasePrefectureAdapter() {
    super(Diff_UTIL);
  }

  /**
   * Subclasses must map these values in onCreateViewHolder, which is left to them here.
   */
  @Override
  public int getItemViewType(int position) {
    String model = getItem(position).getModel();
    // The view type is the model string's hash, for example "a" gives 97; a null model gives 0.
    return model == null ? 0 : model.hashCode();
  }

  @Override
  public void onBindViewHolder(BaseAreaViewHolder holder, int position) {
    holder.bindTo(getItem(position));
  }

  public static final class Companion {
    private Companion() {
    }

    public final DiffUtil.ItemCallback<ItemModule> getDiff_UTIL() {
      return BasePrefectureAdapter.Diff_UTIL;
    }
  }
}
