/*
 * Tries a list of frame packagers in turn on raw received bytes, either to split them into frames
 * or to read a frame's session id, and returns the first packager's answer. LRC is tried before
 * CRC16. A packager may keep partial input between calls, so this order decides which packager
 * buffers a given read.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;

import java.util.ArrayList;

public class BoxFramePackagerUtils {

    private final ArrayList<IBoxFramePackager> mFramePackagers = new ArrayList<>();

    public BoxFramePackagerUtils() {
        mFramePackagers.add(new LRCFramePackager());
        mFramePackagers.add(new CRC16FramePackager());
    }

    public byte getSessionId(byte[] data) throws FrameException {
        byte sessionId = 0;
        for (IBoxFramePackager boxFramePackager : mFramePackagers) {
            try {
                sessionId = boxFramePackager.getFrameSessionID(data);
                break;
            } catch (FrameTypeException e) {
                // A message of exactly "type" marks a header mismatch and is not logged; if every
                // packager rejects the type, 0 is returned.
                if (!"type".equals(e.getMessage())) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }
        return sessionId;
    }

    public byte[][] unPackFrame(byte[] receiveData) {
        if (receiveData == null || receiveData.length == 0) {
            return null;
        }
        for (IBoxFramePackager framePackager : mFramePackagers) {
            byte[][] bytes = null;
            try {
                bytes = framePackager.unPackFrame(receiveData);
            } catch (FrameTypeException e) {
                // FrameTypeException可能是因为类型不匹配抛出的异常，所以要吃掉
                String message = e.getMessage();
                // Header mismatches, whose message contains "expect", are skipped quietly; other
                // frame errors are logged and the next packager is tried.
                if (null != message && !message.contains("expect")) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            } catch (FrameException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            if (bytes != null) {
                return bytes;
            }
        }
        return null;
    }

}
