/*
 * Declares the single call that injects dependencies into MessageFragment.
 */
package com.torderel.minicashbox.ui.message;

public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
