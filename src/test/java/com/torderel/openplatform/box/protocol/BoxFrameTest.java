/*
 * Exercises the box's serial framing from both ends. The CRC16 and LRC packagers wrap a command
 * payload between a start byte and the end byte 0x40. The parser factory or unPackFrame take such
 * bytes apart again, keeping an unfinished frame buffered across reads and giving nothing for a
 * frame whose check fails. The last test drives CmdRetryPolicy, which resends a written frame
 * until a response is passed to it or its resends run out.
 */
package com.torderel.openplatform.box.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torderel.openplatform.box.CmdRetryPolicy;
import com.torderel.openplatform.util.CRC16M;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BoxFrameTest {
    /**
     * Joins two arrays so that two frames, or a frame and some noise, arrive as one read.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void crc16FrameOfACommandCarriesTheModbusCrc() {
        // the published check value of CRC-16/MODBUS
        assertEquals(0x4B37, CRC16M.crc16("123456789".getBytes(StandardCharsets.US_ASCII), 0, 9));

        byte[] frame = new CRC16FramePackager().packFrame(TordeRelProtocol.getBoxInfo());

        // The 6-byte payload plus the start byte 0x03, the session byte, two CRC bytes and the end
        // byte gives 11.
        assertEquals(11, frame.length);
        assertEquals(0x03, frame[0]);
        assertArrayEquals(new byte[]{0x00, 0x04, (byte) 0xE1, 0x01, 0x00, 0x00}, Arrays.copyOfRange(frame, 2, 8));
        // The CRC covers only the payload at offsets 2 to 7, not the start or session byte, and is
        // stored low byte first.
        int crc = CRC16M.crc16(frame, 2, 6);
        assertEquals((byte) crc, frame[8]);
        assertEquals((byte) (crc >> 8), frame[9]);
        assertEquals(0x40, frame[10]);
    }

    @Test
    public void icCardReplySplitOverTwoReadsIsParsedAndABadCrcIsDropped() throws Exception {
        // the box's reply to the 55-domain command: type, cmd, status, length, field 55
        byte[] reply = {(byte) 0xE3, 0x02, 0x00, 0x00, 0x04, 0x5A, 0x02, 0x12, 0x34};
        byte[] frame = new CRC16FramePackager().packFrame(reply);
        // Index 1 is the session byte; it lies outside the CRC range, so changing it after packing
        // leaves the frame valid.
        frame[1] = 0x2A;
        BoxResponseParserFactory factory = new BoxResponseParserFactory();
        factory.regisgerBoxResponseParser(new ICCardResponseParser());

        try {
            // Five of the 14 bytes (start, session, three payload bytes) are not yet a frame, so
            // the factory throws and waits for more.
            factory.parser(Arrays.copyOf(frame, 5));
            fail("half a frame gives no response");
        } catch (FrameNullException expected) {
            // the first half, with the session, stays buffered
        }
        // The remaining nine bytes complete the buffered frame, which the registered IC card
        // parser turns into one response.
        BaseBoxResponse[] responses = factory.parser(Arrays.copyOfRange(frame, 5, frame.length));

        assertEquals(1, responses.length);
        ICCardResponse response = (ICCardResponse) responses[0];
        assertTrue(ICCardResponse.isICCardResponse(response));
        assertEquals(0x02, response.cmd);
        assertEquals(0x2A, response.session);
        assertTrue(response.isStatusSuccess());
        // The data is the trailing field bytes 5A 02 12 34, in lowercase hex.
        assertEquals("5a021234", response.getData());

        // Offset length-3 is the CRC low byte (14 bytes: 1 start, 1 session, 9 payload, 2 CRC, 1
        // end); flipping a bit makes the check fail, and the factory then returns an empty array
        // instead of throwing.
        frame[frame.length - 3] ^= 0x01;
        assertEquals(0, factory.parser(frame).length);
    }

    @Test
    public void aReplyFollowedByLineNoiseAndAShortSwipeReplyAreStillRead() throws Exception {
        BoxResponseParserFactory factory = new BoxResponseParserFactory();
        factory.regisgerBoxResponseParser(new ICCardResponseParser());
        factory.regisgerBoxResponseParser(new MagneticCardResponseParser());
        CRC16FramePackager packager = new CRC16FramePackager();

        // a whole 55-domain reply, then a stray byte that starts no frame
        byte[] reply = {(byte) 0xE3, 0x02, 0x00, 0x00, 0x04, 0x5A, 0x02, 0x12, 0x34};
        // The stray 0x00 after the frame does not keep the complete reply before it from being
        // returned.
        BaseBoxResponse[] responses = factory.parser(concat(packager.packFrame(reply), new byte[]{0x00}));
        assertEquals(1, responses.length);
        assertEquals("5a021234", ((ICCardResponse) responses[0]).getData());

        // a swipe reply of status 0 too short to hold the card's last four digits carries no card number
        byte[] swipe = {(byte) 0xE1, 0x02, 0x00, 0x00, 0x04, 0x62, 0x22, 0x02, 0x78};
        // With both parsers registered, this reply starting 0xE1 rather than 0xE3 comes back as a
        // MagneticCardTracksResponse.
        responses = factory.parser(packager.packFrame(swipe));
        assertEquals(1, responses.length);
        assertNull(((MagneticCardTracksResponse) responses[0]).getCardLast4());
    }

    @Test
    public void lrcFramesArePackedWithTheXorAndUnpackedTogether() throws Exception {
        LRCFramePackager packager = new LRCFramePackager();
        byte[] first = packager.packFrame(TordeRelProtocol.getBoxInfo());
        byte[] second = packager.packFrame(TordeRelProtocol.resetTerminal());

        // LRC frames start with 0x02 where CRC16 frames start with 0x03.
        assertEquals(0x02, first[0]);
        // The check byte is the XOR of the six payload bytes and sits just before the end byte.
        assertEquals((byte) (0x00 ^ 0x04 ^ 0xE1 ^ 0x01 ^ 0x00 ^ 0x00), first[first.length - 2]);
        assertEquals(0x40, first[first.length - 1]);

        // A fresh packager unpacks both concatenated frames back to their payloads, in order.
        byte[][] frames = new LRCFramePackager().unPackFrame(concat(first, second));
        assertEquals(2, frames.length);
        assertArrayEquals(TordeRelProtocol.getBoxInfo(), frames[0]);
        assertArrayEquals(TordeRelProtocol.resetTerminal(), frames[1]);

        second[second.length - 2] ^= 0x01;
        // A bad check byte makes unPackFrame return null, unlike the factory's empty array.
        assertNull(new LRCFramePackager().unPackFrame(second));
    }

    @Test
    public void unansweredCommandIsResentThenReportedAndAReplyStopsIt() throws Exception {
        List<byte[]> sent = new ArrayList<>();
        CountDownLatch timedOut = new CountDownLatch(1);
        // With these arguments an unanswered frame goes out three times, the first write plus two
        // resends, before the send listener fires.
        CmdRetryPolicy policy = new CmdRetryPolicy(2, 30);
        policy.setRetryInterface(sent::add);
        policy.setCmdSendListener(timedOut::countDown);
        byte[] frame = new CRC16FramePackager().packFrame(TordeRelProtocol.getMagCardPaswd());

        policy.write(frame);
        // The listener counts down the latch when the resends are used up; waiting up to two
        // seconds leaves room for all three sends.
        assertTrue(timedOut.await(2, TimeUnit.SECONDS));
        assertEquals(3, sent.size());

        sent.clear();
        policy.write(frame);
        PinPadResponse reply = new PinPadResponse();
        reply.status = 0;
        // A PinPadResponse with status 0 passed in ends the resends, so 150 ms later only the
        // first write is recorded.
        policy.receiveResponse(reply);
        Thread.sleep(150);
        assertEquals(1, sent.size());
    }
}
