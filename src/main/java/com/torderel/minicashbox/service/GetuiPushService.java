/*
 * Getui PushService subclass that adds no behaviour of its own.
 */
package com.torderel.minicashbox.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
}
