/*
 * One-method contract through which a TradeSuccessActivity is handed over for injection.
 */
package com.torderel.minicashbox;

public interface TradeSuccessActivity_GeneratedInjector {
  void injectTradeSuccessActivity(TradeSuccessActivity tradeSuccessActivity);
}
