// Stand-in for the Doodle library's DoodleParams (library not served): what to edit and where to save it.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {
    /** Image to draw on. */
    public String mImagePath;
    /** Where the drawn result is written. */
    public String mSavePath;
    /** Pixels per unit of brush size. */
    public float mPaintUnitSize = 1;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        mPaintUnitSize = in.readFloat();
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeFloat(mPaintUnitSize);
    }
}
