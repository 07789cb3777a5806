package com.torderel.minicashbox;

/**
 * Takes the CashBoxApplication whose dependencies are to be injected.
 */
public interface CashBoxApplication_GeneratedInjector {
  void injectCashBoxApplication(CashBoxApplication cashBoxApplication);
}
