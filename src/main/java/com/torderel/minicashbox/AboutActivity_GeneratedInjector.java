/*
 * Declares one injection hook that takes an AboutActivity instance.
 */
package com.torderel.minicashbox;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
