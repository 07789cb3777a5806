/*
 * Assembles bytes from a stream of bits with four states. Idle waits for a zero start bit, and
 * data shifts in eight bits with the earliest bit ending up least significant. Parity checks the
 * count of one data bits, and end hands the byte to the IByteEmitter before returning to idle. The
 * inner states share the outer mHex and mBitParity fields, and each receive call goes to whichever
 * state is current.
 */
package com.torderel.openplatform.box.connection.audio;

import com.torderel.commonlib.logger.Log;

/**
 * 默认的接口信号处理状态机
 * 
 * 用于处理电平信号到Byte的转换。处理顺序依次为:空闲位,数据位,校验位和结束位
 */
public class DefaultBitSink implements IBitSink {

    private IBitState mCurrentState;

    private IBitState mIdelBitState;
    private IBitState mDataBitState;
    private IBitState mParityBitState;
    private IBitState mEndBitState;

    // 奇校验位
    private int mBitParity = 0;
    // 音频数据16进制
    private short mHex = 0;
    // 处理音频数据接口
    private IByteEmitter mAudioByteHandler;

    /**
     * 初始化
     * 
     * @param handler 处理音频数据接口
     */
    public DefaultBitSink(IByteEmitter handler) {
        mAudioByteHandler = handler;
        mIdelBitState = new IdelBitState();
        mDataBitState = new DataBitState();
        mParityBitState = new ParityBitState();
        mEndBitState = new EndBitState();
        setCurrentState(mIdelBitState);
    }

    private void setCurrentState(IBitState state) {
        mCurrentState = state;
    }

    /**
     * Returns to idle and clears the parity count and partial byte, so any byte in progress is
     * dropped.
     */
    @Override
    public void init() {
        setCurrentState(mIdelBitState);
        mIdelBitState.init();
        mDataBitState.init();
        mParityBitState.init();
        mEndBitState.init();
        mBitParity = 0;
        mHex = 0;
    }

    @Override
    public void receiveBit0() throws AudioDriverBitParityException {
        mCurrentState.handleBit0();
    }

    @Override
    public void receiveBit1() throws AudioDriverBitParityException {
        mCurrentState.handleBit1();
    }

    public interface IBitState {
        /**
         * 重置状态数据
         */
        void init();

        /**
         * 处理数据为bit0
         * 
         * @throws AudioDriverBitParityException 抛出奇校验异常
         * @see AudioDriverBitParityException
         */
        void handleBit0() throws AudioDriverBitParityException;

        /**
         * 处理数据为bit1
         * 
         * @throws AudioDriverBitParityException 抛出奇校验异常
         * @see AudioDriverBitParityException
         */
        void handleBit1() throws AudioDriverBitParityException;
    }

    // 空闲
    public class IdelBitState implements IBitState {

        private IdelBitState() {
        }

        @Override
        public void init() {
        }

        @Override
        public void handleBit0() {
            // idel bit
            setCurrentState(mDataBitState);
        }

        /**
         * Ones seen while idle are ignored, so a line resting at one keeps waiting for a zero
         * start bit.
         */
        @Override
        public void handleBit1() {

        }

    }

    // 数据位
    public class DataBitState implements IBitState {

        private int mBitCount = 0;

        private DataBitState() {
        }

        @Override
        public void init() {
            mBitCount = 0;
        }

        @Override
        public void handleBit0() {
            // from low to high
            mBitCount += 1;
            // Each bit enters at bit 7 and shifts right, so after eight bits the first bit
            // received sits in bit 0. For example, 1 followed by seven zeros goes 0x80 to 0x40 and
            // on down to 0x01.
            mHex = (short) (mHex >> 1);
            checkBitCount();
        }

        @Override
        public void handleBit1() {
            // from low to high
            mBitCount += 1;

            int highbit = 0x01 << 7;
            mHex = (short) (mHex >> 1 | highbit);
            // Only one data bits are counted; the parity state reads the low bit of this count.
            mBitParity += 1;
            checkBitCount();
        }

        private void checkBitCount() {
            if (mBitCount == 8) {
                setCurrentState(mParityBitState);
                mBitCount = 0;
            }
        }
    }

    // 校验位
    public class ParityBitState implements IBitState {

        private ParityBitState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handleBit0() throws AudioDriverBitParityException {
            // A zero parity bit passes only after an even number of one data bits. With 3 ones it
            // fails: the byte is dropped, the machine returns to idle, and an exception is thrown.
            if ((mBitParity & 0x01) != 0) {
                Log.INSTANCE.warn("Failed to pass the Parity Bit check.");
                setCurrentState(mIdelBitState);
                mBitParity = 0;
                throw new AudioDriverBitParityException("bit parity");
            } else {
                setCurrentState(mEndBitState);
                mBitParity = 0;
            }
        }

        @Override
        public void handleBit1() throws AudioDriverBitParityException {
            // A one parity bit passes only after an odd number of one data bits, so in both cases
            // the parity bit must equal the count of ones modulo 2.
            if ((mBitParity & 0x01) != 1) {
                Log.INSTANCE.warn("Failed to pass the Parity Bit Check.");
                setCurrentState(mIdelBitState);
                mBitParity = 0;
                throw new AudioDriverBitParityException("bit parity");
            } else {
                setCurrentState(mEndBitState);
                mBitParity = 0;
            }
        }

    }

    // 结束符
    public class EndBitState implements IBitState {

        private EndBitState() {
        }

        @Override
        public void init() {

        }

        @Override
        public void handleBit0() {
            // A zero end bit is logged, but the byte is still delivered exactly as if the end bit
            // had been one.
            Log.INSTANCE.warn("The EndBit cannot be 0.");
            setCurrentState(mIdelBitState);
            handleBit1();
        }

        @Override
        public void handleBit1() {
            setCurrentState(mIdelBitState);
            // The cast keeps the low eight bits that were assembled, and the state is already idle
            // for the next start bit.
            mAudioByteHandler.sendByte((byte) mHex);
            mHex = 0;
        }

    }

}
