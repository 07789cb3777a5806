/*
 * Turns raw reads into response objects. parser buffers each read and has a frame packager split
 * out complete frame payloads. It then recovers each payload's session byte from the buffered raw
 * bytes, decodes the payload's own five-byte header and asks the registered response parsers to
 * build the object. CRC16 is tried before LRC, and the CRC16 packager keeps partial frames between
 * calls. When a read completes nothing, unPackFrame, and so parser, throws FrameNullException
 * before mReceivedData is reset, so the next read is searched together with the earlier ones.
 */
package com.torderel.openplatform.box.protocol;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.util.ArrayUtil;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.Constants;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class BoxResponseParserFactory {
    private final ArrayList<IBoxResponseParser> mBoxResponseParsers = new ArrayList<>();
    /**
     * Owned by this factory, so its CRC16 buffer is separate from the one in any other packager
     * list.
     */
    private final ArrayList<IBoxFramePackager> mFramePackagers = new ArrayList<>();
    /**
     * The reads since the last one that completed frames, so a frame split over several reads is
     * found with the session of its first read.
     */
    private final ByteArrayOutputStream mReceivedData = new ByteArrayOutputStream();


    public BoxResponseParserFactory() {
        mFramePackagers.add(new CRC16FramePackager());
        mFramePackagers.add(new LRCFramePackager());
    }

    /**
     * parse a single frame
     *
     * @param frame frame
     * @return parsed response
     */
    private BaseBoxResponse parserFrame(byte[] frame, byte sessionByte) {
        BaseBoxResponse baseBoxResponse = null;
        if (frame == null || frame.length == 0) {
            return null;
        }

        // Masks to 0..255; for example, byte 0xF0 gives 240 rather than -16.
        int session = 0x00FF & sessionByte;
        int type;
        int cmd;
        int status;
        int dataLength; //不含STANDARD GPF的前5位TYPE,CMD,STATUS,LEN,LEN  只含真正的数据包长度
        try {
            type = Integer.parseInt(ByteUtils.toHex(Integer.valueOf(frame[0])), 16);
            cmd = Integer.parseInt(ByteUtils.toHex(Integer.valueOf(frame[1])), 16);
            status = Integer.parseInt(ByteUtils.toHex(Integer.valueOf(frame[2])), 16);

            // Big-endian length from bytes 3 and 4: 0x01 0x02 gives 258.
            dataLength = ((frame[3] & 0xff) << 8) + (frame[4] & 0xff);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A payload under five bytes cannot hold the header, so it is dropped by returning
            // null.
            Log.INSTANCE.error(e, e.getMessage());
            return null;
        }
        if (Constants.DEBUG) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("蓝牙接收到的数据", ByteUtils.byteArray2HexStringWithSpace(frame));
            jsonObject.addProperty("session", sessionByte);
            jsonObject.addProperty("TYPE", ByteUtils.toHex(Integer.valueOf(type)));
            jsonObject.addProperty("CMD", ByteUtils.toHex(Integer.valueOf(cmd)));
            jsonObject.addProperty("STATUS", ByteUtils.toHex(Integer.valueOf(status)));
            jsonObject.addProperty("数据长度", dataLength);
            Log.INSTANCE.debug(GsonUtils.Companion.toPrintJson(jsonObject));
        }


        // 数据包标准GPF的length + 5 大于数据包总长度 那么就是出现表达的结构与实际结构不匹配的情况
        if (frame.length < dataLength + 5) {
            // For example, a 7-byte payload that declares length 4 needs 9 bytes, so it becomes an
            // error response with status 99 and no parser is consulted.
            Log.INSTANCE.error("Frame Data Length is larger than the frame");
            BaseBoxResponse framError = new BaseBoxResponse();
            framError.session = session;
            framError.type = type;
            framError.cmd = cmd;
            framError.status = 99;
            return framError;
        }

        byte[] data = new byte[dataLength];
        try {
            // 此处直接将真正的数据包截取出来
            // 0--> TYPE  1--> CMD   2--> STATUS  3--(1)--> LENGTH     4--(1)--> LENGTH   5-->dat1  6--> data2 ...  dataLength-1 -->dat(n-1)
            System.arraycopy(frame, 5, data, 0, dataLength);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        // Parsers are asked in registration order and the first non-null result wins; if none
        // matches, the frame yields null and parser drops it.
        synchronized (mBoxResponseParsers) {
            for (IBoxResponseParser parser : mBoxResponseParsers) {
                baseBoxResponse = parser.parser(type, cmd, status, data);
                if (baseBoxResponse != null) {
                    break;
                }
            }
        }
        if (baseBoxResponse != null) {
            baseBoxResponse.session = session;
        }

        return baseBoxResponse;
    }


    public void destroy() {
        synchronized (mBoxResponseParsers) {
            mBoxResponseParsers.clear();
        }

    }


    /**
     * 解析收到数据中的所有帧
     *
     * @param data receive data
     * @return BaseBoxResponse[] length, not including null
     */
    public BaseBoxResponse[] parser(byte[] data) throws Exception {
        if (data != null) {
            mReceivedData.write(data, 0, data.length);
        }
        // Only the current read is handed to the packagers, which do their own buffering; the
        // accumulated bytes serve only to locate session bytes.
        final byte[][] bytes = unPackFrame(data);
        final byte[] received = mReceivedData.toByteArray();
        mReceivedData.reset();
        ArrayList<BaseBoxResponse> parserResults = new ArrayList<>();
        // Starts at 1 and carries over between frames, so a payload not found in received reuses
        // the previous frame's session index.
        int sessionIndex = 1;
        for (byte[] b : bytes) {
            // The session byte is found by locating the payload inside the reads received since
            // the last frames. In a CRC16 frame the payload starts at offset 4 and the session
            // sits at offset 1, three bytes earlier.
            int frameBgnIndex = ArrayUtil.findArray(received, b);
            if (frameBgnIndex != -1) {
                // session在帧头的前三个字节
                sessionIndex = frameBgnIndex - 3;
            }
            // With the payload found at index 4, sessionIndex is 1 and received[1] is used; an
            // index below 1 or past the end gives session 0.
            byte sessionByte = sessionIndex >= 1 && received.length > sessionIndex ? received[sessionIndex] : 0x00;
            BaseBoxResponse baseBoxResponse = parserFrame(b, sessionByte);
            if (baseBoxResponse != null) {
                // Stores the payload returned by the packager, not the framed bytes around it.
                baseBoxResponse.setFullCommand(b);
                parserResults.add(baseBoxResponse);
            }
        }

        return parserResults.toArray(new BaseBoxResponse[0]);
    }


    /**
     * Adding the same parser twice has no effect.
     */
    public void regisgerBoxResponseParser(IBoxResponseParser parser) {
        synchronized (mBoxResponseParsers) {
            if (!mBoxResponseParsers.contains(parser)) {
                mBoxResponseParsers.add(parser);
            }
        }
    }


    public byte[][] unPackFrame(byte[] receiveData) throws FrameException {

        Log.INSTANCE.info("BoxResponseParserFactory unPackFrame");
        if (receiveData == null || receiveData.length == 0) {
            throw new FrameNullException();
        }
        // The first packager that returns frames wins; null means it is still buffering or did not
        // match, and the next packager gets the same bytes. Frame errors other than header
        // mismatches are not caught and reach the caller.
        for (IBoxFramePackager framePackager : mFramePackagers) {
            byte[][] bytes = null;
            try {
                bytes = framePackager.unPackFrame(receiveData);
            } catch (FrameTypeException e) {
                // FrameTypeException可能是因为类型不匹配抛出的异常，所以要吃掉
                String message = e.getMessage();
                if (null != message && !message.contains("expect")) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
            if (bytes != null) {
                return bytes;
            }
        }
        // Reached when every packager returned null or a header mismatch, including when the CRC16
        // packager still holds an incomplete frame.
        throw new FrameNullException();
    }

    public void unRegisterBoxResponseParser(IBoxResponseParser parser) {
        synchronized (mBoxResponseParsers) {
            mBoxResponseParsers.remove(parser);
        }
    }




}
