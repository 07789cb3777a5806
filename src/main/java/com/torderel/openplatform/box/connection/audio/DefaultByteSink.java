/*
 * Assembles bytes into frames. A frame is a head byte (0x02 or 0x03), one count byte, a big-endian
 * two-byte length, that many data bytes, a check field and a 0x40 end byte. The check field is one
 * byte after head 0x02 and two bytes after head 0x03. Every byte from the head onward is appended
 * to mCurrentFrame, and on a valid end the whole list is copied into a byte array and passed to
 * the IFrameEmitter. The check bytes are carried into the frame as received. States share
 * mCurrentFrame, mCurrentFrameDataSize and mFrameCheckState.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

import java.util.ArrayList;

/**
 * 默认的处理底层音频数据Byte接口的状态机
 * 
 * 用于将Byte信号,转换成标准的数据帧.
 *
 */
public class DefaultByteSink implements IByteSink {

    private IByteState mCurrentState;
    private IByteState mFrameHeadState;
    private IByteState mFrameCountState;
    private IByteState mFrameLenState;
    private IByteState mFrameDataState;
    private IByteState mFrameParityState;
    private IByteState mFrameCRC16State;
    private IByteState mFrameEndState;
    /**
     * Holds whichever check state the latest head byte selected; before any head arrives it is the
     * one-byte check.
     */
    private IByteState mFrameCheckState;

    private int mCurrentFrameDataSize = 0;
    private final ArrayList<Byte> mCurrentFrame = new ArrayList<Byte>();
    IFrameEmitter mAudioFrameHandler;

    public DefaultByteSink(IFrameEmitter handler) {
        mAudioFrameHandler = handler;
        mFrameHeadState = new FrameHeadState();
        mFrameCountState = new FrameCountState();
        mFrameLenState = new FrameLenState();
        mFrameDataState = new FrameDataState();
        mFrameParityState = new FrameLRCCheckState();
        mFrameCRC16State = new FrameCRC16CheckState();
        mFrameEndState = new FrameEndState();
        mFrameCheckState = mFrameParityState;

        setCurrentState(mFrameHeadState);
    }

    private void setCurrentState(IByteState state) {
        mCurrentState = state;
    }

    /**
     * Drops any partial frame and waits for a head again. mFrameCheckState is not touched here,
     * since the next head byte always sets it.
     */
    @Override
    public void init() {
        mCurrentFrame.clear();
        mCurrentFrameDataSize = 0;

        mFrameHeadState.init();
        mFrameCountState.init();
        mFrameLenState.init();
        mFrameDataState.init();
        mFrameParityState.init();
        mFrameCRC16State.init();
        mFrameEndState.init();

        setCurrentState(mFrameHeadState);

    }

    @Override
    public void receive(byte hex) throws AudioDriverByteException {
        mCurrentState.handle(hex);
    }

    /**
     * 数据处理的接口
     * 
     * 根据音频数据的特定顺序将数据转换成标准的数据帧.
     * 
     *
     */
    public interface IByteState {
        /**
         * 重置状态机的数据
         */
        void init();

        /**
         * 处理音频输入的Byte数据
         * 
         * @param hex 音频信号输入的byte数据
         * @throws AudioDriverByteException
         */
        void handle(byte hex) throws AudioDriverByteException;
    }

    // Frame Head
    public class FrameHeadState implements IByteState {

        private FrameHeadState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handle(byte hex) {
            // Every byte received in this state resets the frame, so bytes before a valid head are
            // discarded one at a time while the state stays put.
            mCurrentFrame.clear();
            mCurrentFrameDataSize = 0;

            switch (hex) {
            case 0x02:
                mFrameCheckState = mFrameParityState;

                setCurrentState(mFrameCountState);
                mCurrentFrame.add((byte) 0x02);
                Log.INSTANCE.verbose("get the head frame num: " + String.format("0x%02x", hex & 0xFF));
                break;
            case 0x03:
                mFrameCheckState = mFrameCRC16State;

                setCurrentState(mFrameCountState);
                mCurrentFrame.add((byte) 0x03);
                Log.INSTANCE.verbose("get the head frame num: " + String.format("0x%02x", hex & 0xFF));
                break;

            default:
                Log.INSTANCE.warn("Unsupported start byte: " + String.format("0x%02x", hex & 0xFF));
                break;
            }

        }

    }

    public class FrameCountState implements IByteState {

        private FrameCountState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handle(byte hex) {
            Log.INSTANCE.verbose("get the frame num: " + String.format("0x%02x", hex & 0xFF));
            setCurrentState(mFrameLenState);
            mCurrentFrame.add(hex);
        }

    }

    public class FrameLenState implements IByteState {

        private int mFrameLenSize = 0;

        private FrameLenState() {
        }

        @Override
        public void init() {
            mFrameLenSize = 0;

        }

        @Override
        public void handle(byte hex) {
            mFrameLenSize += 1;
            mCurrentFrame.add(hex);
            if (mFrameLenSize == 1) {
                mCurrentFrameDataSize = 0;
                // The high byte comes first; masking with 0xFF stops bytes above 0x7F from
                // sign-extending. For example, 0x01 then 0x2C gives 256 + 44 = 300 data bytes.
                mCurrentFrameDataSize = (hex & 0xFF) << 8;
                Log.INSTANCE.verbose("Frame Length byte hight is " + String.format("0x%02x", hex));
            } else if (mFrameLenSize == 2) {
                mCurrentFrameDataSize += hex & 0xFF;
                Log.INSTANCE.verbose("Frame Length byte low is " + String.format("0x%02x", hex));
                mFrameLenSize = 0;
                Log.INSTANCE.verbose("Current frame len = " + mCurrentFrameDataSize);
                // The data counter is reset for each frame. A declared length of zero skips the
                // data state and goes straight to the check field.
                mFrameDataState.init();
                setCurrentState(mCurrentFrameDataSize == 0 ? mFrameCheckState : mFrameDataState);
            }
        }

    }

    public class FrameDataState implements IByteState {

        private int mDataLen = 0;

        private FrameDataState() {
        }

        @Override
        public void init() {
            mDataLen = 0;
        }

        @Override
        public void handle(byte hex) {
            mDataLen += 1;
            mCurrentFrame.add(hex);
            Log.INSTANCE.debug("--- " + mDataLen + ": " + String.format("0x%02x", hex));
            // This state is entered only for lengths of 1 or more, so the counter reaches the
            // declared length exactly once.
            if (mDataLen == mCurrentFrameDataSize) {
                Log.INSTANCE.debug("Current data lenght: " + mDataLen);
                setCurrentState(mFrameCheckState);
            }
        }

    }

    public class FrameLRCCheckState implements IByteState {

        private FrameLRCCheckState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handle(byte hex) {
            setCurrentState(mFrameEndState);
            mCurrentFrame.add(hex);
        }

    }

    public class FrameCRC16CheckState implements IByteState {

        private int mByteLength = 0;

        private FrameCRC16CheckState() {
        }

        @Override
        public void init() {
            mByteLength = 0;

        }

        @Override
        public void handle(byte hex) {
            mByteLength += 1;
            mCurrentFrame.add(hex);

            // Exactly two check bytes are collected, and the counter is cleared for the next
            // frame.
            if (mByteLength == 2) {
                mByteLength = 0;
                setCurrentState(mFrameEndState);
            }
        }

    }

    public class FrameEndState implements IByteState {

        private FrameEndState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handle(byte hex) throws AudioDriverByteException {
            // Any other byte throws without changing state, so later bytes keep being tested as
            // end bytes until a 0x40 or init. In that case the frame is never delivered.
            if (hex == 0x40) {
                mCurrentFrame.add(hex);
                // Unboxes the list into a primitive array. A one-byte-check frame with length zero
                // is six bytes: 02, count, 00, 00, check, 40.
                Byte[] bytes = mCurrentFrame.toArray(new Byte[mCurrentFrame.size()]);
                byte[] frame = new byte[mCurrentFrame.size()];
                for (int i = 0; i < frame.length; i++)
                    frame[i] = bytes[i];
                mAudioFrameHandler.sendFrame(frame);
                // mCurrentFrame is not cleared here; the head state clears it when the next byte
                // arrives.
                setCurrentState(mFrameHeadState);
            } else {
                Log.INSTANCE.error("unexcepted Frame end: " + Byte.toString(hex));
                throw new AudioDriverByteException("unexcepted frame end: " + Byte.toString(hex));
            }
        }
    }

}
