/*
 * Marker annotation without members, kept in class files but not visible through runtime
 * reflection.
 */
package com.torderel.cashbox_net_lib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SimpleOkHttpClient {
}
