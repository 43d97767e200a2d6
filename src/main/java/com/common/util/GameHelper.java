/*
 * Signs the player in to the Play games API and reports each outcome to a GameHelperListener.
 * setup must run first, since it builds the client every other method uses. onStart connects
 * without prompting. beginUserInitiatedSignIn sets mUserInitiated, so a failed connect that has a
 * resolution opens the account chooser under RC_RESOLVE. onActivityResult must receive the
 * activity's results, so that a picked account leads to a second connect.
 */
package com.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	static final int RC_RESOLVE = 9001; //自己的请求码 (账号选择界面)

	Activity mActivity;
	GoogleApiClient mGoogleApiClient;
	GameHelperListener mListener;
	boolean mUserInitiated = false; //是否是玩家自己要求的登陆

	// clients 1 = 游戏客户端, 目前只有这一种
	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).addApi(Games.API).build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	// 静默登陆
	public void onStart(Activity activity) {
		// Switches to the currently started activity, so the chooser opens on it.
		mActivity = activity;
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		// Already connected: success is reported at once and connect is not called again.
		if (isSignedIn()) {
			mListener.onSignInSucceeded();
			return;
		}
		mUserInitiated = true;
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Cleared so that a later silent connect that fails does not open the chooser.
		mUserInitiated = false;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		//Play 服务会自己重连, 连上后再走 onConnected
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Silent failures, and failures with no resolution, go straight to onSignInFailed.
		if (mUserInitiated && result.hasResolution())
			try {
				result.startResolutionForResult(mActivity, RC_RESOLVE); //让玩家选择账号
			} catch (IntentSender.SendIntentException e) {
				mListener.onSignInFailed(); //选择账号的界面打不开
			}
		else
			mListener.onSignInFailed();
		// Cleared in both branches, so if the retry after the chooser fails again, it reports
		// onSignInFailed instead of reopening the chooser.
		mUserInitiated = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored, so every result can be forwarded here.
		if (requestCode != RC_RESOLVE)
			return;
		if (resultCode == Activity.RESULT_OK)
			mGoogleApiClient.connect();
		else
			mListener.onSignInFailed();
	}
}
