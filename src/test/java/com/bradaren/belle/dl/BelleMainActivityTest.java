/*
 * Tests that drive BelleMainActivity under Robolectric and check two things: which calls it makes
 * on the Downjoy singleton, and which lines it sends to the game through UnityPlayer.messages.
 * Both of these are static and outlive each test, so setUp empties them before it builds a new
 * activity. The SDK keeps the listeners it is given, so a test can answer a dialog with a status
 * code, where 2000 means success.
 */
package com.bradaren.belle.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BelleMainActivityTest {
	private final Downjoy sdk = Downjoy.getInstance();
	private final List<String> game = UnityPlayer.messages;
	private ActivityController<BelleMainActivity> controller;
	private BelleMainActivity activity;

	@Before
	public void setUp() {
		// The login and logout listeners and the paid flag are cleared too, so a listener or a
		// paid flag left by an earlier test cannot answer for this one.
		sdk.calls.clear();
		sdk.loginListener = null;
		sdk.logoutListener = null;
		sdk.paid = false;
		game.clear();
		// setup() creates, starts and resumes the activity, which gives the first seven SDK calls
		// that the lifecycle test expects.
		controller = Robolectric.buildActivity(BelleMainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void lifecycleIsForwardedToTheSdkUntilDestroyed() {
		// restart() reports onRestart and then onStart, but no resume follows, so the expected
		// list goes straight on to onNewIntent.
		controller.pause().stop().restart().newIntent(new Intent());
		activity.onActivityResult(1, 2, new Intent());
		controller.destroy();
		// Login after destroy must add nothing, so the expected list ends at destroy.
		activity.Login("1", "zone", "2", "role");
		assertEquals(Arrays.asList("showDownjoyIconAfterLogined", "setInitLocation", "setLogoutListener",
				"onCreate", "onStart", "resume", "pause", "onStop", "onRestart", "onStart", "onNewIntent",
				"onActivityResult", "destroy"), sdk.calls);
	}

	@Test
	public void signInSendsUmidAndTokenOnlyOnSuccess() {
		activity.Login("1", "zone", "2", "role");
		sdk.loginListener.callback(2001, new LoginInfo(null, null, "failed"));
		// The statuses 2001 and 2002 must not reach the game; only 2000 sends umid|token.
		sdk.loginListener.callback(2002, new LoginInfo(null, null, "cancelled"));
		assertTrue(game.isEmpty());
		sdk.loginListener.callback(2000, new LoginInfo("123", "abc", "ok"));
		assertEquals(Arrays.asList("DANGLEPlugin.LoginCheck(123|abc)"), game);
	}

	@Test
	public void signOutSendsSignoutOnlyOnSuccess() {
		sdk.logoutListener.onLogoutError("error");
		assertTrue(game.isEmpty());
		sdk.logoutListener.onLogoutSuccess();
		assertEquals(Arrays.asList("DANGLEPlugin.Signout()"), game);
	}

	@Test
	public void paymentNeedsSignInAndSendsOnlyAPaidOrder() {
		sdk.calls.clear();
		// A payment made before sign-in must open the login dialog instead of the payment dialog.
		activity.PayMent(9.999f, "p1", "gems", "sign", "ext", "T1");
		activity.Login("1", "zone", "2", "role");
		sdk.loginListener.callback(2000, new LoginInfo("123", "abc", "ok"));
		activity.PayMent(9.999f, "p1", "gems", "sign", "ext", "T1");
		assertEquals(Arrays.asList("openLoginDialog", "openPaymentDialog(1,zone,2,role)"), sdk.calls);
		// The one line is the LoginCheck; an unpaid answer (2001) sends nothing.
		assertEquals(1, game.size());
		sdk.paid = true;
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			activity.PayMent(9.999f, "p1", "gems", "sign", "ext", "T1");
		} finally {
			// The default locale is restored so that other tests in the same JVM keep their number
			// formatting.
			Locale.setDefault(locale);
		}
		// The expected 10.0 shows that 9.999 arrives rounded and with a dot, even though the
		// German locale uses a comma as its decimal separator.
		assertEquals("GameManager.PaySuccess(T1 10.0)", game.get(1));
	}
}
