/*
 * Base holder for area list rows, which BasePrefectureAdapter binds by item.
 */
package com.torderel.minicashbox.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torderel.cashbox_net_lib.response.area.ItemModule;

public abstract class BaseAreaViewHolder extends RecyclerView.ViewHolder {
  public BaseAreaViewHolder(View view) {
    super(view);
  }

  /**
   * Called on every bind, so implementations must reset any state left by a recycled row.
   */
  public abstract void bindTo(ItemModule itemModule);
}
