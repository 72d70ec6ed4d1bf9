/*
 * A plain JUnit test of BleFrameSender's flow control. Forty-five bytes sent with an MTU of 23 are
 * written through the send callback one frame at a time, each further frame only after
 * ackNextFrame. Joining the frames must give back the original bytes.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleFrameSender;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BleFrameSenderTest {

    @Test
    public void dataIsSplitToTheMtuAndEachFrameWaitsForTheLastWrite() throws Exception {
        List<byte[]> written = new ArrayList<>();
        BleFrameSender sender = new BleFrameSender();
        sender.setSendCallback(written::add);
        // Bytes 0 to 44, so any loss or reordering would show in the joined result.
        byte[] data = new byte[45];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }

        // An MTU of 23 leaves 20 bytes of payload per frame after the 3-byte ATT header, so 45
        // bytes become frames of 20, 20 and 5.
        sender.sendFrames(data, 23);
        // Only the first frame is written before any acknowledgement.
        assertEquals(1, written.size());
        sender.ackNextFrame();
        sender.ackNextFrame();
        // The first two acks release frames two and three; the third finds nothing left, so the
        // count stays at 3.
        sender.ackNextFrame();

        assertEquals(3, written.size());
        assertEquals(20, written.get(0).length);
        assertEquals(5, written.get(2).length);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (byte[] frame : written) {
            joined.write(frame);
        }
        assertArrayEquals(data, joined.toByteArray());
    }
}
