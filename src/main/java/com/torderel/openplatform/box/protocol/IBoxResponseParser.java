package com.torderel.openplatform.box.protocol;

/**
 * Turns the fields of one frame into a response, or returns null when the frame is not its kind.
 */
public interface IBoxResponseParser {
    BaseBoxResponse parser(int type, int cmd, int status, byte[] data);
}
