/*
 * Holds only the SMSType enum, with the constants login and fourCheck.
 */
package com.torderel.minicashbox.http;

public class SMSRequest {

    public enum SMSType {
        login,
        fourCheck
    }

}
