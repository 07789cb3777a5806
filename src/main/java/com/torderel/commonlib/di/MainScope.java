/*
 * Tag marking the CoroutineScope that ScopeModule builds on the main dispatcher.
 */
package com.torderel.commonlib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MainScope {
}
