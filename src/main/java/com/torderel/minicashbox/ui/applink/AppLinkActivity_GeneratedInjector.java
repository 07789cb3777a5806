/*
 * Declares the one method the activity component uses to inject an AppLinkActivity.
 */
package com.torderel.minicashbox.ui.applink;

/**
 * 生成AppLinkActivity的依赖注入组件
 */
public interface AppLinkActivity_GeneratedInjector {
    void injectAppLinkActivity(AppLinkActivity appLinkActivity);
}
