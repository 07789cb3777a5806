package com.torderel.minicashbox.listener;

import android.content.Intent;

/**
 * Activity Result监听者
 * 为各fragment开放Activity Result 接口
 */

public interface OnActivityResultListener {
    /**
     * 在HostActivity中，基于requestCode的fragment,将Result的回调的过程传递过去
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data intent数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
