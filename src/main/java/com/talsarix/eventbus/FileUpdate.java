/*
 * Message object naming what changed, either files, settings or a finished image edit, through one
 * of the three type constants. Only the two-argument constructor attaches DoodleParams; otherwise
 * they stay null.
 */
package com.talsarix.eventbus;

import cn.hzw.doodle.DoodleParams;

public class FileUpdate {
    public static final int UPDATE_FILE = 0x1;
    public static final int IMAGE_EDIT_COMPLETE = 0x2;
    public static final int UPDATE_SETTING = 0x3;

    private int type;
    private DoodleParams doodleParams;

    public int getType() {
        return type;
    }

    public DoodleParams getDoodleParams() {
        return doodleParams;
    }

    public FileUpdate(int type) {
        this.type = type;
    }

    public FileUpdate(DoodleParams params, int type) {
        this.doodleParams = params;
        this.type = type;
    }
}
