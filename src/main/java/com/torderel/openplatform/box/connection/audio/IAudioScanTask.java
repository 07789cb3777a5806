/*
 * A unit of scan work that takes no input and returns nothing.
 */
package com.torderel.openplatform.box.connection.audio;

public interface IAudioScanTask {

    void run();
}
