/*
 * Data record pairing a member id and a time value with a sign flag.
 */
package com.torderel.minicashbox.bean;

public class LoginAgreementData {
    public long memberId;
    public long time;
    public boolean isSign;
}
