/*
 * Joins a base File with any number of path parts, one level at a time. With no parts the base
 * itself is returned. A null base makes the first part the start of the path.
 */
package com.torderel.commonlib.utils;

import java.io.File;

/**
 * File extend kotlin
 */

/**
 * 合并目录拼接路径，如 combine(File("base"),"Main","Text.txt")
 * 最终返回 base/Main/Text.txt,务必注意目录层级
 */
public final class FileUtilsKt {
   public static final File combine(File base, String... pathParams) {
      File file = base;
      int length = pathParams.length;

      for(int i = 0; i < length; ++i) {
         String path = pathParams[i];
         file = new File(file, path);
      }

      return file;
   }
}
