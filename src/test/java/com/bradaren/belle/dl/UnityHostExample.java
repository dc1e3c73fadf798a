package com.bradaren.belle.dl;

import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts BelleMainActivity in Android's place and this plays the game's part.
 * Each line that reaches the game is printed by the UnityPlayer stand-in.
 * Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		BelleMainActivity activity = Robolectric.buildActivity(BelleMainActivity.class).setup().get();
		activity.Login("1", "Zone 1", "42", "Belle");
		// The player signs in: the SDK answers the open login dialog.
		Downjoy.getInstance().loginListener.callback(2000, new LoginInfo("123", "abc", "signed in"));
		// The billing stand-in answers unpaid, so no payment line reaches the game.
		activity.PayMent(6f, "gem60", "60 gems", "sign", "", "T1");
	}
}
