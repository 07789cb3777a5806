package com.torderel.minicashbox;

/**
 * Implemented by the generated component. It is called once from Hilt_SignatureActivity.inject.
 */
public interface SignatureActivity_GeneratedInjector {
  void injectSignatureActivity(SignatureActivity signatureActivity);
}
