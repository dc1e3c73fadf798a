// Stand-in for the Downjoy SDK, a sign-in and billing service: it records each call it gets, by name
// (a payment with its zone and role), and keeps the sign-out and sign-in listeners so that a caller
// answers as the SDK would. Its payment dialog answers at once: unpaid (2001) unless a test has set
// paid, then paid (2000).
package com.downjoy;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Downjoy {
	private static final Downjoy instance = new Downjoy();

	public final List<String> calls = new ArrayList<String>();
	public LogoutListener logoutListener;
	public CallbackListener<LoginInfo> loginListener;
	public boolean paid;

	public static Downjoy getInstance() {
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		calls.add("showDownjoyIconAfterLogined");
	}

	public void setInitLocation(int location) {
		calls.add("setInitLocation");
	}

	public void setLogoutListener(LogoutListener listener) {
		calls.add("setLogoutListener");
		logoutListener = listener;
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void resume(Activity activity) {
		calls.add("resume");
	}

	public void pause() {
		calls.add("pause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		calls.add("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}

	public void destroy() {
		calls.add("destroy");
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		calls.add("openLoginDialog");
		loginListener = listener;
	}

	public void openPaymentDialog(Activity activity, float money, String productId, String productName,
			String body, String transNo, String ext, String zoneId, String zoneName, String roleId,
			String roleName, String cpSign, CallbackListener<String> listener) {
		calls.add("openPaymentDialog(" + zoneId + "," + zoneName + "," + roleId + "," + roleName + ")");
		listener.callback(paid ? 2000 : 2001, transNo + " " + money);
	}
}
