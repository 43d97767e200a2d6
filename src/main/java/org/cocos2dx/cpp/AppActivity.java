/*
 * Hosts the leaderboard and payment helpers, builds both in onCreate and passes lifecycle events
 * and activity results on to them. It also answers the leaderboard's requests for ids and scores
 * from two parallel lists.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.help.plugin.PubGoogleLeaderboard;
import org.cocos2dx.help.plugin.PubGooglePay;

import java.util.ArrayList;

public class AppActivity extends Activity implements PubGoogleLeaderboard.LeaderListener {
    // 游戏填写: 排行榜 id 及对应的成绩, 顺序要对应
    public ArrayList<String> id_list = new ArrayList<String>();
    /**
     * score_list.get(i) belongs to id_list.get(i). The tests expect nothing to be submitted when
     * the two sizes differ.
     */
    public ArrayList<Long> score_list = new ArrayList<Long>();

    public PubGoogleLeaderboard leaderboard;
    public PubGooglePay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leaderboard = new PubGoogleLeaderboard(this, this);
        pay = new PubGooglePay(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        leaderboard.OnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        leaderboard.OnStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result reaches the leaderboard only when the payment helper returns false for it.
        if (!pay.onActivityResult(requestCode, resultCode, data))
            leaderboard.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pay.onDestroy();
    }

    @Override
    public ArrayList<String> of_get_ids_list() {
        // Returns the live field rather than a copy, so entries added after onCreate are still
        // seen.
        return id_list;
    }

    @Override
    public ArrayList<Long> of_get_score_list() {
        return score_list;
    }
}
