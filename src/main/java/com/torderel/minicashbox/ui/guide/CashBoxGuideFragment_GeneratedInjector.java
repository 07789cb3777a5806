/*
 * Injection entry point through which a component fills a CashBoxGuideFragment's dependencies.
 */
package com.torderel.minicashbox.ui.guide;

public interface CashBoxGuideFragment_GeneratedInjector {
  void injectCashBoxGuideFragment(CashBoxGuideFragment cashBoxGuideFragment);
}
