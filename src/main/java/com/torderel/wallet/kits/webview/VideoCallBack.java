package com.torderel.wallet.kits.webview;

/** Receives a page's chosen video. */
public interface VideoCallBack {
}
