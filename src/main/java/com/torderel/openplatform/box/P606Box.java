/*
 * Drives one box device through a single shared instance. Each operation builds a command with
 * TordeRelProtocol or TordeRelProtocolExtension and passes it to the inherited write or
 * writeWithoutRetry, which send it over the connectivity manager's connection. Plain commands
 * return nothing here. Five callback operations register a temporary BoxConnectionListener before
 * sending, parse each read, pass responses of the expected type to the callback on the Android
 * main thread, then unregister. Firmware updates run prepareUpdate, then updating with serials 1,
 * 2, 3 and so on, and updating itself issues finishUpdate once the stream is exhausted.
 */
package com.torderel.openplatform.box;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.BoxConnectivityManager;
import com.torderel.openplatform.box.connection.bt.BtConnection;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import android.text.TextUtils;

/**
 * Instances come only from the private constructor through getInstance, so callers share one box
 * until destroy clears the cached reference.
 */
public final class P606Box extends BaseBox implements MagneticCardIO, ICCardIO, PinPadIO, FirmwareUpdateIO {
    public static final Companion Companion = new Companion(null);
    /**
     * Two-character marker that isP606Box and setUDID expect at index 10 and 11 of a serial number
     * or UDID.
     */
    private static final String PSM10BOX_SN_HEAD = "38";
    /**
     * Cached instance returned by getInstance; destroy sets it back to null so the next
     * getInstance builds a fresh box with a new frame packager and connection registration.
     */
    private static P606Box sInstance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the box on the first call and returns that same object on later calls until
         * destroy resets the cached field.
         */
        public final P606Box getInstance() {
            if (P606Box.sInstance == null) {
                P606Box.sInstance = new P606Box();
            }
            return P606Box.sInstance;
        }

        /**
         * Requires more than 12 characters, so 13 is the shortest serial accepted; for example a
         * 13-character serial whose characters at index 10 and 11 are "38" returns true, while
         * null or any 12-character serial returns false.
         */
        public final boolean isP606Box(String sn) {
            if (sn == null || sn.length() <= 12) {
                return false;
            }
            // Intrinsics.areEqual compares with equals and tolerates null; substring(10, 12) takes
            // exactly the characters at index 10 and 11.
            if (Intrinsics.areEqual(sn.substring(10, 12), PSM10BOX_SN_HEAD)) {
                return true;
            }
            return false;
        }

        public static void getInstance$annotations() {
        }
    }

    /**
     * Installs CRC16 framing and registers the shared Bluetooth connection both as a known
     * connection and as the default one; when the inherited connectivity manager is null this
     * registration is skipped entirely.
     */
    private P606Box() {
        mFramePackager = new CRC16FramePackager();
        BtConnection connection = BtConnection.getsInstance();
        BoxConnectivityManager boxConnectivityManager = this.connectivityManager;
        if (boxConnectivityManager != null) {
            boxConnectivityManager.addBoxConnection(connection);
            boxConnectivityManager.setDefaultConnection(connection);
        }
    }

    /**
     * The marker argument is ignored and construction goes through the private constructor.
     */
    public P606Box(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public void setUDID(String udid) {
        if (udid != null && udid.length() > 10) {
            // mUDID is replaced only when characters 8-9 equal MANUFACTURE_TORDEREL and characters
            // 10-11 equal "38". Any other value, null included, leaves the previous UDID
            // untouched.
            if (Intrinsics.areEqual(udid.substring(8, 10), MANUFACTURE_TORDEREL)) {
                if (Intrinsics.areEqual(udid.substring(10, 12), PSM10BOX_SN_HEAD)) {
                    this.mUDID = udid;
                }
            }
        }
    }

    /**
     * Static forwarder so callers can reach the singleton without going through Companion.
     */
    public static final P606Box getInstance() {
        return Companion.getInstance();
    }

    public static final boolean isP606Box(String sn) {
        return Companion.isP606Box(sn);
    }

    /**
     * Base teardown runs first, then the cached instance is dropped so getInstance cannot hand out
     * the destroyed object.
     */
    @Override
    public void destroy() {
        super.destroy();
        sInstance = null;
    }

    @Override
    public void getICCardPasswd(String orderNo, boolean isOffLinePin) {
        // The built frame is logged in hex before sending, so the exact bytes produced for this
        // order number and PIN mode appear in the log.
        byte[] iCCardPassword = TordeRelProtocol.getICCardPassword(orderNo, isOffLinePin);
        Log.INSTANCE.info("P606Box getICCardPasswd : " + ByteUtils.byteArray2HexString(iCCardPassword));
        write(iCCardPassword);
    }

    @Override
    public void getICCardPan(String random) {
    }

    @Override
    public void getIcCard55Domain(String amount) {
        // Sent with writeWithoutRetry, as are readMagneticCard and the callback commands, while
        // most other commands in this class go through write.
        writeWithoutRetry(TordeRelProtocol.getICCard55Domain(amount));
    }

    @Override
    public void writeIcCardDcData(String dcResult) {
        write(TordeRelProtocol.writeIcCardDcData(dcResult));
    }

    @Override
    public void clearICCardReversalInfo() {
        write(TordeRelProtocol.clearReversalInfo());
    }

    @Override
    public void getICCardReversalInfo() {
        write(TordeRelProtocol.getICCardReversalInfo());
    }

    @Override
    public void register(String workKeyMasterKey, String masterKeyIndex) {
        write(TordeRelProtocol.register(workKeyMasterKey, masterKeyIndex));
    }

    @Override
    public void readMagneticCard(String orderNo, String random, short trackType, String amount, int encryptMode) {
        writeWithoutRetry(TordeRelProtocol.readMagneticCard(orderNo, random, trackType, amount, encryptMode));
    }

    @Override
    public void getMagneticCardPasswd() {
        write(TordeRelProtocol.getMagCardPaswd());
    }

    @Override
    public void transactionFailed(boolean isICCardTransaction) {
    }

    @Override
    public void resetTerminal() {
        write(TordeRelProtocol.resetTerminal());
    }

    @Override
    public void prepareUpdate(int fileSize, byte firmwareType, CmdRetryPolicy.CmdSendListener listener, String deviceId) {
        // The listener is stored in the shared retry policy before the command is written;
        // updating stores its own listener again before every chunk and before finishUpdate, so
        // the most recent one replaces earlier ones.
        this.mRetryPolicy.setCmdSendListener(listener);
        write(TordeRelProtocol.prepareUpdate(firmwareType, fileSize));
    }

    /**
     * Sends one firmware chunk of up to 256 bytes, read from the stream's current position.
     * serial is 1-based, and the caller must pass consecutive serials on the same stream,
     * because the offset is computed here rather than sought. Returns the end offset of the chunk
     * sent, 0 once the stream is exhausted, and -1 for a null stream or an I/O error.
     */
    @Override
    public int updating(InputStream inputStream, int serial, byte firmwareType, CmdRetryPolicy.CmdSendListener listener) {
        if (inputStream == null) {
            return -1;
        }
        int result = -1;
        try {
            // Worked example: serial 3 gives previousSerial 2 and startPosition 512; a full
            // 256-byte read then returns 768, and a 100-byte tail returns 612.
            int previousSerial = serial - 1;
            int startPosition = 256 * previousSerial;
            byte[] buffer = new byte[256];
            // The logged end position assumes a full 256-byte chunk, so on a shorter final read it
            // is larger than the offset actually returned.
            Log.INSTANCE.debug("serial:" + serial + " start position:" + startPosition + " end position:" + (startPosition + 256), new Object[0]);
            // read can return fewer than 256 bytes; only the bytes read are copied into chunk, so
            // the command carries no trailing padding from the buffer.
            int read = inputStream.read(buffer);
            if (read > 0) {
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                this.mRetryPolicy.setCmdSendListener(listener);
                write(TordeRelProtocol.firmwareUpdating(serial, firmwareType, chunk));
                result = startPosition + read;
            } else {
                // With a non-empty buffer, InputStream.read returns -1 only at end of stream, so
                // this branch ends the update: the stream is closed and finishUpdate receives
                // previousSerial, the number of chunks already sent. A 600-byte file sends serials
                // 1 to 3 (256, 256 and 88 bytes), and serial 4 lands here and calls
                // finishUpdate(3).
                result = 0;
                inputStream.close();
                this.mRetryPolicy.setCmdSendListener(listener);
                finishUpdate(previousSerial, firmwareType);
            }
        } catch (IOException e) {
            // A failing read leaves result at -1 and writes no command for this serial.
            Log.INSTANCE.error(e, e.getMessage());
        }
        return result;
    }

    @Override
    public void finishUpdate(int chunkCount, byte firmwareType) {
        Log.INSTANCE.debug("更新完毕", new Object[0]);
        write(TordeRelProtocol.finishUpdate(chunkCount, firmwareType));
    }

    @Override
    public String getUDID() {
        return super.getUDID();
    }

    @Override
    public void getBoxInfo() {
        write(TordeRelProtocol.getBoxInfo());
    }

    @Override
    public void authBoxDevice(String authCode) {
        write(TordeRelProtocol.authBoxDeviceWith3DES(authCode));
    }

    @Override
    public void writeDeviceInfo(String data, final Function1 callBack) {
        // TextUtils.isEmpty also treats null as empty; for null or empty data no listener is
        // registered, nothing is sent and callBack is never called.
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }
        byte[] command = TordeRelProtocolExtension.Companion.writeDeviceInfo(data);
        // Each call creates its own listener, so overlapping calls each see and parse every read
        // until they unregister.
        final BoxConnectionListener listener = new BoxConnectionListener() {
            // Delivers the matching responses of the first read that has any, then stops listening
            @Override
            public void onRead(byte[] bytes) {
                BaseBoxResponse[] responses = null;
                try {
                    // A parsing exception is swallowed and leaves responses null, so that read is
                    // ignored and the listener stays registered for the next one.
                    responses = P606Box.this.getBoxResponseParserFactory().parser(bytes);
                } catch (Exception e) {
                }
                if (responses != null) {
                    ArrayList<WriteDeviceInfoResponse> matched = new ArrayList<>();
                    for (BaseBoxResponse response : responses) {
                        if (response instanceof WriteDeviceInfoResponse) {
                            matched.add((WriteDeviceInfoResponse) response);
                        }
                    }
                    // Every matching response in the read is delivered, each on
                    // AndroidSchedulers.mainThread(), so callBack may run several times or not at
                    // all.
                    for (WriteDeviceInfoResponse matchedResponse : matched) {
                        Flowable.just(matchedResponse).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> callBack.invoke(it));
                    }
                    // The listener is removed after the first read that holds a matching
                    // response, so a reply arriving in a later read still reaches callBack.
                    BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
                    if (!matched.isEmpty() && boxConnectivityManager != null) {
                        boxConnectivityManager.unRegisterBoxConnectionListener(this);
                    }
                }
            }

            // Connection events are not handled, so only an onRead that yields a matching response
            // removes this listener.
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed() {
            }

            @Override
            public void onDisconnected() {
            }
        };
        // The listener is registered before the command is written so that a reply arriving right
        // after sending is seen; without a connectivity manager the command is still sent but
        // callBack can never run.
        BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
        if (boxConnectivityManager != null) {
            boxConnectivityManager.registerBoxConnectionListener(listener);
        }
        writeWithoutRetry(command);
    }

    @Override
    public void outerAuth(String data, final Function1 callBack) {
        // Same guard as writeDeviceInfo: null or empty data returns before anything is registered
        // or sent.
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }
        byte[] command = TordeRelProtocolExtension.Companion.outerAuth(data);
        final BoxConnectionListener listener = new BoxConnectionListener() {
            // Delivers the matching responses of the first read that has any, then stops listening
            @Override
            public void onRead(byte[] bytes) {
                BaseBoxResponse[] responses = null;
                try {
                    responses = P606Box.this.getBoxResponseParserFactory().parser(bytes);
                } catch (Exception e) {
                }
                if (responses != null) {
                    // Only OuterAuthResponse instances are collected; responses of other types
                    // parsed from the same read are ignored by this listener.
                    ArrayList<OuterAuthResponse> matched = new ArrayList<>();
                    for (BaseBoxResponse response : responses) {
                        if (response instanceof OuterAuthResponse) {
                            matched.add((OuterAuthResponse) response);
                        }
                    }
                    for (OuterAuthResponse matchedResponse : matched) {
                        Flowable.just(matchedResponse).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> callBack.invoke(it));
                    }
                    // Unregisters only after at least one OuterAuthResponse has been handed to
                    // callBack; reads without one keep the listener active.
                    BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
                    if (!matched.isEmpty() && boxConnectivityManager != null) {
                        boxConnectivityManager.unRegisterBoxConnectionListener(this);
                    }
                }
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed() {
            }

            @Override
            public void onDisconnected() {
            }
        };
        // Registering before writeWithoutRetry means the listener is already in place when the
        // first reply can arrive.
        BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
        if (boxConnectivityManager != null) {
            boxConnectivityManager.registerBoxConnectionListener(listener);
        }
        writeWithoutRetry(command);
    }

    @Override
    public void writeSnKey(String data, final Function1 callBack) {
        // Null or empty data returns early, so no listener is registered and callBack is never
        // invoked.
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }
        byte[] command = TordeRelProtocolExtension.Companion.writeSnKey(data);
        final BoxConnectionListener listener = new BoxConnectionListener() {
            // Delivers the matching responses of the first read that has any, then stops listening
            @Override
            public void onRead(byte[] bytes) {
                BaseBoxResponse[] responses = null;
                try {
                    responses = P606Box.this.getBoxResponseParserFactory().parser(bytes);
                } catch (Exception e) {
                }
                if (responses != null) {
                    // Only WriteSnKeyResponse instances are delivered; a read holding several of
                    // them invokes callBack once for each.
                    ArrayList<WriteSnKeyResponse> matched = new ArrayList<>();
                    for (BaseBoxResponse response : responses) {
                        if (response instanceof WriteSnKeyResponse) {
                            matched.add((WriteSnKeyResponse) response);
                        }
                    }
                    for (WriteSnKeyResponse matchedResponse : matched) {
                        Flowable.just(matchedResponse).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> callBack.invoke(it));
                    }
                    BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
                    if (!matched.isEmpty() && boxConnectivityManager != null) {
                        boxConnectivityManager.unRegisterBoxConnectionListener(this);
                    }
                }
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed() {
            }

            @Override
            public void onDisconnected() {
            }
        };
        // Without a connectivity manager the listener is not registered, yet the command below is
        // still sent.
        BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
        if (boxConnectivityManager != null) {
            boxConnectivityManager.registerBoxConnectionListener(listener);
        }
        writeWithoutRetry(command);
    }

    @Override
    public void randomNumFromPos(int length, final Function1 callBack) {
        // length is not checked here and goes straight into the command builder; unlike the other
        // callback operations there is no early return, so every call registers a listener and
        // sends a command.
        byte[] command = TordeRelProtocolExtension.Companion.randomNum(length);
        final BoxConnectionListener listener = new BoxConnectionListener() {
            // Delivers the matching responses of the first read that has any, then stops listening
            @Override
            public void onRead(byte[] bytes) {
                BaseBoxResponse[] responses = null;
                try {
                    responses = P606Box.this.getBoxResponseParserFactory().parser(bytes);
                } catch (Exception e) {
                }
                if (responses != null) {
                    // Only RandomResponse instances are collected from the parsed read and handed
                    // to callBack.
                    ArrayList<RandomResponse> matched = new ArrayList<>();
                    for (BaseBoxResponse response : responses) {
                        if (response instanceof RandomResponse) {
                            matched.add((RandomResponse) response);
                        }
                    }
                    for (RandomResponse matchedResponse : matched) {
                        Flowable.just(matchedResponse).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> callBack.invoke(it));
                    }
                    BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
                    // Once a read has yielded a RandomResponse the listener removes itself, so
                    // later random replies reach only listeners from other calls.
                    if (!matched.isEmpty() && boxConnectivityManager != null) {
                        boxConnectivityManager.unRegisterBoxConnectionListener(this);
                    }
                }
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed() {
            }

            @Override
            public void onDisconnected() {
            }
        };
        BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
        if (boxConnectivityManager != null) {
            boxConnectivityManager.registerBoxConnectionListener(listener);
        }
        writeWithoutRetry(command);
    }

    @Override
    public void createCalcTusnMacCommand(String tusn, String cardNum, final Function1 callBack) {
        // Both tusn and cardNum must be non-empty; otherwise nothing is sent and callBack is
        // never called.
        if (tusn == null || TextUtils.isEmpty(tusn)) {
            return;
        }
        if (cardNum == null || TextUtils.isEmpty(cardNum)) {
            return;
        }
        // The command is built only after both checks above pass, and it carries both tusn and
        // cardNum.
        byte[] command = TordeRelProtocolExtension.Companion.createCalcTusnMacCommand(tusn, cardNum);
        final BoxConnectionListener listener = new BoxConnectionListener() {
            // Delivers the matching responses of the first read that has any, then stops listening
            @Override
            public void onRead(byte[] bytes) {
                BaseBoxResponse[] responses = null;
                try {
                    responses = P606Box.this.getBoxResponseParserFactory().parser(bytes);
                } catch (Exception e) {
                }
                if (responses != null) {
                    // Only TusnMacResponse instances are collected; each one found in the read
                    // produces its own callBack invocation on the main thread.
                    ArrayList<TusnMacResponse> matched = new ArrayList<>();
                    for (BaseBoxResponse response : responses) {
                        if (response instanceof TusnMacResponse) {
                            matched.add((TusnMacResponse) response);
                        }
                    }
                    for (TusnMacResponse matchedResponse : matched) {
                        Flowable.just(matchedResponse).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> callBack.invoke(it));
                    }
                    BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
                    if (!matched.isEmpty() && boxConnectivityManager != null) {
                        boxConnectivityManager.unRegisterBoxConnectionListener(this);
                    }
                }
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectionFailed() {
            }

            @Override
            public void onDisconnected() {
            }
        };
        // The listener is registered before the command is sent; if the connectivity manager is
        // null the command still goes out but no reply can reach callBack.
        BoxConnectivityManager boxConnectivityManager = getMConnectivityManager();
        if (boxConnectivityManager != null) {
            boxConnectivityManager.registerBoxConnectionListener(listener);
        }
        writeWithoutRetry(command);
    }
}
