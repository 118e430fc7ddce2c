package com.eldaren.projection.enums;

/**
 * Kind of media sent to the TV; the constant name travels as the mime type of local files and
 * mimeType is the content type announced to the DLNA renderer.
 */
public enum MimeType {
    video("video/mp4"),
    image("image/jpeg");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
