/*
 * Marker with class-file retention only; it tags providerHeXiaoQuanRetrofit in NetworkModule.
 */
package com.torderel.cashbox_net_lib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface HeXiaoQuanUrl {
}
