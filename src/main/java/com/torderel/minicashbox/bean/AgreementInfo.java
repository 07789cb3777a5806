package com.torderel.minicashbox.bean;

import java.io.Serializable;

/**
 * One entry of the agreement list that the server sends before login.
 */
public class AgreementInfo implements Serializable {
}
