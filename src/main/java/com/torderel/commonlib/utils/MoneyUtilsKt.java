/*
 * Prefixes an amount with the yuan sign and a space. Null or blank input becomes "0", so null
 * gives "¥ 0" and "12.5" gives "¥ 12.5".
 */
package com.torderel.commonlib.utils;

public final class MoneyUtilsKt {
   private static final String CHINESE_MONEY_CHARACTER = "¥";

   public static final String wrapperChineseMoney(String money) {
      String neededNonNullAndBlank = StringUtilsKt.isNotNullAndBlank(money) ? money : "0";
      return "¥ " + neededNonNullAndBlank;
   }
}
