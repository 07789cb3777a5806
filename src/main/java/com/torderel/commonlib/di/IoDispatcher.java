/*
 * Tag marking the dispatcher that DispatchersModule takes from Dispatchers.getIO.
 */
package com.torderel.commonlib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IoDispatcher {
}
