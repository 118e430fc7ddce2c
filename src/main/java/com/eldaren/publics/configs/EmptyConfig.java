package com.eldaren.publics.configs;

/**
 * What EmptyLayout shows when a list is empty: a hint text with a drawable above it, and
 * optionally a button.
 */
public class EmptyConfig {
    private String teminderText;
    private int teminderDrawableId;
    private boolean showButtom = false;
    private String buttomText;

    /**
     * A hint without a button.
     */
    public static EmptyConfig createNewInstance(String text, int drawableId) {
        EmptyConfig config = new EmptyConfig();
        config.teminderText = text;
        config.teminderDrawableId = drawableId;
        return config;
    }

    public String getTeminderText() {
        return teminderText;
    }

    public int getTeminderDrawableId() {
        return teminderDrawableId;
    }

    public boolean isShowButtom() {
        return showButtom;
    }

    public String getButtomText() {
        return buttomText;
    }
}
