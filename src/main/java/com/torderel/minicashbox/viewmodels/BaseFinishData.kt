package com.torderel.minicashbox.viewmodels

/**
 * A finished business step, with the page that shows its result.
 */
class BaseFinishData(val bizResultUrl: String?)
