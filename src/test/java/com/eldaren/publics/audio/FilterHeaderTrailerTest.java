/*
 * Reads through FilterHeaderTrailerInputStream with awkward buffers. The first test uses a 4-byte
 * buffer, so lines split across reads, and expects "head" and the unterminated "partial" gone with
 * the empty line and the CRLF kept. The second wraps a source that reports nothing available and
 * reads into chosen offsets of one buffer.
 */
package com.eldaren.publics.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The filter drops the first line and the unfinished last one; a blank line repeats no byte. */
public class FilterHeaderTrailerTest {

    @Test
    public void dropsHeaderAndUnfinishedTrailerKeepingBlankLines() throws Exception {
        InputStream in = new FilterHeaderTrailerInputStream(new ByteArrayInputStream(
                "head\nline1\n\nline2\r\npartial".getBytes(StandardCharsets.US_ASCII)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        assertEquals("line1\n\nline2\r\n", out.toString("US-ASCII"));
    }

    @Test
    public void fillsFromTheOffsetAndKeepsCrLfLinesOfAStreamWithNothingReady() throws Exception {
        final ByteArrayInputStream source = new ByteArrayInputStream(
                "head\r\nline1\r\nline2\r\nend".getBytes(StandardCharsets.US_ASCII));
        InputStream in = new FilterHeaderTrailerInputStream(new InputStream() {
            @Override
            public int read() {
                return source.read(); // available() stays 0, as on a slow network stream
            }
        });
        byte[] buffer = new byte[20];
        // The first 7 bytes, "line1\r\n", land at indices 10 to 16.
        assertEquals(7, in.read(buffer, 10, 7));
        // The next 7 bytes, "line2\r\n", land at 3 to 9, so indices 3 to 16 read line2 then line1.
        assertEquals(7, in.read(buffer, 3, 7));
        assertEquals("line2\r\nline1\r\n", new String(buffer, 3, 14, StandardCharsets.US_ASCII));
        // Only the unterminated "end" remains, and it is dropped, so the stream reports its end.
        assertEquals(-1, in.read(buffer, 0, 7));
    }
}
