/*
 * Holds the ad SDK app id and slot ids as constants; the banner, native and splash loaders read
 * their slot ids from here when building an AdSlot.
 */
package com.cydadex.csj;

public class CsjAdConfig {

    //开屏广告位
    public static final String AD_OPEN_SCREEN_ID = "YOUR_OPEN_SCREEN_SLOT_ID";
    //AppId
    public static final String AD_APPID = "YOUR_APP_ID";
    //banner广告位
    public static final String AD_BANNERID = "YOUR_BANNER_SLOT_ID";
    //原生模板广告位
    public static final String AD_NATIVE_OR_VIDEO_AD = "YOUR_NATIVE_SLOT_ID";

    //原生视频模板广告
    public static final String AD_VIDEO = "YOUR_VIDEO_SLOT_ID";
}
