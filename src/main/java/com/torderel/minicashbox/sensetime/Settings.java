/*
 * Reads face liveness detection settings from SharedPreferences and maps their stored strings to
 * integer codes by comparing them with string resources. Difficulty comes from the default
 * preferences file, while the action sequence comes from a separate file named by
 * Constants.DETECTLIST.
 */
package com.torderel.minicashbox.sensetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torderel.minicashbox.R;

public enum Settings {
    INSTANCE;

    /**检测难度
     * 简单：1； 正常：2； 困难：3； 地狱：4.
     */
    public int getDifficulty(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The normal resource doubles as the default, so a missing key yields 2; a stored value
        // matching none of the four yields -1.
        String key = context.getString(R.string.normal);
        key = sp.getString(Constants.COMPLEXITY, key);
        if (context.getString(R.string.easy).equals(key)) {
            return 1;
        } else if (context.getString(R.string.normal).equals(key)) {
            return 2;
        } else if (context.getString(R.string.hard).equals(key)) {
            return 3;
        } else if (context.getString(R.string.hell).equals(key)) {
            return 4;
        }
        return -1;
    }

    /** 获取检测的动作组合
     * 眨眼： 0；张嘴： 1；摇头： 2：点头： 3
     */
    public int[] getSequencesInt(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.DETECTLIST, 0);
        String sequence = sp.getString(Constants.DETECTLIST, Constants.DEFAULTDETECTLIST);
        // Split on runs of whitespace; a token matching none of the four resources leaves that
        // slot at Java's default 0, the blink code.
        String[] sequences = sequence.split("\\s+");
        int[] seqInt = new int[sequences.length];
        for (int i = 0; i < seqInt.length; i++) {
            if (context.getString(R.string.blink).equals(sequences[i])) {
                seqInt[i] = 0;
            } else if (context.getString(R.string.mouth).equals(sequences[i])) {
                seqInt[i] = 1;
            } else if (context.getString(R.string.yaw).equals(sequences[i])) {
                seqInt[i] = 2;
            } else if (context.getString(R.string.nod).equals(sequences[i])) {
                seqInt[i] = 3;
            }
        }
        return seqInt;
    }
}
