/*
 * Callbacks for jack plug, unplug and recorder start failures.
 */
package com.torderel.openplatform.box.connection.audio;

public interface AudioJackEventListener {
    void onJackPlugged();
    void onJackUnplugged();
    void onError(String errorMsg);
}
