/*
 * One-method contract through which a TransactionRepealVerifyLoginPasswordActivity instance is
 * handed over for injection.
 */
package com.torderel.minicashbox;

public interface TransactionRepealVerifyLoginPasswordActivity_GeneratedInjector {
  void injectTransactionRepealVerifyLoginPasswordActivity(
      TransactionRepealVerifyLoginPasswordActivity transactionRepealVerifyLoginPasswordActivity);
}
