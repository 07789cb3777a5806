package com.torderel.minicashbox.business.s0trading;

/**
 * Implemented by the generated component. It is called once from Hilt_RiskTakePhotoActivity.inject.
 */
public interface RiskTakePhotoActivity_GeneratedInjector {
  void injectRiskTakePhotoActivity(RiskTakePhotoActivity riskTakePhotoActivity);
}
