/*
 * Frames and unframes CRC16 packets laid out as header 0x03, a rolling session byte, a big-endian
 * payload length, the payload, two check bytes and tail 0x40, so each frame is the payload length
 * plus 7 bytes. unPackFrame feeds each read to receiveFrame, which buffers chunks in mBufs until
 * the declared length has arrived. It then cuts complete frames from the front, re-buffers
 * leftover bytes as the start of the next frame, and returns only the payloads whose CRC checks
 * pass. Buffered chunks persist across calls, so the reads of one stream must reach one instance
 * in order.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.CRC16M;

import java.util.ArrayList;

public class CRC16FramePackager implements IBoxFramePackager {
    private static final byte CRC16_FRAME_HEADER = 0x03;
    private static final byte CRC16_FRAME_TAIL = 0x40;
    /**
     * Chunks of the frame being assembled; the first chunk always begins with the 0x03 header, and
     * the list is emptied each time a frame is cut from it.
     */
    private final ArrayList<byte[]> mBufs = new ArrayList<>();
    /**
     * Static, so every instance shares one counter; the byte wraps from 127 to -128.
     */
    private static byte mFrameCount;

    private int getBufsLength() {
        int sum = 0;
        for (byte[] bytes : mBufs) {
            sum += bytes.length;
        }
        return sum;
    }

    /**
     * Reads a position across the chunks as if they were joined: with chunks of 3 and 5 bytes, pos
     * 4 finds the running sum reach 8 in the second chunk and returns its index 5+4-8 = 1.
     */
    private byte getByte(int pos) throws ArrayIndexOutOfBoundsException {
        int sum = 0;
        for (final byte[] buf : mBufs) {
            sum += buf.length;
            if (sum >= (pos + 1)) {
                return buf[buf.length + pos - sum];
            }
        }
        throw new ArrayIndexOutOfBoundsException(pos);
    }


    /**
     * 接收到一个新的数据包放入缓冲区, 返回当前帧是否接收完成
     *
     * @param bytes 接收的一个新数据包
     * @return 数据包是否接收完成
     */
    private boolean receiveFrame(byte[] bytes) throws FrameTypeException {
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        Log.INSTANCE.info("received data is " + ByteUtils.byteArray2HexString(bytes));


        if (mBufs.size() == 0) {
            // Only the first chunk of a frame is checked; a rejected chunk is not buffered, and
            // its "expect" message lets callers skip logging it.
            if (bytes[0] != CRC16_FRAME_HEADER) {
                // 首包header验证失败
                throw new FrameTypeException("expect 0x03, but received " + Integer.toHexString(bytes[0] & 0xff));
            }
        }
        mBufs.add(bytes);
        // With fewer than four bytes buffered the length cannot be read yet, so getByte throws and
        // the frame counts as incomplete.
        try {
            // 获取帧数据的长度, 判断数据长度是否已经接收完
            return getFrameDataLength() + 1 + 2 + 3 + 1 <= getBufsLength();
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.INSTANCE.error(e, e.getMessage());
            return false;
        }
    }


    private boolean verifyFrame(byte[] frame) throws FrameVerifyException, FrameLengthException, FrameTypeException {
        if (frame == null || frame.length < 7) {
            return false;
        }
        if (frame[0] != CRC16_FRAME_HEADER) {
            throw new FrameTypeException("type");
        }
        if (!CRC16M.verifyCRC16Frame(frame)) {
            throw new FrameVerifyException("verify");
        }
        int frameLength = ((frame[2] & 0xff) << 8) + (frame[3] & 0xff);
        // Rechecks the declared length against the actual size: a length of 2 must give a 9-byte
        // frame.
        if (frameLength + 1 + 2 + 3 + 1 != frame.length) {
            throw new FrameLengthException("length");
        }
        return true;
    }


    @Override
    public byte getFrameType() {
        return CRC16_FRAME_HEADER;
    }

    @Override
    public int getFrameDataLength(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("CRC16 frame length");
        }
        return ((frame[2] & 0xff) << 8) + (frame[3] & 0xff);
    }

    @Override
    public byte getFrameSessionID(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("failed");
        }
        return frame[1];
    }

    @Override
    public byte[] getFrameVerify(byte[] frame) throws FrameException {
        if (!verifyFrame(frame)) {
            throw new FrameVerifyException("CRC16 frame verify");
        }
        byte[] verify = new byte[2];
        System.arraycopy(frame, frame.length - 3, verify, 0, 2);

        return verify;
    }

    @Override
    public byte[] packFrame(byte[] frameData) {
        if (frameData == null || frameData.length == 0) {
            return null;
        }
        byte[] temp = new byte[frameData.length + 2];
        System.arraycopy(frameData, 0, temp, 2, frameData.length);

        // The length prefix is placed ahead of the payload before CRC16M computes its check over
        // the combined bytes.
        byte frameLengthHigh = (byte) (frameData.length >> 8);
        byte frameLengthLow = (byte) frameData.length;
        temp[0] = frameLengthHigh;
        temp[1] = frameLengthLow;

        temp = CRC16M.appendCRC16Check(temp);
        byte[] packedFrame = new byte[temp.length + 1 + 2];
        packedFrame[0] = CRC16_FRAME_HEADER;
        // Each packed frame takes the next value of the shared counter as its session byte.
        packedFrame[1] = mFrameCount++;
        System.arraycopy(temp, 0, packedFrame, 2, temp.length);

        packedFrame[packedFrame.length - 1] = CRC16_FRAME_TAIL;
        return packedFrame;
    }

    @Override
    public byte[][] unPackFrame(byte[] bytes) throws FrameException {
        Log.INSTANCE.info("unPackFrame");
        boolean received = receiveFrame(bytes);
        if (!received) {
            Log.INSTANCE.debug("CRC16 frame unPackFrame return null.");
            return null;
        }
        final ArrayList<byte[]> frames = new ArrayList<>();
        final ArrayList<byte[]> resultFrames = new ArrayList<>();

        int copyPos;
        byte[] newFrame;
        byte[] lastBufs;
        do {
            int frameDataLength = getFrameDataLength();
            copyPos = 0;
            // Each pass copies the leading payload length plus 7 bytes across the chunks into one
            // frame.
            newFrame = new byte[frameDataLength + 1 + 2 + 3 + 1];
            for (byte[] buf : mBufs) {
                int copyLength = buf.length;
                if (newFrame.length < copyPos + buf.length) {
                    copyLength = newFrame.length - copyPos;
                }
                System.arraycopy(buf, 0, newFrame, copyPos, copyLength);
                copyPos += copyLength;
            }
            frames.add(newFrame);

            int bufsLength = getBufsLength();
            // Leftover bytes are taken from the end of the last chunk; for example, one 12-byte
            // read whose first frame declares length 2 leaves 12 - 2 - 7 = 3 bytes, copied from
            // index 9.
            if (bufsLength > newFrame.length) {
                lastBufs = mBufs.get(mBufs.size() - 1);
                mBufs.clear();
                byte[] temp = new byte[bufsLength - frameDataLength - 7];
                System.arraycopy(lastBufs, lastBufs.length - bufsLength + frameDataLength + 7, temp, 0, temp.length);
                bytes = temp;

                // An incomplete remainder stays buffered for the next call. A remainder not
                // starting with 0x03 is logged and dropped, and the frames split so far are
                // still returned.
                try {
                    // In that example three leftover bytes are too few to read a length, so the
                    // loop ends and they wait in mBufs for the next read.
                    received = receiveFrame(bytes);
                } catch (FrameTypeException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                    received = false;
                }
            } else {
                // Nothing is left over, so the buffer is emptied and the next read must start a
                // new frame.
                mBufs.clear();
                break;
            }
        } while (received);


        for (byte[] frame : frames) {
            try {
                if (verifyFrame(frame)) {
                    // The payload runs from offset 4 and leaves out the two check bytes and the
                    // tail; a frame that fails its CRC is logged and left out.
                    byte[] data = new byte[frame.length - 7];
                    System.arraycopy(frame, 4, data, 0, data.length);
                    resultFrames.add(data);
                }
            } catch (FrameVerifyException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }

        return resultFrames.toArray(new byte[resultFrames.size()][]);
    }

    /**
     * Reads the length from buffered offsets 2 and 3 without verifying anything, unlike the public
     * overload.
     */
    private int getFrameDataLength() throws ArrayIndexOutOfBoundsException {
        return ((getByte(2) & 0xff) << 8) + (getByte(3) & 0xff);
    }

}
