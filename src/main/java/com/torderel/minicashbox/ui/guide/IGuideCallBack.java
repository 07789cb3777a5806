/*
 * Callback through which a guide page moves on to its next step.
 */
package com.torderel.minicashbox.ui.guide;

/**
 * 引导页
 */
public interface IGuideCallBack {
    void continueNextStep();
}
