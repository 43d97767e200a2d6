/*
 * Drives PubGoogleLeaderboard through a fresh AppActivity for each test, using the stubbed Play
 * services. In the stub, sign-in succeeds when the shadow AccountManager holds a Google account
 * and otherwise starts the account chooser. Submitted scores land in the static
 * Games.Leaderboards.scores map. Each test seeds board_a and board_b with 10 and 20, then checks
 * sign-in state, the counter ggs_signin_count, the map and the activities started for a result.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.games.Games;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubGoogleLeaderboardTest {
	AppActivity act;
	PubGoogleLeaderboard lb;
	/**
	 * Static and shared by all tests, so start() clears it first.
	 */
	Map<String, Long> scores = Games.Leaderboards.scores;

	@Before
	public void start() {
		scores.clear();
		// setup() runs onStart before any account has been added.
		act = Robolectric.buildActivity(AppActivity.class).setup().get();
		lb = act.leaderboard;
		// Filled after setup; this works because the activity hands out its live lists.
		act.id_list.addAll(List.of("board_a", "board_b"));
		act.score_list.addAll(List.of(10L, 20L));
	}

	void idle() {
		// Runs any work posted to the main looper before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void addAccount() {
		shadowOf(AccountManager.get(act)).addAccount(new Account("player@gmail.com", "com.google"));
	}

	// 账号选择界面已打开, 玩家返回
	void pickAccount(int resultCode) {
		idle();
		// The chooser that the stub's ConnectionResult started for a result.
		IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
		assertFalse(lb.of_is_signed());
		// The account is added before returning OK, so the connect that follows finds it and
		// succeeds.
		if (resultCode == Activity.RESULT_OK)
			addAccount();
		// Delivers the result to the activity's onActivityResult, as the system would.
		shadowOf(act).receiveResult(picker.intent, resultCode, null);
		idle();
	}

	void signIn() {
		// With an account present, of_signin succeeds without showing the chooser.
		addAccount();
		lb.of_signin();
		idle();
	}

	@Test
	public void signInWithPickedAccountSubmitsAllScores() {
		lb.of_signin();
		pickAccount(Activity.RESULT_OK);
		assertTrue(lb.of_is_signed());
		assertEquals(Map.of("board_a", 10L, "board_b", 20L), scores);
	}

	@Test
	public void cancelledSignInCountsFailure() {
		int failures = lb.ggs_signin_count;
		lb.of_signin();
		pickAccount(Activity.RESULT_CANCELED);
		assertFalse(lb.of_is_signed());
		// A cancelled chooser should raise the failure count by exactly one.
		assertEquals(failures + 1, lb.ggs_signin_count);
		assertTrue(scores.isEmpty());
	}

	@Test
	public void silentSignInOnStartSignOutOnStop() {
		addAccount();
		// The account exists before setup, so the silent sign-in in onStart should succeed. stop()
		// then disconnects.
		ActivityController<AppActivity> started = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(started.get().leaderboard.of_is_signed());
		started.stop();
		assertFalse(started.get().leaderboard.of_is_signed());
	}

	@Test
	public void submitSignsInFirstWhenSignedOut() {
		lb.of_submit(1, 50L);
		pickAccount(Activity.RESULT_OK);
		// board_b ends at 50 either way, because the stub keeps the higher of 20 and 50.
		assertEquals(Map.of("board_a", 10L, "board_b", 50L), scores);
	}

	@Test
	public void submitWhenSignedIn() {
		signIn();
		lb.of_submit(0, 99L);
		// Index 2 is past the two boards, so nothing should be submitted. board_a becomes 99
		// because 99 is higher than 10.
		lb.of_submit(2, 7L);
		idle();
		assertEquals(Map.of("board_a", 99L, "board_b", 20L), scores);
	}

	@Test
	public void submitWithoutLoginOnlyWhenSignedIn() {
		lb.of_submit_without_login(0, 30L);
		lb.of_submit_without_signin(1, 40L);
		idle();
		assertTrue(scores.isEmpty());
		// When signed out, neither method should start the chooser.
		assertNull(shadowOf(act).getNextStartedActivityForResult());
		signIn();
		lb.of_submit_without_login(0, 30L);
		lb.of_submit_without_signin(1, 40L);
		idle();
		assertEquals(Map.of("board_a", 30L, "board_b", 40L), scores);
	}

	@Test
	public void showSignsInThenShowsAllLeaderboards() {
		lb.of_show();
		pickAccount(Activity.RESULT_OK);
		IntentForResult shown = shadowOf(act).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shown.intent.getAction());
		// With two ids, the intent for all leaderboards should open under RC_REQUEST.
		assertEquals(PubGoogleLeaderboard.RC_REQUEST, shown.requestCode);
		int failures = lb.ggs_signin_count;
		shadowOf(act).receiveResult(shown.intent, Activity.RESULT_CANCELED, null); //关闭排行榜不算登录失败
		assertTrue(lb.of_is_signed());
		assertEquals(failures, lb.ggs_signin_count);
	}

	@Test
	public void showOneLeaderboard() {
		// With one id left, the intent for a single leaderboard should carry that id.
		act.id_list.remove(1);
		signIn();
		lb.of_show();
		idle();
		IntentForResult shown = shadowOf(act).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shown.intent.getAction());
		assertEquals("board_a", shown.intent.getStringExtra("leaderboard_id"));
	}

	@Test
	public void listsOfDifferentSizesSubmitNothing() {
		// Sizes 2 and 1: sign-in should still succeed but submit nothing.
		act.score_list.remove(1);
		signIn();
		assertTrue(lb.of_is_signed());
		assertTrue(scores.isEmpty());
	}

	@Test
	public void internetConnection() {
		assertTrue(PubGoogleLeaderboard.isConnectedToInternet(act));
		// Marking the default network inactive should make the check return false.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertFalse(PubGoogleLeaderboard.isConnectedToInternet(act));
	}
}
