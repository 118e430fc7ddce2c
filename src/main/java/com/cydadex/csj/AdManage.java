/*
 * Decides whether ads may be shown, first from a fixed date check and then from a remote text
 * flag. init sets isShowAd from DateUtils.compareDate with TIME_STR, and starts the ad SDK when
 * that check passes. It then starts an AsyncTask that downloads the flag with pareUrlTxtInfo and,
 * on the main thread, may turn isShowAd on or off. Until that download finishes, isShowAd()
 * reflects only the date check. Callers share one instance from getAdManage.
 */
package com.cydadex.csj;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cydadex.csj.utils.DateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 控制广告的展示和隐藏时间。
 *
 */

public class AdManage {

    private final String URL = "https://switch.example/config/ad_flag.txt";

    private static AdManage adManage;
    private Context context = null;
    private boolean isShowAd = false;
    private static final String TIME_STR = "2020-12-31";
    /**
     * Creates the single shared instance on the first call and returns that same instance on every
     * later call.
     */
    public static AdManage getAdManage() {
        if (null == adManage) {
            adManage = new AdManage();
        }
        return adManage;
    }

    public void init(final Context context) {
        this.context = context;
        if (DateUtils.compareDate(TIME_STR, "yyyy-MM-dd")) {
            isShowAd = true;
            TTAdManagerHolder.init(context);
        } else {
            isShowAd = false;
        }
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPostExecute(String s) {
                // An empty result, which pareUrlTxtInfo returns when the request fails, keeps the
                // date-based decision. Only the exact text "y" enables ads, and any other
                // non-empty body disables them.
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals("y")) {
                        // The SDK is initialised only when switching from off to on, so a passed
                        // date check plus a "y" flag do not initialise it twice.
                        if (!isShowAd) {
                            isShowAd = true;
                            //切换为允许展示广告时，只有前面没有初始化才初始化。
                            TTAdManagerHolder.init(context);
                        }
                    } else {
                        isShowAd = false;//切换为禁止广告显示。
                    }
                }
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(String... args) {// 在后台执行
                // args[0] is the URL handed to execute.
                return pareUrlTxtInfo(args[0]);
            }
        }.execute(URL);
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * 根据网络地址获取字符串
     *
     * @param urlId 网络地址
     * @return 字符串数据
     */
    public String pareUrlTxtInfo(String urlId) {
        // Starts empty so a failed request yields "" rather than null. Lines are joined with no
        // separator, so a body of "y" followed by a newline reads as "y".
        String inputLine = "";
        BufferedReader in = null;
        try {
            String urlNameString = urlId;
            URL urlName = new URL(urlNameString);
            HttpURLConnection con = (HttpURLConnection) urlName.openConnection();
            //默认get
            con.setRequestMethod("GET");
            //连接
            con.connect();
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line;
            //遍历
            while ((line = in.readLine()) != null) {
                inputLine += line;
            }
        } catch (Exception e) {
            // Any failure while connecting or reading is swallowed, and whatever text was read
            // before it is returned.
            System.out.println("");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                System.out.println("");
            }
        }
        return inputLine;
    }
}
