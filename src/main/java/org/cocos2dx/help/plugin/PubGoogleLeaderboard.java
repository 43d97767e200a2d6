/*
 * Signs in to Google Play Games through GameHelper, submits leaderboard scores and opens
 * leaderboard screens. Public calls post messages to myHandler, and its handleMessage runs the
 * sign-in, submission or display step. When a step needs sign-in first, ggs_connect_succ_do
 * records the pending action (1 show, 2 submit) and current_index and current_score keep the
 * score. onSignInSucceeded first submits every score from the listener, paired by position with
 * the ids read in the constructor, and then runs the pending action. The host activity must
 * forward OnStart, OnStop and onActivityResult to the helper.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.games.Games;

import java.util.ArrayList;

public class PubGoogleLeaderboard implements GameHelperListener{

	Activity activity; //主模块
	public GameHelper mHelper; //google 帮助类

	public static final int MESSAGE_SUBMIT_SCORE = 80001;
	public static final int MESSAGE_SIGNIN = 80002;
	public static final int MESSAGE_SHOW_LEADERBOARD = 80003;

	/**
	 * Request code used for every leaderboard screen started with startActivityForResult.
	 */
	final static int RC_REQUEST = 9002222;


	//所有排行榜的ID列表  所有成绩的列表
	public ArrayList<String> id_list;
	public ArrayList<Long> score_list;

	// 自己在主模块实现的接口类   通知主模块已经操作完成了 这里就是登陆成功
	LeaderListener listener;

	/**
	 * A value of -1 means no score is waiting; both fields are set only when of_submit has to sign
	 * in first.
	 */
	public int current_index = -1; //当前第几个
	public long current_score = -1L; //当前要提交的分数
	/**
	 * A Handler built with no Looper binds to the looper of the thread that creates this object,
	 * so all handled steps run on that thread.
	 */
	public Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case  MESSAGE_SUBMIT_SCORE:
					// The bundle carries the "index" and "score" keys put in by of_submit or
					// of_submit_without_signin.
					Bundle b = msg.getData();
					of_private_submit_score(b);
					break;
				case MESSAGE_SIGNIN:
					of_private_signin();
					break;
				case MESSAGE_SHOW_LEADERBOARD:
					of_private_show_leaderboard();
					break;
				default:
					break;
			}
		}
	};

	public PubGoogleLeaderboard(Activity act , LeaderListener lis){
		activity = act;
		listener = lis;
		id_list = new ArrayList<String>();
		// The listener's list replaces the empty one, and its order sets the index that submit
		// calls use; a null listener throws here.
		id_list = listener.of_get_ids_list();
		try {
			// If construction throws, mHelper stays null, and every method that checks mHelper
			// then does nothing.
			mHelper = new GameHelper(activity, 1);
			mHelper.setup(this);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Only the score list is read from the new listener later; id_list keeps the ids captured in
	 * the constructor.
	 */
	public void of_set_listener(LeaderListener lis){
		listener = lis;
	}

	public void of_signin(){
		myHandler.sendEmptyMessage(MESSAGE_SIGNIN);
	}

	public void of_show(){
		myHandler.sendEmptyMessage(MESSAGE_SHOW_LEADERBOARD);
	}

	// 提交API   index 第几个列表(方便id查找)  score成绩
	public void of_submit(int index ,Long score){

		// Example: calling of_submit(0, 500L) while signed out stores index 0 and score 500, sets
		// the flag to 2 and requests sign-in; onSignInSucceeded calls of_submit(0, 500) again,
		// which then posts the message. Only one pending score is kept, so a second call before
		// sign-in overwrites it.
		if(mHelper != null) {
			if (!mHelper.isSignedIn() ) {
				current_index = index;
				current_score = score;

				ggs_connect_succ_do = 2;   //登入后submit
				of_signin();
			}

			else{
				Bundle b = new Bundle();
				b.putInt("index" , index);
				b.putLong("score" , score);
				Message m = new Message();
				m.setData(b);
				m.what = MESSAGE_SUBMIT_SCORE;

				myHandler.sendMessage(m);
			}

		}
	}

	//提交API   index 第几个列表(方便id查找)  score成绩  强制要求登陆状态
	public void of_submit_without_login(int index ,Long score){
		// This delegates only when signed in, so the sign-in branch of of_submit is not reached
		// from here.
		if(mHelper != null){
			if(mHelper.isSignedIn()){
				of_submit(index ,score);
			}
		}
	}

	//提交API   index 第几个列表(方便id查找)  score成绩  仅在已登录时提交 不触发登录
	public void of_submit_without_signin(int index ,Long score){
		if(mHelper != null){
			if(mHelper.isSignedIn()){

				Bundle b = new Bundle();
				b.putInt("index" , index);
				b.putLong("score" , score);
				Message m = new Message();
				m.setData(b);
				m.what = MESSAGE_SUBMIT_SCORE;

				myHandler.sendMessage(m);

			}
		}
	}
	/**
	 * Returns true as soon as any network reports CONNECTED, and false when getAllNetworkInfo
	 * returns null or none is connected.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] networkInfo = connect.getAllNetworkInfo();
		if (networkInfo != null) {
			for (int i = 0, length = networkInfo.length; i < length; i++) {
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Set by of_submit or of_private_show_leaderboard and reset to 0 on success; a failed sign-in
	 * leaves it unchanged, so a later success still performs the action.
	 */
	public int ggs_connect_succ_do = 0; //1登陆后打开排行榜   2登陆后提交分数

	public int ggs_signin_count = 0; //登录失败次数
	public boolean ggs_connect_succed = false;  //是否完成过登陆
	@Override
	public void onSignInFailed() {
		Log.i("XXXXX" , "XXXXX  onSignInFailed () called " + ggs_signin_count);
		ggs_connect_succed = false;
		ggs_signin_count++;
	}

	@Override
	public void onSignInSucceeded() {
		Log.i("XXXXX" , "XXXXX  onSignInSucceeded () called ");
		// The listener's full score list is submitted before the pending action.
		of_private_submit_score_all();  //自动提交所有排名

		if(ggs_connect_succ_do == 1){
			of_private_show_leaderboard_only_show(); //登入后如果需要显示排行榜
			Log.i("XXXXX" , "XXXXX  onSignInSucceeded () called：of_submit_score_all of_show_leaderboard_private ");
		}

		if(ggs_connect_succ_do == 2){
			of_submit(current_index , current_score); //提交指定排行榜
		}

		// The flag is cleared after both checks so each pending action runs once.
		ggs_connect_succ_do = 0;
		ggs_connect_succed = true;

	}

	private void of_private_signin(){
		if(mHelper != null) {
			try {
				// The outcome comes back through onSignInSucceeded or onSignInFailed, because
				// setup registered this object as the listener.
				mHelper.beginUserInitiatedSignIn();
			}catch (Exception e){
				Log.e("XXXXX", "XXXXX of_signin " + e.toString());
				e.printStackTrace();
			}
		}

	}

	private void of_private_submit_score(Bundle b){

		if(mHelper != null) {
			int index = b.getInt("index");
			long score = b.getLong("score");
			// An index outside id_list is ignored; for example, index 3 with two ids submits
			// nothing.
			if(index >=0 && index < id_list.size()){
				String ls_id = id_list.get(index);

				try {
					Games.Leaderboards.submitScore(mHelper.getApiClient(), ls_id , score);
					Log.i("XXXXX", "XXXXX of_submit_score -   " + ls_id + " score = " + score);

				}catch (Exception e){
					Log.e("XXXXX", "XXXXX of_submit_score " + e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	private void of_private_show_leaderboard(){
		if(mHelper != null) {
			// When signed out, the flag is set to 1 so that onSignInSucceeded opens the screen
			// after sign-in.
			if (!mHelper.isSignedIn() ) {
				ggs_connect_succ_do = 1;
				of_signin();   //要自己强制登陆1次
			} else {
				of_private_show_leaderboard_only_show();
			}
		}
	}

	//是否已经登陆
	public boolean of_is_signed(){
		if(mHelper == null)
			return false;
		else
			return mHelper.isSignedIn();
	}

	private void of_private_show_leaderboard_only_show(){
		String ls_id ;
		try {
			// With more than one id, the all-leaderboards screen opens; with exactly one, that
			// board opens; with none, it falls back to all boards.
			if (id_list.size() > 1)
				activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), RC_REQUEST);
			else if (id_list.size() > 0) {

				ls_id = id_list.get(0);
				activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), ls_id), RC_REQUEST);

			}
			else
				activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), RC_REQUEST);
		}catch(Exception e){
			Log.e("XXXXX", "XXXXX of_show_leaderboard_private " + e.toString());
			e.printStackTrace();
		}
	}

	private void of_private_submit_score_all(){
		int i;
		if(mHelper != null) {

			// The scores are fetched afresh from the listener on each sign-in success.
			score_list = new ArrayList<Long>();
			score_list = listener.of_get_score_list();

			// Both lists must be non-empty and the same length; for example, 3 ids and 2 scores
			// submit nothing. A null score fails when unboxed, and the catch then skips the
			// remaining entries.
			if (id_list == null || score_list == null || id_list.size() < 1 || id_list.size() != score_list.size())
				return;
			try {
				for (i = 0; i < id_list.size(); i++) {
					String ls_id = id_list.get(i);
					Long ll_score = score_list.get(i);
					Games.Leaderboards.submitScore(mHelper.getApiClient(), ls_id, ll_score);

				}
			}catch (Exception e){
				Log.e("XXXXX", "XXXXX of_submit_score_all " + e.toString());
				e.printStackTrace();
			}
		}
	}

	//google登陆是否成功 暂时没用上
	public void OnGoogleDialog(float dual ,int type ,Object dialog){
	}


	public void OnStart(){
		if(mHelper != null) {
			try {
				mHelper.onStart(activity);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	public void OnStop(){
		if(mHelper != null)
			mHelper.onStop();
	}

	/**
	 * Passes every result to the helper without filtering by request code, including RC_REQUEST
	 * results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(mHelper != null)
			mHelper.onActivityResult(requestCode, resultCode, data);
	}

	// 主模块通知 所有 id 及 要提交的 分数  id 与成绩顺序要对应
	public interface LeaderListener{
		/**
		 * Must return ids in the same order as of_get_score_list returns their scores.
		 */
		ArrayList<String> of_get_ids_list(); //返回所有要提交的 id
		ArrayList<Long> of_get_score_list(); //返回所有要提交的 分数

	}



}
