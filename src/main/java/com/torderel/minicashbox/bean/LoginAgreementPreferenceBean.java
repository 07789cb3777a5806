/*
 * Wraps a list of LoginAgreementData records in one object.
 */
package com.torderel.minicashbox.bean;

import java.util.List;

public class LoginAgreementPreferenceBean {
    public List<LoginAgreementData> dataList;
}
