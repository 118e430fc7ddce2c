/*
 * Lists the media categories, each pairing a fixed integer code with a display label.
 */
package com.talsarix.enums;

public enum FileType {
    record_screen(0, "录屏"),
    screenshot(1, "截屏"),
    gif(2, "gif"),
    local_image(3, "本机图片"),;

    int type;
    String value;

    FileType(int type, String value) {
        this.type = type;
        this.value = value;
    }

}
