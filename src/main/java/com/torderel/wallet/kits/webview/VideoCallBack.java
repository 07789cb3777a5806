package com.torderel.wallet.kits.webview;

/** Receives a page's chosen video. No member is called yet. */
public interface VideoCallBack {
}
