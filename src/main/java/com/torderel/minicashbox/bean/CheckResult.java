/*
 * Holds a check outcome: whether a check is needed, its type, compared against the two type
 * constants, and a settlement type.
 */
package com.torderel.minicashbox.bean;

public final class CheckResult {
    public static final int TYPE_NEED_FOUR_ELEMENT = 2;
    public static final int TYPE_NEED_TAKE_CARD_PHOTO = 1;
    public static final Companion Companion = new Companion();
    public int checkType;
    public boolean needCheck;
    public String settleType;
    public static final class Companion{
        private Companion() {
        }
    }
}
