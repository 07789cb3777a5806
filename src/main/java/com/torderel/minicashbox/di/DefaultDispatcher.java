package com.torderel.minicashbox.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 默认的
 */
@Retention(RetentionPolicy.CLASS)//不能继续传递
public @interface DefaultDispatcher {
}
