/*
 * Records a GIF with a self-reposting Runnable on a main-thread Handler: every 200 ms it takes the
 * latest image and turns it into palette indices on the main thread. Each frame then goes to a
 * single-thread executor running one GifEncoder, so frames stay in order and only that thread
 * touches the file. After the last tick, a finish task is queued behind the frames and its result
 * is posted back to the main thread. record neither reads nor changes isGifUnderway; the flag
 * changes only through setGifUnderway.
 */
package com.talsarix.gif;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the screen as an animated GIF: frames are taken from an ImageReader (RGBA_8888) five
 * times a second, reduced to a fixed 3-3-2 colour palette and written, LZW-compressed, to a
 * looping GIF89a file on a worker thread.
 */
public class GifManage {
    /**
     * Also serves as the frame delay stored in the file: GIF delays count hundredths of a second,
     * so record passes 200 / 10 = 20.
     */
    private static final int FRAME_DELAY_MS = 200;
    private static GifManage mGifManage;
    /**
     * True from the start of a GIF recording until its file is written or has failed.
     */
    private boolean isGifUnderway = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mEncodeExecutor = Executors.newSingleThreadExecutor();

    private GifManage() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; no locking
     * is used.
     */
    public static GifManage get() {
        if (mGifManage == null) {
            mGifManage = new GifManage();
        }
        return mGifManage;
    }

    public boolean isGifUnderway() {
        return isGifUnderway;
    }

    public void setGifUnderway(boolean gifUnderway) {
        isGifUnderway = gifUnderway;
    }

    /**
     * Samples reader for the given seconds and writes the GIF to file. The listener runs on the
     * main thread with the file, or with null when no frame arrived or writing failed. When the
     * screen does not change the reader gets no new image, so the previous frame is repeated.
     */
    public void record(final ImageReader reader, int seconds, final File file, final OnGifListener listener) {
        // Frame size comes from the reader, so every array from toIndices must hold exactly width
        // * height indices to match the image descriptor.
        final GifEncoder encoder = new GifEncoder(file, reader.getWidth(), reader.getHeight(), FRAME_DELAY_MS / 10);
        // Number of ticks. For example, 5 seconds gives 5 * 1000 / 200 = 25 ticks; 0 seconds gives
        // 0, which Math.max raises to a single tick.
        final int total = Math.max(1, seconds * 1000 / FRAME_DELAY_MS);
        mHandler.postDelayed(new Runnable() {
            private int count = 0;
            // Kept across ticks so that a tick without a new image re-sends the previous frame.
            // Ticks before the first image arrives add nothing.
            private byte[] last = null;

            @Override
            public void run() {
                // acquireLatestImage skips older queued images and returns the newest, or null
                // when none is waiting. The image is closed right after copying, which frees its
                // slot in the reader for later images.
                Image image = reader.acquireLatestImage();
                if (image != null) {
                    last = toIndices(image);
                    image.close();
                }
                if (last != null) {
                    // The same array may be queued several times. This is harmless because
                    // toIndices makes a new array per image and no queued array is changed
                    // afterwards.
                    final byte[] frame = last;
                    mEncodeExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            encoder.addFrame(frame);
                        }
                    });
                }
                // count counts ticks, not frames written. The first tick runs one FRAME_DELAY_MS
                // after record, so 25 ticks span about 5 seconds.
                if (++count < total) {
                    mHandler.postDelayed(this, FRAME_DELAY_MS);
                    return;
                }
                // Queued after every addFrame on the same single-thread executor, so finish only
                // runs once all frames are encoded.
                mEncodeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final File result = encoder.finish();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(result);
                            }
                        });
                    }
                });
            }
        }, FRAME_DELAY_MS);
    }

    /**
     * Maps each RGBA pixel to its 3-3-2 palette index (rrrgggbb).
     */
    private static byte[] toIndices(Image image) {
        int width = image.getWidth(), height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // rowStride may be larger than width * pixelStride because of row padding, so each row
        // starts at y * rowStride rather than right after the previous row. pixelStride is 4 for
        // RGBA_8888.
        int pixelStride = plane.getPixelStride(), rowStride = plane.getRowStride();
        byte[] indices = new byte[width * height];
        int i = 0;
        for (int y = 0; y < height; y++) {
            int offset = y * rowStride;
            for (int x = 0; x < width; x++, offset += pixelStride) {
                int r = buffer.get(offset) & 0xff;
                int g = buffer.get(offset + 1) & 0xff;
                int b = buffer.get(offset + 2) & 0xff;
                // The top 3 bits of red go to bits 7-5, the top 3 of green to bits 4-2, and the
                // top 2 of blue to bits 1-0; alpha is ignored. For example, r=255, g=128, b=64
                // gives 0xE0 | 0x10 | 0x01 = 0xF1.
                indices[i++] = (byte) ((r & 0xE0) | ((g & 0xE0) >> 3) | (b >> 6));
            }
        }
        return indices;
    }

    public interface OnGifListener {
        void onComplete(File gifFile);
    }

    /**
     * Streams a GIF89a: header, logical screen descriptor with a 256-colour global table, NETSCAPE
     * loop extension, then per frame a graphic control extension (delay) and an LZW image.
     */
    private static class GifEncoder {
        /**
         * Table size for open addressing. A frame adds at most 4096 - 258 = 3838 entries before a
         * reset, so the table never fills and every probe ends at a match or an empty slot.
         */
        private static final int HASH_SIZE = 5003;
        private final File mFile;
        private final int mWidth, mHeight, mDelay;
        private OutputStream mOut;
        /**
         * Once set, later frames are skipped, and finish deletes the file.
         */
        private boolean isFailed = false;
        private int mFrames = 0;
        // LZW state
        private final int[] mHashKeys = new int[HASH_SIZE];
        private final int[] mHashCodes = new int[HASH_SIZE];
        private int mBitBuffer, mBitCount, mCodeSize, mMaxCode, mNextCode;
        private boolean isClear;
        private final byte[] mBlock = new byte[255];
        private int mBlockSize;

        GifEncoder(File file, int width, int height, int delay) {
            mFile = file;
            mWidth = width;
            mHeight = height;
            mDelay = delay;
        }

        void addFrame(byte[] indices) {
            if (isFailed) {
                return;
            }
            try {
                // The file is opened, and the header written, only when the first frame arrives.
                if (mOut == null) {
                    mOut = new BufferedOutputStream(new FileOutputStream(mFile));
                    writeHeader();
                }
                // Graphic control extension: introducer 0x21, label 0xF9, block size 4, and packed
                // byte 0 (no disposal method, no transparency). It is followed by the delay, a
                // transparent index of 0 and the block terminator.
                mOut.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
                writeShort(mDelay);
                mOut.write(new byte[]{0, 0});
                // Image descriptor: separator 0x2C, left and top 0, full size, and packed byte 0
                // (no local colour table, not interlaced), so the global 3-3-2 table applies.
                mOut.write(0x2C);
                writeShort(0);
                writeShort(0);
                writeShort(mWidth);
                writeShort(mHeight);
                mOut.write(0);
                writeImage(indices);
                mFrames++;
            } catch (IOException e) {
                e.printStackTrace();
                isFailed = true;
            }
        }

        /**
         * Closes the file; returns it, or null (and deletes it) when nothing valid was written.
         */
        File finish() {
            try {
                if (mOut != null) {
                    // 0x3B is the GIF trailer that ends the file.
                    mOut.write(0x3B);
                    mOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isFailed = true;
            }
            // A failed close also sets isFailed, so a truncated file is deleted rather than
            // returned.
            if (isFailed || mFrames == 0) {
                mFile.delete();
                return null;
            }
            return mFile;
        }

        private void writeHeader() throws IOException {
            mOut.write("GIF89a".getBytes("US-ASCII"));
            writeShort(mWidth);
            writeShort(mHeight);
            // Packed byte 0xF7 means a global table is present, colour resolution is 8 bits and
            // the table holds 2^(7+1) = 256 entries. It is followed by background index 0 and
            // pixel aspect 0.
            mOut.write(new byte[]{(byte) 0xF7, 0, 0});
            for (int i = 0; i < 256; i++) {
                // Expands each index back to 0..255 per channel. For example, index 0xF1 gives red
                // 7*255/7=255, green 4*255/7=145 and blue 1*255/3=85.
                mOut.write((i >> 5) * 255 / 7);
                mOut.write(((i >> 2) & 7) * 255 / 7);
                mOut.write((i & 3) * 255 / 3);
            }
            // NETSCAPE2.0 application extension with one 3-byte sub-block: id 1 and loop count 0,
            // which means loop forever, then the terminator.
            mOut.write(new byte[]{0x21, (byte) 0xFF, 11});
            mOut.write("NETSCAPE2.0".getBytes("US-ASCII"));
            mOut.write(new byte[]{3, 1, 0, 0, 0});
        }

        /**
         * GIF stores 16-bit numbers little-endian, low byte first.
         */
        private void writeShort(int value) throws IOException {
            mOut.write(value & 0xff);
            mOut.write((value >> 8) & 0xff);
        }

        /**
         * Variable-length LZW (minimum code size 8, codes up to 12 bits) with a hashed string
         * table; a clear code restarts the table when it is full.
         */
        private void writeImage(byte[] pixels) throws IOException {
            final int clearCode = 256, endCode = 257;
            // Minimum code size 8 for 8-bit pixels, so codes start at 9 bits, 256 is clear and 257
            // is end of data.
            mOut.write(8);
            mBitBuffer = 0;
            mBitCount = 0;
            mBlockSize = 0;
            mCodeSize = 9;
            mMaxCode = 511;
            mNextCode = clearCode + 2;
            isClear = false;
            // The string table and bit state are reset for each frame, so every image is
            // compressed on its own.
            Arrays.fill(mHashKeys, -1);
            output(clearCode);
            // Reads pixels[0] without a check, so the array must hold at least one pixel.
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < pixels.length; i++) {
                int c = pixels[i] & 0xff;
                // Packs the next pixel (8 bits) above the prefix code (at most 12 bits), so each
                // (prefix, pixel) pair gives a unique key. Valid keys are never negative, which
                // lets -1 mark an empty slot.
                int key = (c << 12) | prefix;
                int h = ((c << 4) ^ prefix) % HASH_SIZE;
                boolean found = false;
                // Linear probing: step forward from h, wrapping to 0, until the key or an empty
                // slot is found.
                while (mHashKeys[h] != -1) {
                    if (mHashKeys[h] == key) {
                        prefix = mHashCodes[h];
                        found = true;
                        break;
                    }
                    if (++h == HASH_SIZE) {
                        h = 0;
                    }
                }
                if (found) {
                    continue;
                }
                // No longer string is known, so the code for the current string is emitted and a
                // new string starts at pixel c.
                output(prefix);
                prefix = c;
                // The new code takes the empty slot where probing stopped. Once 4096 codes exist,
                // the table is emptied and a clear code is sent instead of adding an entry.
                if (mNextCode < 4096) {
                    mHashCodes[h] = mNextCode++;
                    mHashKeys[h] = key;
                } else {
                    Arrays.fill(mHashKeys, -1);
                    mNextCode = clearCode + 2;
                    // Makes output drop back to 9 bits after the clear code itself has been
                    // written at the current width.
                    isClear = true;
                    output(clearCode);
                }
            }
            output(prefix);
            output(endCode);
            // Fewer than 8 bits left over form one last byte, padded with zero bits.
            if (mBitCount > 0) {
                writeByte(mBitBuffer & 0xff);
            }
            flushBlock();
            // A zero-length sub-block ends the image data.
            mOut.write(0);
        }

        private void output(int code) throws IOException {
            // Codes are packed starting from the least significant bit, as GIF's LZW stream
            // requires.
            mBitBuffer |= code << mBitCount;
            mBitCount += mCodeSize;
            while (mBitCount >= 8) {
                writeByte(mBitBuffer & 0xff);
                mBitBuffer >>>= 8;
                mBitCount -= 8;
            }
            // The width changes only after the current code is written. For example, when
            // mNextCode reaches 512, the code just sent still used 9 bits and later codes use 10.
            if (isClear) {
                mCodeSize = 9;
                mMaxCode = 511;
                isClear = false;
            } else if (mNextCode > mMaxCode && mCodeSize < 12) {
                mCodeSize++;
                mMaxCode = mCodeSize == 12 ? 4096 : (1 << mCodeSize) - 1;
            }
        }

        private void writeByte(int b) throws IOException {
            mBlock[mBlockSize++] = (byte) b;
            // GIF data sub-blocks hold at most 255 bytes, each preceded by its length byte.
            if (mBlockSize == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            if (mBlockSize > 0) {
                mOut.write(mBlockSize);
                mOut.write(mBlock, 0, mBlockSize);
                mBlockSize = 0;
            }
        }
    }
}
