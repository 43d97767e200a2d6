/*
 * Holds the AppActivity reference and the setup status fields for in-app billing; of_buy, of_alert
 * and onDestroy have empty bodies, and onActivityResult returns false for every result.
 */
package org.cocos2dx.help.plugin;

import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;

public class PubGooglePay {

    private AppActivity activity;


    private boolean is_debug_log = false;
    private String BASE64KEY = "YOUR_BASE64_PUBLIC_KEY";

    public boolean is_ready = false;        //是否初始化完成

    public boolean is_setup_finish = false; //初始化是否已经获得反馈
    public String is_setup_result = "";     //初始化反馈数据


    /**
     * Request code kept apart from the leaderboard's RC_REQUEST so that activity results can be
     * told apart.
     */
    static final int RC_REQUEST = 9001111;

    static final String TAG = "google Iab Helper";

    // 得到Activity的指针
    public PubGooglePay(AppActivity act) {
        try {
            activity = act;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void of_buy(String as_id) { // as_id 商品id
    }


    public boolean onActivityResult(int requestCode, int resultCode,
                                    Intent data) { // 支付回调
        return false;
    }

    void of_alert(String as_msg) {
    }


    public void onDestroy() {
    }
}
