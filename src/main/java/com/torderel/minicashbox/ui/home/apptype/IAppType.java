/*
 * Contract for a home screen variant, covering web view back handling, data loading and tab
 * configuration.
 */
package com.torderel.minicashbox.ui.home.apptype;

import com.torderel.minicashbox.viewmodels.area.HomePageAreaViewModel;

public interface IAppType {
  /**
   * 是否有可以返回的页面
   */
  boolean isWebViewCanGoBack();

  /**
   * 处理webview的返回事件
   */
  void handleWebViewBack();

  /**
   * 获取数据
   */
  void initData();

  /**
   * 加载页面配置信息
   */
  void initHomeTabConfig(HomePageAreaViewModel.HomeTabConfig homeTabConfig);
}
