/*
 * Checks the buffered stream over an in-memory byte source with a buffer smaller than the data, so
 * reads, skips and array reads must cross buffer refills. The second test checks that a closed
 * stream rejects a read, an array read and a skip, each with an IOException whose message is
 * "Closed".
 */
package com.belravan.ext.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class BufferedInputStreamTest {
    private static BufferedInputStream stream(String text, int size) {
        return new BufferedInputStream(new ByteArrayInputStream(text.getBytes()), size);
    }

    @Test
    public void readsBytesArraysAndSkipsToTheEnd() throws IOException {
        BufferedInputStream in = stream("abcdefghij", 4);
        assertEquals('a', in.read());
        // After one byte of ten, nine remain, though a four-byte buffer can hold only three of
        // them, so available counts bytes the source still holds.
        assertEquals(9, in.available());
        assertEquals(2, in.skip(2));
        byte[] b = new byte[5];
        // Position 3 after the skip; the five bytes "defgh" span a buffer boundary.
        assertEquals(5, in.read(b, 0, 5));
        assertArrayEquals("defgh".getBytes(), b);
        // Only "ij" are left, so asking for eight gives two, and after that both read forms give
        // -1.
        assertEquals(2, in.read(new byte[8], 0, 8));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(b, 0, 5));
    }

    @Test
    public void closedStreamThrows() throws IOException {
        BufferedInputStream in = stream("abcdef", 4);
        assertEquals('a', in.read());
        in.close();
        // A second close does not throw.
        in.close();
        try {
            in.read();
            fail("read");
        } catch (IOException e) {
            assertEquals("Closed", e.getMessage());
        }
        try {
            in.read(new byte[2], 0, 2);
            fail("read array");
        } catch (IOException e) {
            assertEquals("Closed", e.getMessage());
        }
        try {
            in.skip(1);
            fail("skip");
        } catch (IOException e) {
            assertEquals("Closed", e.getMessage());
        }
    }
}
