/*
 * Injection entry point through which a component fills a GuideActivity's dependencies.
 */
package com.torderel.minicashbox.ui.guide;

public interface GuideActivity_GeneratedInjector {
  void injectGuideActivity(GuideActivity guideActivity);
}
