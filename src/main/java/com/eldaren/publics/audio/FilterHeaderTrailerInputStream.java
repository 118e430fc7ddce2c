/*
 * Strips the first and last line from a byte stream and passes the lines between through
 * unchanged, terminators included. A line ends at the first '\r' or '\n', and one '\n' directly
 * after it stays with that line. read() loads readBuffer one line at a time and peeks one byte
 * past the terminator to learn whether the stream ends there. If it does not, that byte is carried
 * in lastByte to start the next line. The array read methods only loop over read().
 */
package com.eldaren.publics.audio;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

public class FilterHeaderTrailerInputStream extends FilterInputStream {

    private Queue<Integer> readBuffer = new LinkedList<>();

    int lastByte = -1;

    boolean hasReadHeader = false;

    public FilterHeaderTrailerInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int length) throws IOException {
        byte[] bytes = new byte[length];// 读到byteOffset~byteOffset+length-1区域

        int byteCounter;
        for (byteCounter = 0; byteCounter < length; byteCounter++) {
            int readByte = read();
            if (readByte == -1) {
                break;
            }
            bytes[byteCounter] = (byte) readByte;
        }
        if (byteCounter == 0) {
            return -1;
        }
        System.arraycopy(bytes, 0, buffer, byteOffset, byteCounter);
        return byteCounter;
    }

    @Override
    public int read() throws IOException {
        // 缓冲区中还有数据时先返回缓冲的数据
        if (!readBuffer.isEmpty()) {
            return readBuffer.remove();
        }
        // 缓冲上一次一直没有被发送出去的字节
        if (lastByte != -1) {
            readBuffer.offer(lastByte);
            lastByte = -1;
        }
        // 每次缓冲区时读到"\r"就先缓冲，如果读到的字节为"\n"则都不发送并删除，如果读到下一字节不为"\n"则将缓冲的"\r"的发送
        int b;
        do {
            b = super.read();
            readBuffer.offer(b);
        } while (b != '\n' && b != '\r' && b != -1);

        if (b != -1) {
            b = super.read();
        }

        // The stream ended right after this line, so it is the trailer and is dropped.
        if (b == -1) {
            // 清空所有
            readBuffer.clear();
            return -1;
        } else if (b == '\n') {
            readBuffer.offer(b);
            // 已到流末尾时丢弃缓冲的尾部数据; the byte read to find out is kept for the next line.
            lastByte = super.read();
            if (lastByte == -1) {
                readBuffer.clear();
            }
        } else {
            lastByte = b;
        }
        // The first finished line is the header; after it is cleared, the recursive call loads the
        // next line.
        if (!hasReadHeader) {
            readBuffer.clear();
            hasReadHeader = true;
        }
        // E.g. "H\nA\nT\n" gives "A\n": H is dropped as the header and T because the stream ends
        // after it.
        return read();
    }

}
