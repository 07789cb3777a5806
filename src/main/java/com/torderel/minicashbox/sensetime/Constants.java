/*
 * String constants naming the liveness preferences file, the difficulty key and the default action
 * order.
 */
package com.torderel.minicashbox.sensetime;

public class Constants {
    //SharedPreferences文件名
    public static final String DETECTLIST = "detectList";

    //Key
    public static final String COMPLEXITY = "comlexity";

    //默认检测顺序
    public static final String DEFAULTDETECTLIST = "BLINK MOUTH NOD YAW";
}
