/*
 * Lists the UriHandler classes this registry offers, returning them from registHandlers as classes
 * rather than instances.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.UriHandlerRegistry;

public class TordeRelWebViewHandlerStore extends UriHandlerRegistry {


    public TordeRelWebViewHandlerStore(Application application) {
        super(application);
    }

    @Override
    public <T extends UriHandler> Class<T>[] registHandlers() {
        //noinspection unchecked
        return new Class[]{
                CreateWebViewHandler.class
                , CloseWebViewHandler.class
                , NavigationSetHandler.class

                , StorageSetHandler.class
                , StorageGetHandler.class

                , CreateWebViewProxyHandler.class
                , CloseWebViewProxyHandler.class

                , AlertProxyHandler.class
                , ProgressDialogProxyHandler.class
                , NavigationTitleSetProxyHandler.class
                , StorageSetProxyHandler.class
                , StorageGetProxyHandler.class
                , StoragRemoveProxyHandler.class
                , NavigationBackProxyHandler.class
                , NavigationAllProxyHandler.class
                , NavigationMenuProxyHandler.class
                , SysChoiceImageHandler.class
                , OpenInnerBrowserHandler.class
                , ClipBoardHandler.class
                , SysRunTimeHandler.class
                , WebViewBackHandler.class
                , WeChatPaySetReferHandler.class
                , SysChoiceVideoHandler.class
        };
    }

}
