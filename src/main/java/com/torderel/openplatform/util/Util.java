/*
 * Static helpers for an Android payment client. They cover input validation (email, mobile number,
 * ID card with check digit, money strings), conversion between yuan and fen amount strings,
 * SecureRandom-based random codes, card-number formatting and masking, file MD5, bitmap rotation
 * and device or app info. The methods share no mutable state, only the private regex and format
 * constants. A few call each other: both money converters pass their input through
 * checkMoneyValid, which calls checkString; creditSeparator calls clearSeparator; getTradeRandom
 * calls getNumRandom; getUserAgent calls getVersionName.
 */
package com.torderel.openplatform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.torderel.cashbox_net_lib.di.ServerSetting;

public class Util {
    /**
     * Exactly eleven characters: a leading 1 followed by ten digits.
     */
    private static final String MOBILE_REGIX = "^[1][0-9]{10}$";
    /**
     * Allows an optional minus, an integer part that may be empty, and an optional fraction that
     * needs at least one digit after the dot. So ".5" matches but "5." does not, which is why the
     * converters append a 0 after a trailing dot.
     */
    private static final String MONEY_REGIX = "^-?((\\d+)|0|)(\\.(\\d+)$)?";
    /**
     * The star also accepts the empty string, so isNumeric("") is true, while signs and decimal
     * points make it false.
     */
    private static final String NUMER_REGIX = "[0-9]*";
    private static final String EMAIL_REGIX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    /**
     * Fourteen or seventeen digits plus one final digit, '*', 'x' or 'X', giving 15 or 18
     * characters in total.
     */
    private static final String ID_CARD_REGIX = "^(\\d{14}|\\d{17})(\\d|[\\*xX])$";
    /**
     * Prints exactly two decimals with an optional integer part, so 0.5 becomes ".50";
     * Double.valueOf still parses that back to 0.5.
     */
    private static final String YUAN_PATTERN = "#.00";

    /**
     * Only static members; instances cannot be created outside the class.
     */
    private Util() {
    }
    public static boolean checkEmail(String email) {
        boolean flag;
        try {
            // The 1 to 30 length limit is checked before the regex runs. A null email throws
            // NullPointerException, because only PatternSyntaxException is caught.
            if (email.length() < 1 || email.length() > 30) {
                return false;
            }
            String regex = EMAIL_REGIX;
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(email);
            flag = m.matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
        return flag;
    }

    /**
     * 校验身份证号码是否合法情况,并验证校验位是否正确
     *
     * @param idcard
     * @return
     */
    public static boolean checkIdCard(String idcard) {
        try {
            // $ 规定此字符必须为输入字串的最后一个字符
            if (idcard.length() == 15 || idcard.length() == 18) {
                Pattern p = Pattern.compile(ID_CARD_REGIX);
                Matcher m = p.matcher(idcard);
                if (m.matches()) {
                    // 15-character numbers pass on the pattern alone; only 18-character numbers
                    // also get their check character verified.
                    return idcard.length() == 15 || checkIdCheckbit(idcard);
                }
            }
            return false;
        } catch (PatternSyntaxException e) {
            return false;
        }

    }

    /**
     * 校验身份证号码的校验位是否正确
     *
     * @param idcard
     * @return
     */
    private static boolean checkIdCheckbit(String idcard) {
        // The first 17 characters are digits here because checkIdCard matched the pattern first.
        // Each is multiplied by its weight, and the sum modulo 11 picks the expected last
        // character; for a sum of 200, 200 % 11 = 2 gives "X".
        int[] id_coefficient = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String[] id_checkBit = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int result = 0;// 加权数之和
        for (int i = 0; i < idcard.length() - 1; i++) {
            result += Integer.valueOf(idcard.substring(i, i + 1)) * id_coefficient[i];
        }
        // 获取校验位
        String verify = id_checkBit[result % 11];
        // Case-insensitive comparison, so a lowercase 'x' is accepted as the check character.
        if (verify.equalsIgnoreCase(idcard.substring(idcard.length() - 1))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkMobile(String mobile) {
        boolean flag;
        try {
            if (mobile.length() != 11) {
                return false;
            } else {
                Pattern p = Pattern.compile(MOBILE_REGIX);
                Matcher m = p.matcher(mobile);
                flag = m.matches();
                return flag;
            }
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    private static boolean checkMoneyValid(String money) {
        // Null, empty and "null" strings are rejected before the regex, which would itself accept
        // an empty string.
        if (!checkString(money))
            return false;
        Pattern p = Pattern.compile(MONEY_REGIX);
        Matcher m = p.matcher(money);
        return m.matches();
    }

    // 判空
    public static boolean checkNull(Object... s) {
        for (Object str : s) {
            if (str == null)
                return true;
        }
        return false;
    }

    public static boolean checkString(String s) {
        // Treats the text "null" in any letter case, such as "NULL", as missing, just like null or
        // empty.
        if (s == null || s.length() == 0 || "null".equalsIgnoreCase(s))
            return false;
        else
            return true;
    }
    public static void chmod(String permission, String path) {
        try {
            // The process is only started: its exit status is not awaited or checked, and only
            // IOException from starting it is logged.
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    /****************************************************************************
     *** 去除分隔符 - , 如信用卡的分隔符
     *
     * @param s
     ****************************************************************************/
    private static String clearSeparator(String s) {
        try {
            if (TextUtils.isEmpty(s))
                return s;
            // Only '-' is removed; spaces and other separators stay.
            s = s.replace("-", "");
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return s;
    }

    /****************************************************************************
     *** 4 个数字左往右插入 1 个 - , 用作信用卡显示
     *
     * @param s
     ****************************************************************************/
    public static String creditSeparator(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return s;
            }
            // Existing dashes are stripped first, so formatting an already formatted number gives
            // the same result.
            String cleared = clearSeparator(s);
            StringBuilder sb = new StringBuilder(cleared);
            // (len - 1) / 4 avoids a trailing dash when the length is a multiple of 4. Each insert
            // position 4i + (i - 1) skips the dashes already added. For 16 digits the three dashes
            // land at 4, 9 and 14, giving "1234-5678-9012-3456".
            for (int i = 1; i <= (cleared.length() - 1) / 4; i++) {
                sb.insert((4 * i + (i - 1)), "-");
            }
            return sb.toString();
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return s;
        }
    }

    /****************************************************************************
     *** 公钥解密
     *
     * @param dataHex
     * @return
     ****************************************************************************/
    public static String decryptByPublicKey(String dataHex) {
        String retStr = null;
        try {
            // The hex input is decoded to bytes and decrypted with the key bytes returned by
            // ServerSetting.publicKeyHex for the given hex default. Any failure is logged and
            // leaves the result null.
            byte[] ret = RSACoder.decryptByPublicKey(EncodeUtil.hexStringToByte(dataHex), EncodeUtil.hexStringToByte(ServerSetting.publicKeyHex("30819F300D06092A864886F70D010101050003818D003081890281810084B13C5AF4370ECAAB4919EE840C9552534E28BE50B712CCF33EBCE25632A26E46B9EB5E13A2B6A0F5BF0162AFD835535DE3A826E387ADD482F1C715AC313CE4CE4CC8646669D06A65AF4C69BDA0BE3045CF77A54C4CB5869BE8F98461DD4428C9D34991E4FD8A9B9FDCEEF1B901F9272A94EB8547E28AA4212D13CB05B135C90203010001")));
            // Bytes are turned into text with the platform default charset.
            retStr = new String(ret);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return retStr;
    }

    public static String generateRandomString(int length) {
        // 44 characters; the bound passed to nextInt below must stay equal to this array's length.
        char[] charToUse = new char[]{'a', 'b', 'd', 'e', 'f', 'h', 'j', 'm', 'n', 'q', 'r', 't', 'u', 'v', 'w', 'x', 'g', 'y', 'z', 'A', 'B', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'T', 'Y', 'Q', 'R', '0', '2', '3', '4', '5', '6', '7', '8', '9'};

        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        int i = 0;
        while (i < length) {
            // nextInt(44) already returns 0 to 43, so the range check always passes and every loop
            // pass appends one character. A length of zero or less gives "".
            int chooseIndex = Math.abs(random.nextInt(44)); // 返回一个伪随机数，在 0 (包括) 和指定值 (不包括) 之间均匀分布的整数。
            if (chooseIndex >= 0 && chooseIndex < 44) {
                sb.append(charToUse[chooseIndex]);
                i++;
            }
        }

        return sb.toString();
    }

    public static String getDisplayPixels(Context context) {
        // Returns "width:height" in pixels, falling back to "720:1280" without a context.
        if (context == null) return "720:1280";
        return context.getResources().getDisplayMetrics().widthPixels + ":" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static File getFileFromSdCard(Context context, String filepath) {
        // The path is resolved under the app's internal files directory from getFilesDir; null is
        // returned when nothing exists there.
        File file = new File(context.getFilesDir(), filepath);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    public static String getFileMD5(String filePath) {
        File file = new File(filePath);
        try {
            if (file.exists()) {
                MessageDigest messageDigest;
                messageDigest = MessageDigest.getInstance("MD5");
                FileInputStream fis = new FileInputStream(file);
                // The file is read in 1 KB chunks, so large files are never loaded whole.
                byte[] buffer = new byte[1024];
                int length = -1;
                while ((length = fis.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, length);
                }
                fis.close();
                // BigInteger drops leading zero nibbles; a digest starting with byte 0x0A prints
                // 31 hex digits, so the loop pads back to 32. A missing file or an error gives
                // null.
                StringBuilder sb = new StringBuilder(new BigInteger(1, messageDigest.digest()).toString(16));
                while (sb.length() < 32) {
                    sb.insert(0, "0");
                }
                return sb.toString();
            } else {
                return null;
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return null;
    }

    public static String getMastkBankCardNumber(String cardNumber) {
        if (checkString(cardNumber)) {
            // Spaces are removed before masking. Inputs of six or fewer characters, or invalid per
            // checkString, are returned unchanged, spaces included.
            String cardnum = cardNumber.replaceAll(" ", "");
            if (cardnum.length() > 6) {
                // Keeps the first six and last four characters around six stars: "6222 0212 3456
                // 7890" becomes "622202******7890". With 7 to 9 characters the kept parts overlap,
                // e.g. "12345678" gives "123456******5678".
                String newnum = cardnum.substring(0, 6) + "******" + cardnum.substring(cardnum.length() - 4);
                cardNumber = newnum;
            }
        }
        return cardNumber;
    }

    /**
     * radix is the number of digits produced, not a number base; on any exception "" is returned.
     */
    public static String getNumRandom(int radix) {
        try {
            char[] str = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            StringBuilder sb = new StringBuilder();
            Random random = new SecureRandom();
            int i = 0;
            while (i < radix) {
                int chooseIndex = Math.abs(random.nextInt(10)); // 返回一个随机数，在 0 (包括) 和指定值 (不包括) 之间均匀分布的整数。
                if (chooseIndex >= 0 && chooseIndex < 10) {
                    sb.append(str[chooseIndex]);
                    i++;
                }
            }

            return sb.toString();
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return "";
        }
    }

    /**
     * radix is the output length; characters come from digits plus uppercase A to Z (36 symbols,
     * matching nextInt(36)).
     */
    public static String getRandom(int radix) {
        try {
            char[] str = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
            StringBuilder sb = new StringBuilder();
            Random random = new SecureRandom();
            int i = 0;
            while (i < radix) {
                int chooseIndex = Math.abs(random.nextInt(36)); // 返回一个随机数，在 0 (包括) 和指定值 (不包括) 之间均匀分布的整数。
                if (chooseIndex >= 0 && chooseIndex < 36) {
                    sb.append(str[chooseIndex]);
                    i++;
                }
            }

            return sb.toString();
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
            return "";
        }
    }

    public static String getRsaPubKey() {
        String pubMod1 = "55AF4E7E47DCE73F4C8617AB28AF156B4DF5C1EC04CDE869209715C4DBC9401D";
        String pubMod2 = "B84B424A2D7183D43CA94C3BABC9CD4A3830CF6BD5D2D58D4ECC4DB4CCADBB3A";
        String pubMod3 = "D2F704911E3761ED8C6F993B3230825EEA3FF38DC149C563CD72CDAC8F592629";
        String pubMod4 = "FE6E714CAC3E52DC15601221BBD8F5FA4B093CE96907D0B81735EDFA946418AA";
        // The first, second and fourth chunks are reversed character by character, while the third
        // is appended as written. The leading "" makes the + chain build a String from the
        // StringBuffers.
        return "" + new StringBuffer(pubMod1).reverse() + new StringBuffer(pubMod2).reverse() + pubMod3 + new StringBuffer(pubMod4).reverse();
    }

    public static String getTradeRandom() {
        try {
            // A millisecond timestamp followed by five random digits. If that is shorter than 18
            // characters, a fixed 28-digit string is returned instead.
            String ret = System.currentTimeMillis() + getNumRandom(5);
            if (ret.length() < 18) {
                ret = "3456789012345678901234567890";
            }
            return ret;
        } catch (Exception e) {
            // If building the timestamped value throws, 18 random digits are used, with the same
            // length fallback.
            String ret = getNumRandom(18);
            Log.INSTANCE.error(e, e.getMessage());
            if (ret.length() < 18) {
                ret = "3456789012345678901234567890";
            }
            return ret;
        }
    }
    /**
     * 获取设备上的应用信息
     * @param applicationContext
     * @return
     */
    public static String getUserAgent(Context applicationContext) {
        String packageName = applicationContext.getPackageName();
        String versionName = getVersionName(applicationContext);
        // A null version name is appended as the text "null".
        return System.getProperty("http.agent") + ", " + packageName + ", "
                + versionName + ", Brand: " + Build.BRAND + ",Model: " + Build.MODEL;
    }
    /**
     * 获取当前应用程序的版本号
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Throwable e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return versionName;
    }

    /**
     * 判断某个app是否安装
     *
     * @param ctx
     * @param pkgName
     * @return
     */
    public static boolean isAPPInstalled(Context ctx, String pkgName) {
        boolean installed = false;
        try {
            // getPackageInfo throws for an unknown package, and that exception is what yields
            // false.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                installed = true;
            } else {
                installed = false;
            }
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }

    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile(NUMER_REGIX);
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 判断SD卡是否可用
     *
     * @return
     */
    private static boolean isSdCardExist() {
        boolean exist;
        // True only for a fully mounted state; a read-only mount reports a different state and
        // gives false.
        exist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        return exist;
    }

    public static Bitmap rotate(Bitmap b, int degrees) {
        // Only in this case is the same bitmap returned without being recycled.
        if (degrees % 360 == 0) {
            return b;
        }
        // Width and height swap only for exactly 90 or 270. Other angles, such as -90, draw into a
        // canvas of the original size.
        boolean changeSize = degrees == 90 || degrees == 270;
        int targetWidth = b.getWidth();
        int targetHeight = b.getHeight();
        if (changeSize) {
            int temp = targetWidth;
            targetWidth = targetHeight;
            targetHeight = temp;
        }

        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, b.getConfig());
        Canvas canvas = new Canvas(targetBitmap);
        Matrix matrix = new Matrix();
        // The source is first shifted so its centre sits on the target's centre, then rotated
        // about that centre. For 100x200 at 90 degrees the target is 200x100, the shift is (50,
        // -50) and the pivot is (100, 50).
        matrix.preTranslate((targetWidth - b.getWidth()) / 2f, (targetHeight - b.getHeight()) / 2f);
        matrix.postRotate(degrees, targetBitmap.getWidth() / 2f, targetBitmap.getHeight() / 2f);
        canvas.drawBitmap(b, matrix, null);
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        b.recycle();
        return targetBitmap;
    }

    /**
     * 元转分
     *
     * @param yuan
     * @return
     */

    public static String toFenByYuan(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "";
        }
        double fen_ = 0L;
        double yuan_ = 0L;
        // "1,234.5" becomes "1234.5", then the two-decimal format gives "1234.50", and times 100
        // yields "123450".
        String target = yuan.replaceAll(",", "");
        if (target.startsWith("."))
            target = "0" + target;
        // The pattern needs a digit after the dot, so "5." is made "5.0".
        if (target.endsWith("."))
            target = target + "0";
        if (!checkMoneyValid(target))
            return "";
        yuan_ = Double.valueOf(target);
        DecimalFormat formater = new DecimalFormat(YUAN_PATTERN, DecimalFormatSymbols.getInstance(Locale.US));
        String result = formater.format(yuan_);
        yuan_ = Double.valueOf(result);
        // The product can miss a whole number slightly, e.g. 0.29 * 100 is 28.999999999999996,
        // which rint brings to 29.
        fen_ = yuan_ * 100;
        // 四舍五入到整数分, 避免浮点误差造成少一分
        return String.valueOf((int) Math.rint(fen_));
    }

    public static String toHex(Integer a) {
        // The low byte is kept and the upper 24 bits are set, so toHexString gives eight digits
        // and the last two are taken. 10 becomes "ffffff0a" and then "0A", while 300 keeps only
        // 0x2C and gives "2C".
        Integer hexInte = a & 0x000000FF | 0xFFFFFF00;
        String hexStr = Integer.toHexString(hexInte);
        hexStr = hexStr.substring(6);
        return hexStr.toUpperCase();
    }

    /**
     * 分转元,取两位小数
     *
     * @param fen
     * @return
     */
    public static String toYuanByFen(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "";
        }
        double yuan_;
        String target = fen.replace(",", "");
        if (target.startsWith("."))
            target = "0" + target;
        if (target.endsWith("."))
            target = target + "0";
        if (!checkMoneyValid(target))
            return "";
        yuan_ = Double.valueOf(target);
        // Converts from double, so the exact binary value is divided by 100 at scale 2 with
        // half-down rounding. "12345" gives "123.45", "5" gives "0.05", and "1.5" (0.015) gives
        // "0.01".
        BigDecimal b = new BigDecimal(yuan_);
        b = b.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
        return String.valueOf(b);
    }
}
