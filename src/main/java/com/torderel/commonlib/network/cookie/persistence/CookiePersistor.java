/*
 * Defines the storage contract for OkHttp cookies: load every stored cookie, save or remove
 * batches, and wipe the store.
 */
package com.torderel.commonlib.network.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
