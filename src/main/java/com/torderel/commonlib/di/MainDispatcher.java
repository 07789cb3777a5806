/*
 * Tag marking the MainCoroutineDispatcher that DispatchersModule takes from Dispatchers.getMain.
 */
package com.torderel.commonlib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MainDispatcher {
}
