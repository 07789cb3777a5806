/*
 * Lets a host expose extra parameters as a raw, untyped Map.
 */
package com.torderel.minicashbox.webview;

import java.util.Map;

/**
 * 获取activity中添加的参数
 */
public interface IAttachData {

    Map getAttachData();
}
