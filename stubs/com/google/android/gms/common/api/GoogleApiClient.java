// Google Play 服务的替身: 设备上有 Google 账号就登录成功, 否则失败并给出选择账号的界面
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private static final String[] GOOGLE = {"com.google"};
	private final Builder b;
	private boolean connected = false;

	private GoogleApiClient(Builder b) {
		this.b = b;
	}

	public void connect() {
		// Succeeds whenever the device has a Google account and calls back before connect()
		// returns. Real Play services connects asynchronously and reports the result later.
		if (AccountManager.get(b.context).getAccountsByType(GOOGLE[0]).length > 0) {
			connected = true;
			b.callbacks.onConnected(null);
		} else {
			b.failedListener.onConnectionFailed(new ConnectionResult(
					AccountManager.newChooseAccountIntent(null, null, GOOGLE, null, null, null, null)));
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;
		private Api api;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder addApi(Api api) {
			this.api = api;
			return this;
		}

		public GoogleApiClient build() {
			if (api == null)
				throw new IllegalStateException("must call addApi() to add at least one API");
			return new GoogleApiClient(this);
		}
	}
}
