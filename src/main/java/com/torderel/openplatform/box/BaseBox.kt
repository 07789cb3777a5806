/*
 * Wraps a box device reached through a shared connectivity manager. Outgoing bytes are packed into
 * frames and then either sent through a retry policy or written directly. Every read from the
 * connection is parsed by a factory that holds a fixed set of response parsers. Each parsed
 * response goes first to the retry policy and then to the registered BoxResponseListeners, which
 * also receive connect and disconnect events. Subclasses supply the device commands, and the
 * generic writeWithoutRetry attaches a one-shot connection listener that delivers responses of one
 * type to a callback on the main thread.
 */
package com.torderel.openplatform.box

import com.torderel.commonlib.logger.Log
import com.torderel.openplatform.box.connection.BoxConnectionListener
import com.torderel.openplatform.box.connection.BoxConnectivityManager
import com.torderel.openplatform.box.protocol.BaseBoxResponse
import com.torderel.openplatform.box.protocol.BoxRegisterResponseParser
import com.torderel.openplatform.box.protocol.BoxResponseParserFactory
import com.torderel.openplatform.box.protocol.CommonErrorResponseParser
import com.torderel.openplatform.box.protocol.DeviceAuth3DESResponseParser
import com.torderel.openplatform.box.protocol.DeviceAuthRSAResponseParser
import com.torderel.openplatform.box.protocol.DeviceInfoResponseParser
import com.torderel.openplatform.box.protocol.FirmwareUpdateParser
import com.torderel.openplatform.box.protocol.FrameException
import com.torderel.openplatform.box.protocol.IBoxFramePackager
import com.torderel.openplatform.box.protocol.ICCardResponseParser
import com.torderel.openplatform.box.protocol.MagneticCardResponseParser
import com.torderel.openplatform.box.protocol.NullDataBoxResponseParser
import com.torderel.openplatform.box.protocol.PinPadResponseParser
import com.torderel.openplatform.box.protocol.RandomResponse
import com.torderel.openplatform.box.protocol.RandomResponseParser
import com.torderel.openplatform.box.protocol.UnExpectResponseParser
import com.torderel.openplatform.box.protocol.parser.OuterAuthParser
import com.torderel.openplatform.box.protocol.parser.TusnMacParser
import com.torderel.openplatform.box.protocol.parser.WriteDeviceInfoParser
import com.torderel.openplatform.box.protocol.parser.WriteSnKeyParser
import com.torderel.openplatform.box.protocol.response.OuterAuthResponse
import com.torderel.openplatform.box.protocol.response.TusnMacResponse
import com.torderel.openplatform.box.protocol.response.WriteDeviceInfoResponse
import com.torderel.openplatform.box.protocol.response.WriteSnKeyResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseBox {

    /**
     * Both fields are mutable and default to null, so an instance can be built empty and filled in
     * later.
     */
    data class FilterResponseParams(
            var type: Int? = null,
            var cmd: Int? = null
    )

    companion object {
        private val APPLICATION_CASH_TERMINAL = "03"
        private val APPLICATION_IC_TERMINAL = "02"
        const val APPLICATION_PAYMENT = "01"

        const val DEFAULT_ISSUER_CODE = "01"
        const val DEFAULT_LOCATION_ID = "0021"
    }

    /**
     * Manufacturer codes are two characters wide, the same width as the slice getManufactureID
     * takes from the UDID.
     */
    val MANUFACTURE_PAX = "03"
    @JvmField
    protected var connectivityManager: BoxConnectivityManager? = BoxConnectivityManager.getsInstance()
    /**
     * Declared lateinit, so it must not be read before init assigns it.
     */
    protected lateinit var mRetryPolicy: CmdRetryPolicy
    @JvmField
    protected var mFramePackager: IBoxFramePackager? = null
    @JvmField
    protected var mUDID: String? = null
    var mBoxResponseParserFactory: BoxResponseParserFactory = BoxResponseParserFactory()
    val MANUFACTURE_SUNYARD = "02"
    @JvmField
    protected val MANUFACTURE_TORDEREL = "01"
    private val mBoxResponseListeners = ArrayList<BoxResponseListener>()
    /**
     * The retry policy resends through this. It writes the bytes as given, so whatever the policy
     * holds must already be a packed frame.
     */
    private val mCmdRetry = CmdRetryPolicy.ICmdRetry { data -> connectivityManager?.write(data) }
    private val mBoxConnectionListener = object : BoxConnectionListener {
        override fun onDisconnected() {
            onBoxStateChanged(BoxState.BOX_DISCONNECTED)
        }

        override fun onConnected() {
            onBoxStateChanged(BoxState.BOX_CONNECTD)
        }

        override fun onConnectionFailed() {
            onBoxStateChanged(BoxState.BOX_DISCONNECTED)
        }

        // A parse failure is logged and drops the whole read, so none of its responses reach the
        // retry policy or the listeners.
        override fun onRead(data: ByteArray) {
            var responses: Array<BaseBoxResponse>? = null
            try {
                responses = mBoxResponseParserFactory.parser(data)
            } catch (e: Exception) {
                Log.error(e, e.message)
            }
            responses?.forEach { onBoxResponse(it) }
        }
    }

    private var uDID: String? = null

    /**
     * Runs after the property initializers above, so connectivityManager and
     * mBoxConnectionListener already exist here. The parsers are registered before the listener is
     * attached, so the first read already sees all of them.
     */
    init {
        mBoxResponseParserFactory.regisgerBoxResponseParser(CommonErrorResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(DeviceInfoResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(DeviceAuth3DESResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(DeviceAuthRSAResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(BoxRegisterResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(MagneticCardResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(PinPadResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(ICCardResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(RandomResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(FirmwareUpdateParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(WriteDeviceInfoParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(OuterAuthParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(WriteSnKeyParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(TusnMacParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(NullDataBoxResponseParser())
        mBoxResponseParserFactory.regisgerBoxResponseParser(UnExpectResponseParser())
        connectivityManager?.registerBoxConnectionListener(mBoxConnectionListener)
        mRetryPolicy = CmdRetryPolicy(2, 4000)
        mRetryPolicy.setRetryInterface(mCmdRetry)
    }

    /**
     * Hands a parsed response to the retry policy, then to every registered listener.
     */
    private fun onBoxResponse(response: BaseBoxResponse?) {
        response?.let {
            // The retry policy sees each response before any listener does.
            mRetryPolicy.receiveResponse(it)

            // Listeners are called while the lock is held, so a registration or removal from
            // another thread waits until delivery ends.
            synchronized(mBoxResponseListeners) {
                mBoxResponseListeners.forEach { it.onBoxResponse(response) }
            }
        }
    }

    private fun onBoxStateChanged(state: BoxState) {
        synchronized(mBoxResponseListeners) {
            mBoxResponseListeners.forEach { it.onBoxStateChanged(state) }
        }
    }

    /**
     * Reports the current state synchronously on the caller's thread, so a newly registered
     * listener can learn it without waiting for a connection event.
     */
    fun checkAllConnection() {
        Log.info("check all connection")
        if (isConnected)
            onBoxStateChanged(BoxState.BOX_CONNECTD)
        else
            onBoxStateChanged(BoxState.BOX_DISCONNECTED)
    }

    fun connectAll() {
        connectivityManager?.connectAll()
    }


    open fun destroy() {
        mBoxResponseListeners.clear()
        connectivityManager?.unRegisterBoxConnectionListener(mBoxConnectionListener)
        connectivityManager?.reset()
        mBoxResponseParserFactory.destroy()
    }

    fun disConnectAll() {
        connectivityManager?.disConnectAll()
    }

    /**
     * The UDID getters share one layout and need a UDID longer than 10 characters; otherwise each
     * returns an empty string, even at exactly 10. For "002101010312345", getLocalID gives "0021",
     * getIssuerID "01", getAppID "01", getManufactureID "03" and getSerialNumber "12345".
     */
    fun getAppID(): String {
        if (mUDID != null && mUDID!!.length > 10)
            return mUDID!!.substring(6, 8)
        return ""
    }

    fun getBoxResponseParserFactory(): BoxResponseParserFactory {
        return mBoxResponseParserFactory
    }

    /**
     * Replacing the factory drops the parsers registered in init, so the new one must carry its
     * own. Both connection listeners parse through this property.
     */
    fun setBoxResponseParserFactory(pBoxResponseParserFactory: BoxResponseParserFactory) {
        mBoxResponseParserFactory = pBoxResponseParserFactory
    }

    fun getFramePackager(): IBoxFramePackager? {
        return mFramePackager
    }

    fun setFramePackager(pFramePackager: IBoxFramePackager?) {
        mFramePackager = pFramePackager
    }

    fun getIssuerID(): String {
        if (mUDID != null && mUDID!!.length > 10)
            return mUDID!!.substring(4, 6)
        return ""
    }

    fun getLocalID(): String {
        if (mUDID != null && mUDID!!.length > 10)
            return mUDID!!.substring(0, 4)
        return ""
    }

    fun getMConnectivityManager(): BoxConnectivityManager? {
        return connectivityManager
    }

    /**
     * Only the reference changes. mBoxConnectionListener stays registered on the previous manager,
     * and the new manager gets no listener from here.
     */
    fun setMConnectivityManager(pMConnectivityManager: BoxConnectivityManager?) {
        connectivityManager = pMConnectivityManager
    }

    fun getManufactureID(): String {
        if (mUDID != null && mUDID!!.length > 10)
            return mUDID!!.substring(8, 10)
        return ""
    }

    fun getSerialNumber(): String {
        if (mUDID != null && mUDID!!.length > 10)
            return mUDID!!.substring(10)
        return ""
    }

    open fun getUDID(): String? {
        return mUDID
    }

    open fun setUDID(pUDID: String?) {
        mUDID = pUDID
    }

    /**
     * False when no manager is set; otherwise it is the manager's own flag.
     */
    val isConnected: Boolean
        get() = connectivityManager != null && connectivityManager!!.isConnected

    /**
     * Adding the same listener twice has no effect, so one listener does not receive an event
     * twice.
     */
    fun registerBoxResponseListener(pBoxResponseListener: BoxResponseListener) {
        synchronized(mBoxResponseListeners) {
            if (!mBoxResponseListeners.contains(pBoxResponseListener)) {
                mBoxResponseListeners.add(pBoxResponseListener)
            }
        }
    }

    abstract fun getBoxInfo()

    abstract fun authBoxDevice(authRandom: String)

    abstract fun register(workKeyMasterKey: String, masterKeyIndex: String)

    fun unRegisterBoxResponseListener(pBoxResponseListener: BoxResponseListener?) {
        synchronized(mBoxResponseListeners) {
            mBoxResponseListeners.remove(pBoxResponseListener)
        }
    }

    /**
     * A frame packager must be set first, since the !! throws when it is null. A FrameException
     * from packing is logged, and nothing is sent or queued for retry.
     */
    fun write(data: ByteArray) {
        try {
            mRetryPolicy.write(mFramePackager!!.packFrame(data))
        } catch (e: FrameException) {
            Log.error(e, e.message)
        }

    }

    /**
     * Sends the packed frame once with no retry. Unlike write, a FrameException from packing
     * reaches the caller. Replies still pass through mBoxConnectionListener, and so on to the
     * retry policy and the listeners.
     */
    fun writeWithoutRetry(pData: ByteArray) {
        val frame = getFramePackager()!!.packFrame(pData)
        getMConnectivityManager()?.write(frame)
    }

    /**
     * Writes without retry and hands the responses of type [T] of the first read that has any to
     * [callBack] on the main thread; the listener removes itself after that read.
     */
    inline fun <reified T : BaseBoxResponse> writeWithoutRetry(pData: ByteArray, noinline callBack: (T) -> Unit) {
        // Public inline code can reach only public members, so the getters are used instead of the
        // protected fields. The listener is attached before the write, so a fast reply is not
        // missed.
        getMConnectivityManager()?.registerBoxConnectionListener(object : BoxConnectionListener {
            override fun onDisconnected() {

            }

            override fun onConnected() {

            }

            override fun onConnectionFailed() {

            }

            override fun onRead(data: ByteArray) {
                var responses: Array<BaseBoxResponse>? = null
                try {
                    responses = getBoxResponseParserFactory().parser(data)
                } catch (e: Exception) {
                    // a read that can't be parsed delivers nothing
                }

                val baseBoxResponses = ArrayList<T>()
                // Filtering by T works at runtime only because T is reified in this inlined body.
                // Responses of other types are ignored here.
                responses?.forEach { if (it is T) baseBoxResponses.add(it) }

                baseBoxResponses.forEach {
                    // Each matching response gets its own single-item Flowable, so callBack runs
                    // once per response, later, on the main thread.
                    Flowable.just(it)
                        .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(WriteWithoutRetryDisposable<T>(callBack))

                }

                // Removed after the first read that held a T, so a reply split across reads, or
                // arriving after some other read, still reaches callBack.
                if (baseBoxResponses.isNotEmpty()) {
                    getMConnectivityManager()?.unRegisterBoxConnectionListener(this)
                }
            }
        })
        writeWithoutRetry(pData)
    }

    abstract fun writeSnKey(snKeyInfo: String?, callBack: (WriteSnKeyResponse) -> Unit)

    abstract fun createCalcTusnMacCommand(tusn: String?, cardNum: String?, callBack: (TusnMacResponse?) -> Unit)

    abstract fun writeDeviceInfo(deviceInfo: String?, callBack: (WriteDeviceInfoResponse) -> Unit)

    abstract fun outerAuth(authCode: String?, callBack: (OuterAuthResponse) -> Unit)

    abstract fun resetTerminal()

    abstract fun randomNumFromPos(randomLength: Int, callBack: (RandomResponse) -> Unit)
}
