/*
 * Declares one callback, clearDataAndRefresh, that implementers run when asked.
 */
package com.torderel.minicashbox.ui.message;

public interface IMessageRefresh{
    void clearDataAndRefresh();
}
