package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Frame layout of the audio-jack boxes: header 0x02, session counter, 2-byte big-endian data
 * length, data, 1-byte LRC, tail 0x40; six bytes beyond the data. The LRC is the XOR of the length
 * and data bytes. Packets collect across calls until whole frames are present, so one instance
 * serves one byte stream.
 */
public class LRCFramePackager implements IBoxFramePackager {
    private static final byte LRC_FRAME_HEADER = 0x02;
    private static final byte LRC_FRAME_TAIL = 0x40;
    private static final int OVERHEAD = 6;

    /** Shared by all instances, like the CRC16 frames' counter. */
    private static byte mFrameCount;
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

    private static byte lrc(byte[] bytes, int offset, int length) {
        byte lrc = 0;
        for (int i = offset; i < offset + length; i++) {
            lrc ^= bytes[i];
        }
        return lrc;
    }

    private static int dataLength(byte[] frame) {
        return ((frame[2] & 0xff) << 8) + (frame[3] & 0xff);
    }

    private boolean verifyFrame(byte[] frame) throws FrameException {
        if (frame == null || frame.length < OVERHEAD) {
            return false;
        }
        if (frame[0] != LRC_FRAME_HEADER) {
            throw new FrameTypeException("type");
        }
        if (dataLength(frame) + OVERHEAD != frame.length) {
            throw new FrameLengthException("length");
        }
        if (lrc(frame, 2, frame.length - 4) != frame[frame.length - 2]) {
            throw new FrameVerifyException("verify");
        }
        return true;
    }

    @Override
    public byte getFrameType() {
        return LRC_FRAME_HEADER;
    }

    @Override
    public byte[] packFrame(byte[] frameData) {
        if (frameData == null || frameData.length == 0) {
            return null;
        }
        byte[] frame = new byte[frameData.length + OVERHEAD];
        frame[0] = LRC_FRAME_HEADER;
        frame[1] = mFrameCount++;
        frame[2] = (byte) (frameData.length >> 8);
        frame[3] = (byte) frameData.length;
        System.arraycopy(frameData, 0, frame, 4, frameData.length);
        frame[frame.length - 2] = lrc(frame, 2, frameData.length + 2);
        frame[frame.length - 1] = LRC_FRAME_TAIL;
        return frame;
    }

    /**
     * Returns the data of every whole frame received so far, or null while a frame is incomplete.
     * Frames failing the LRC are logged and dropped. Bytes after the last whole frame stay
     * buffered when they start a new frame and are discarded otherwise.
     */
    @Override
    public byte[][] unPackFrame(byte[] bytes) throws FrameException {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        if (mBuffer.size() == 0 && bytes[0] != LRC_FRAME_HEADER) {
            throw new FrameTypeException("expect 0x02, but received " + Integer.toHexString(bytes[0] & 0xff));
        }
        mBuffer.write(bytes, 0, bytes.length);
        byte[] buffered = mBuffer.toByteArray();
        ArrayList<byte[]> frames = new ArrayList<>();
        int pos = 0;
        while (buffered.length - pos >= 4 && buffered[pos] == LRC_FRAME_HEADER) {
            int frameLength = (((buffered[pos + 2] & 0xff) << 8) + (buffered[pos + 3] & 0xff)) + OVERHEAD;
            if (buffered.length - pos < frameLength) {
                break;
            }
            byte[] frame = new byte[frameLength];
            System.arraycopy(buffered, pos, frame, 0, frameLength);
            pos += frameLength;
            try {
                if (verifyFrame(frame)) {
                    byte[] data = new byte[frameLength - OVERHEAD];
                    System.arraycopy(frame, 4, data, 0, data.length);
                    frames.add(data);
                }
            } catch (FrameVerifyException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
        mBuffer.reset();
        if (pos < buffered.length && buffered[pos] == LRC_FRAME_HEADER) {
            mBuffer.write(buffered, pos, buffered.length - pos);
        }
        if (frames.isEmpty()) {
            return null;
        }
        return frames.toArray(new byte[0][]);
    }

    @Override
    public byte getFrameSessionID(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("failed");
        }
        return frame[1];
    }

    @Override
    public int getFrameDataLength(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("LRC frame length");
        }
        return dataLength(frame);
    }

    @Override
    public byte[] getFrameVerify(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("LRC frame verify");
        }
        return new byte[]{frame[frame.length - 2]};
    }
}
