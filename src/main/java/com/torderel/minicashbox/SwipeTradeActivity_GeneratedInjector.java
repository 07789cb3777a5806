/*
 * One-method contract through which a SwipeTradeActivity is handed over for injection.
 */
package com.torderel.minicashbox;

public interface SwipeTradeActivity_GeneratedInjector {
  void injectSwipeTradeActivity(SwipeTradeActivity swipeTradeActivity);
}
