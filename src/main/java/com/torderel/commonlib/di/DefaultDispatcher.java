/*
 * Tag marking the dispatcher that DispatchersModule takes from Dispatchers.getDefault.
 */
package com.torderel.commonlib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DefaultDispatcher {
}
