package com.torderel.iboxpaywebview;

/** A screen that can show a web page in a panel over its lower part (openPartialWebView). */
public interface IShowBottomWebView {
    void showBottomWebView(String url, String title);
}
