/*
 * Callbacks through which GameHelper reports how a sign-in attempt ended.
 */
package com.common.util;

public interface GameHelperListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
