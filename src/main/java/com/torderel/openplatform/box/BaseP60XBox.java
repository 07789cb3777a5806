/*
 * Sends card-reading, PIN and device-setup commands to the box, with each command's bytes built by
 * TordeRelProtocol or its extension and sent through the inherited write or writeWithoutRetry. The
 * constructor installs a CRC16 frame packager. The five methods that take a Function1 follow one
 * pattern. Each builds the command, registers a BoxConnectionListener on the connectivity manager
 * if one exists, and then writes the command. The listener parses every read, keeps only one
 * response type, posts each match to the callback on the Android main thread, and then unregisters
 * itself. Other methods only write and do not observe any reply.
 */
package com.torderel.openplatform.box;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.protocol.BaseBoxResponse;
import com.torderel.openplatform.box.protocol.CRC16FramePackager;
import com.torderel.openplatform.box.protocol.TordeRelProtocol;
import com.torderel.openplatform.box.protocol.TordeRelProtocolExtension;
import com.torderel.openplatform.box.protocol.RandomResponse;
import com.torderel.openplatform.box.protocol.response.OuterAuthResponse;
import com.torderel.openplatform.box.protocol.response.TusnMacResponse;
import com.torderel.openplatform.box.protocol.response.WriteDeviceInfoResponse;
import com.torderel.openplatform.box.protocol.response.WriteSnKeyResponse;
import com.torderel.openplatform.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Wires the magnetic-card, IC-card and PIN-pad operations to TordeRel protocol commands framed with
 * CRC16. Methods taking a Function1 register a one-shot listener for their reply.
 */
public abstract class BaseP60XBox extends BaseBox implements MagneticCardIO, ICCardIO, PinPadIO {

    /**
     * The packager is assigned to the inherited field at construction, so every instance of a
     * subclass starts with CRC16 framing.
     */
    public BaseP60XBox() {
        mFramePackager = new CRC16FramePackager();
    }

    @Override
    public void getICCardPan(String amount) {

    }

    @Override
    public void getMagneticCardPasswd() {
        // The Unit value returned by the private helper is discarded here.
        getMagneticCardPassword();
    }

    /**
     * The call is delegated to the private helper, which also logs the command as hex before
     * sending it.
     */
    @Override
    public void getICCardPasswd(String orderNo, boolean isOffLinePin) {
        getICCardPassword(orderNo, isOffLinePin);
    }

    @Override
    public void clearICCardReversalInfo() {
        write(TordeRelProtocol.clearReversalInfo());
    }

    @Override
    public void getICCardReversalInfo() {
        write(TordeRelProtocol.getICCardReversalInfo());
    }

    /**
     * The amount string is handed unchanged to the 55-domain command builder, and the command is
     * sent with writeWithoutRetry.
     */
    @Override
    public void getIcCard55Domain(String amount) {

        writeWithoutRetry(TordeRelProtocol.getICCard55Domain(amount));
    }

    /**
     * The failure is always logged, but a command reaches the box only for IC-card transactions,
     * so for a magnetic-card transaction this method has no effect on the device.
     */
    @Override
    public void transactionFailed(boolean isICCardTransaction) {
        Log.INSTANCE.info("交易失败 是否为ic卡 : " + isICCardTransaction);
        if (isICCardTransaction) {
            write(TordeRelProtocol.transactionFailed());
        }
    }

    @Override
    public void writeIcCardDcData(String dcData) {
        write(TordeRelProtocol.writeIcCardDcData(dcData));
    }

    /**
     * All five arguments go straight into the command builder. No listener is registered here, so
     * this method does not watch for the card data that comes back.
     */
    @Override
    public void readMagneticCard(String orderNo, String random, short trackType, String amount, int encryptMode) {
        writeWithoutRetry(TordeRelProtocol.readMagneticCard(orderNo, random, trackType, amount, encryptMode));
    }

    /**
     * Sends the TUSN MAC command and hands each TusnMacResponse from the first read that carries
     * one to callBack.
     * With no connectivity manager, the command is still written but callBack is never called.
     */
    @Override
    public void createCalcTusnMacCommand(String tusn, String cardNum, final Function1 callBack) {

        // The command bytes are built up front, but they are written only after the listener is in
        // place.
        byte[] command = TordeRelProtocolExtension.Companion.createCalcTusnMacCommand(tusn, cardNum);
        // The anonymous listener captures callBack. Connection events are ignored, and only onRead
        // drives the callback and the unregistration.
        BoxConnectionListener boxConnectionListener = new BoxConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed() {

            }

            @Override
            public void onRead(byte[] data) {
                BaseBoxResponse[] parsedResponses = null;
                // A parse failure is swallowed and leaves parsedResponses null. That read is
                // skipped, and callBack is not called for it.
                try {
                    parsedResponses = getBoxResponseParserFactory().parser(data);
                } catch (Exception ex) {

                }
                if(parsedResponses != null){

                    List<TusnMacResponse> mTusnMacResponse = new ArrayList<>();
                    for(BaseBoxResponse boxResponse : parsedResponses){
                        // The instanceof filter drops every other frame type from the same read.
                        // For example, a read that parses to [RandomResponse, TusnMacResponse]
                        // yields a list holding only the TusnMacResponse.
                        TusnMacResponse response = (boxResponse instanceof TusnMacResponse) ? (TusnMacResponse) boxResponse : null;
                        if(response != null){
                            mTusnMacResponse.add(response);
                        }
                    }

                    // callBack runs once per matching response through the Flowable chain with AndroidSchedulers.mainThread().
                    // Two matches give two calls, and zero matches give none.
                    for(TusnMacResponse response : mTusnMacResponse){
                        // Each match is upcast to BaseBoxResponse and emitted by its own Flowable,
                        // so callBack receives it as Object on the main thread, after onRead has
                        // already returned.
                        Flowable.just((BaseBoxResponse) response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object response) {
                                        callBack.invoke(response);
                                    }
                                });
                    }

                    // The listener removes itself after the first read that carries a
                    // TusnMacResponse, so a reply arriving in a later read is still seen.
                    if (!mTusnMacResponse.isEmpty() && getMConnectivityManager() != null) {
                        // Here `this` is the anonymous listener itself, so only this call's
                        // listener is removed, and any listeners registered by other pending calls
                        // stay active.
                        getMConnectivityManager().unRegisterBoxConnectionListener(this);
                    }
                }
            }
        };
        // Registering before the write means a reply that arrives right after the write can still
        // be caught by onRead.
        if (getMConnectivityManager() != null) {
            getMConnectivityManager().registerBoxConnectionListener(boxConnectionListener);
        }
        writeWithoutRetry(command);
    }

    /**
     * The orderNo and the offline-PIN flag together select the PIN command. The hex log shows
     * exactly which bytes were sent.
     */
    private void getICCardPassword(String orderNo, boolean isOffLinePin) {
        byte[] command = TordeRelProtocol.getICCardPassword(orderNo, isOffLinePin);
        Log.INSTANCE.info("BaseP60XBox getICCardPassword : " + ByteUtils.byteArray2HexString(command));
        writeWithoutRetry(command);
    }


    /**
     * Unit.INSTANCE is returned to match the Kotlin-style Function shape, and the caller ignores
     * it.
     */
    private Unit getMagneticCardPassword() {
        writeWithoutRetry(TordeRelProtocol.getMagCardPaswd());
        return Unit.INSTANCE;
    }

    /**
     * Same one-shot pattern as createCalcTusnMacCommand. Only WriteSnKeyResponse frames reach
     * callBack, and the listener is removed after the first read that carries one.
     */
    @Override
    public void writeSnKey(String snkValue, final Function1 callBack) {
        // The SN key value is encoded into the command by the protocol extension before any
        // listener is created.
        byte[] command = TordeRelProtocolExtension.Companion.writeSnKey(snkValue);
        BoxConnectionListener boxConnectionListener = new BoxConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed() {

            }

            @Override
            public void onRead(byte[] data) {
                BaseBoxResponse[] parsedResponses = null;
                try {
                    parsedResponses = getBoxResponseParserFactory().parser(data);
                } catch (Exception ex) {

                }
                // If a read parses to an empty array, nothing is collected, callBack is not
                // called, and the listener stays registered for the next read.
                if(parsedResponses != null){

                    List<WriteSnKeyResponse> mWriteSnKeyResponse = new ArrayList<>();
                    for(BaseBoxResponse boxResponse : parsedResponses){
                        // Suppose a writeDeviceInfo listener is also pending. A read holding one
                        // WriteSnKeyResponse is seen by both listeners, but only this one matches
                        // it, calls back, and unregisters.
                        WriteSnKeyResponse response = (boxResponse instanceof WriteSnKeyResponse) ? (WriteSnKeyResponse) boxResponse : null;
                        if(response != null){
                            mWriteSnKeyResponse.add(response);
                        }
                    }

                    for(WriteSnKeyResponse response : mWriteSnKeyResponse){
                        Flowable.just((BaseBoxResponse) response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object response) {
                                        callBack.invoke(response);
                                    }
                                });
                    }

                    if (!mWriteSnKeyResponse.isEmpty() && getMConnectivityManager() != null) {
                        getMConnectivityManager().unRegisterBoxConnectionListener(this);
                    }
                }
            }
        };
        if (getMConnectivityManager() != null) {
            getMConnectivityManager().registerBoxConnectionListener(boxConnectionListener);
        }
        writeWithoutRetry(command);
    }


    /**
     * The input goes to the 3DES authentication command builder. No listener is registered, so any
     * reply is handled outside this method.
     */
    @Override
    public void authBoxDevice(String input) {
        byte[] command = TordeRelProtocol.authBoxDeviceWith3DES(input);
        writeWithoutRetry(command);
    }

    @Override
    public void writeDeviceInfo(String pexPosInfo, final Function1 callBack) {
        // The device info string is encoded by the extension, and the listener then waits for a
        // WriteDeviceInfoResponse.
        byte[] command = TordeRelProtocolExtension.Companion.writeDeviceInfo(pexPosInfo);
        BoxConnectionListener boxConnectionListener = new BoxConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed() {

            }

            @Override
            public void onRead(byte[] data) {
                BaseBoxResponse[] parsedResponses = null;
                try {
                    parsedResponses = getBoxResponseParserFactory().parser(data);
                } catch (Exception ex) {

                }
                // A parse exception leaves parsedResponses null, so that read is skipped without
                // calling back or unregistering.
                if(parsedResponses != null){
                    List<WriteDeviceInfoResponse> mWriteDeviceInfoResponse = new ArrayList<>();
                    for(BaseBoxResponse boxResponse : parsedResponses){
                        WriteDeviceInfoResponse response = (boxResponse instanceof WriteDeviceInfoResponse) ? (WriteDeviceInfoResponse) boxResponse : null;
                        if(response != null){
                            mWriteDeviceInfoResponse.add(response);
                        }
                    }
                    for(WriteDeviceInfoResponse response : mWriteDeviceInfoResponse){
                        Flowable.just((BaseBoxResponse) response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object response) {
                                        callBack.invoke(response);
                                    }
                                });
                    }

                    // Unregistration needs at least one match in the current read. Reads with no
                    // matching frame leave the listener in place for later reads.
                    if (!mWriteDeviceInfoResponse.isEmpty() && getMConnectivityManager() != null) {
                        getMConnectivityManager().unRegisterBoxConnectionListener(this);
                    }
                }
            }
        };
        if (getMConnectivityManager() != null) {
            getMConnectivityManager().registerBoxConnectionListener(boxConnectionListener);
        }
        writeWithoutRetry(command);
    }


    /**
     * 外部认证
     */

    @Override
    public void outerAuth(String input, final Function1 callBack) {
        // The input is encoded into the external authentication command, and only
        // OuterAuthResponse frames reach callBack.
        byte[] command = TordeRelProtocolExtension.Companion.outerAuth( input);
        BoxConnectionListener boxConnectionListener = new BoxConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed() {

            }

            @Override
            public void onRead(byte[] data) {
                BaseBoxResponse[] parsedResponses = null;
                try {
                    parsedResponses = getBoxResponseParserFactory().parser(data);
                } catch (Exception ex) {

                }
                if(parsedResponses != null){
                    List<OuterAuthResponse> mOuterAuthResponse = new ArrayList<>();
                    for(BaseBoxResponse boxResponse : parsedResponses){
                        // With a read such as [RandomResponse, OuterAuthResponse], this list gets
                        // one entry, so callBack is invoked once and the listener then removes
                        // itself.
                        OuterAuthResponse response = (boxResponse instanceof OuterAuthResponse) ? (OuterAuthResponse) boxResponse : null;
                        if(response != null){
                            mOuterAuthResponse.add(response);
                        }
                    }

                    for(OuterAuthResponse response : mOuterAuthResponse){
                        Flowable.just((BaseBoxResponse) response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object response) {
                                        callBack.invoke(response);
                                    }
                                });
                    }

                    if (!mOuterAuthResponse.isEmpty() && getMConnectivityManager() != null) {
                        getMConnectivityManager().unRegisterBoxConnectionListener(this);
                    }
                }
            }
        };
        if (getMConnectivityManager() != null) {
            getMConnectivityManager().registerBoxConnectionListener(boxConnectionListener);
        }
        writeWithoutRetry(command);
    }

    @Override
    public void randomNumFromPos(int numLength, final Function1 callBack) {
        // numLength is passed to the extension's randomNum builder, and the listener forwards only
        // RandomResponse frames.
        byte[] command = TordeRelProtocolExtension.Companion.randomNum(numLength);
        BoxConnectionListener boxConnectionListener = new BoxConnectionListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed() {

            }

            @Override
            public void onRead(byte[] data) {
                BaseBoxResponse[] parsedResponses = null;
                try {
                    parsedResponses = getBoxResponseParserFactory().parser(data);
                } catch (Exception ex) {

                }
                if(parsedResponses != null){

                    List<RandomResponse> mRandomResponse = new ArrayList<>();
                    for(BaseBoxResponse boxResponse : parsedResponses){
                        RandomResponse response = (boxResponse instanceof RandomResponse) ? (RandomResponse) boxResponse : null;
                        if(response != null){
                            mRandomResponse.add(response);
                        }
                    }

                    // If one read carries two RandomResponse frames, callBack runs twice, in list
                    // order, each time on the main thread.
                    for(RandomResponse response : mRandomResponse){
                        Flowable.just((BaseBoxResponse) response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object response) {
                                        callBack.invoke(response);
                                    }
                                });
                    }

                    // The manager is checked for null again because the listener may have been
                    // registered before the manager went away, or never registered at all.
                    if (!mRandomResponse.isEmpty() && getMConnectivityManager() != null) {
                        getMConnectivityManager().unRegisterBoxConnectionListener(this);
                    }
                }
            }
        };
        if (getMConnectivityManager() != null) {
            getMConnectivityManager().registerBoxConnectionListener(boxConnectionListener);
        }
        writeWithoutRetry(command);
    }
}
