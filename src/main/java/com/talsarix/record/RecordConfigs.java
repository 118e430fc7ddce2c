/*
 * Holds recording settings (a bit value, a rate, an audio switch, an orientation and a video size)
 * and carries them across a Parcel. The no-argument constructor sets a size 720 wide by 1280 high.
 * The parcel constructor and writeToParcel must keep the same field order: audio byte, bit, rate,
 * orientation, width, height. The nested size type is created through newVideoSize, and its width
 * and height travel as two plain ints rather than as a parcelled object.
 */
package com.talsarix.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for recording settings; every field travels through a parcel.
 */
public class RecordConfigs implements Parcelable {

    private int bit;

    private int rate;

    /**
     * Defaults to true for instances from the no-argument constructor; the parcel constructor
     * overwrites it from the first byte read.
     */
    private boolean isOpenAudio = true;

    // 获取方向
    private int oritentation = 0;

    private VideoSize mVideoSize = null;

    public RecordConfigs() {
        bit = 0;
        oritentation = 0;
        // Replaces the null field with a fresh size whose setters then give 720 by 1280; the
        // setVideoSize call stores that same object again.
        mVideoSize = RecordConfigs.newVideoSize();
        mVideoSize.setHeight(1280);
        mVideoSize.setWidth(720);
        this.setVideoSize(mVideoSize);
    }

    public int getBit() {
        return bit;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }


    public int getOritentation() {
        return oritentation;
    }

    public void setOritentation(int oritentation) {
        this.oritentation = oritentation;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public VideoSize getVideoSize() {
        return mVideoSize;
    }

    public void setVideoSize(VideoSize videoSize) {
        mVideoSize = videoSize;
    }


    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean openAudio) {
        isOpenAudio = openAudio;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected RecordConfigs(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isOpenAudio = in.readByte() != 0;
        bit = in.readInt();
        rate = in.readInt();
        oritentation = in.readInt();
        // A new size object is built here, so the receiving side gets its own width and height
        // rather than the sender's object.
        mVideoSize = RecordConfigs.newVideoSize();
        mVideoSize.setWidth(in.readInt());
        mVideoSize.setHeight(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOpenAudio ? 1 : 0));
        dest.writeInt(bit);
        dest.writeInt(rate);
        dest.writeInt(oritentation);
        // mVideoSize is dereferenced here, so a null passed to setVideoSize makes writing throw a
        // NullPointerException.
        dest.writeInt(mVideoSize.getWidth());
        dest.writeInt(mVideoSize.getHeight());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordConfigs> CREATOR = new Creator<RecordConfigs>() {
        @Override
        public RecordConfigs createFromParcel(Parcel in) {
            return new RecordConfigs(in);
        }

        @Override
        public RecordConfigs[] newArray(int size) {
            return new RecordConfigs[size];
        }
    };

    public static VideoSize newVideoSize() {
        return  new VideoSize();
    }

    /**
     * 尺寸实体类
     */
    public static class VideoSize{
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }


    }
}
