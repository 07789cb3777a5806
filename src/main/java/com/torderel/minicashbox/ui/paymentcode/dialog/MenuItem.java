/*
 * Holds one menu entry's label and the action to run when it is tapped; the label is fixed at
 * construction, while setClickListener can replace the action later.
 */
package com.torderel.minicashbox.ui.paymentcode.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class MenuItem {
    /**
     * 菜单item text
     */
    private final String text;

    /**
     * 点击回调
     */
    private Function0 clickListener;

    public MenuItem(String text, Function0 clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public final Function0 getClickListener() {
        return clickListener;
    }

    public final String getText() {
        return text;
    }

    public final void setClickListener(Function0 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 默认参数构造：mask 含 2 时 clickListener 取 null
     */
    public MenuItem(String text, Function0 clickListener, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the passed listener is ignored and the item starts with no
        // action, as when the caller leaves it out.
        this(text, (mask & 2) != 0 ? null : clickListener);
    }
}
