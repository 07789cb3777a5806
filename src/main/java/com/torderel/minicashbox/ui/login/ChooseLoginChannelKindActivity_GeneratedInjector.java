/*
 * Declares the single call that injects dependencies into ChooseLoginChannelKindActivity.
 */
package com.torderel.minicashbox.ui.login;

public interface ChooseLoginChannelKindActivity_GeneratedInjector {
  void injectChooseLoginChannelKindActivity(ChooseLoginChannelKindActivity chooseLoginChannelKindActivity);
}
