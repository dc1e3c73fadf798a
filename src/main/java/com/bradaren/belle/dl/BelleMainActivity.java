/*
 * Connects a Unity game running in this activity to the Downjoy SDK for login, logout and payment.
 * onCreate creates the SDK instance, and every lifecycle callback forwards to it while it is
 * non-null; onDestroy clears it. Unity calls Login to store zone and role data, then PayMent,
 * which opens the payment dialog only after a successful login. Results return to Unity through
 * UnitySendMessage: LoginCheck and Signout go to DANGLEPlugin, and PaySuccess goes to GameManager.
 */
package com.bradaren.belle.dl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.tencent.gcloud.unity.GCloudPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

public class BelleMainActivity extends GCloudPlayerActivity {
	private static final String TAG = "-----------DANGLEPlugin--------------";
	final BelleMainActivity mContext = this;
	
	/**
	 * GameManager receives only PaySuccess, while DANGLEPlugin receives LoginCheck and Signout.
	 */
	String SDKListening = "GameManager";// 事件监听类
	String ChannelSDKListening = "DANGLEPlugin";// 事件监听类

	private Downjoy downjoy;
	private LoginInfo mLoginInfo;
	/**
	 * initDownjoy overwrites this flag, and onCreate passes false, so showLog and the toast
	 * handler stay silent.
	 */
	private boolean isDebugeMode = false;	//debugMode
	//角色信息 
	String zoneId;			//区服ID
	/**
	 * These four values stay null until Login runs, and downjoyPayment passes them unchanged to
	 * the payment dialog.
	 */
	String zoneName;		//区服的名称
	String roleId;			//角色ID
	String roleName;		//角色名称以CP侧的角色名称为准
	public static final int OK = 1;
	
	
	/**
	 * A Handler built without a Looper binds to the thread that constructs the activity, which is
	 * the main thread, so makeToast can be called from SDK callbacks on any thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case OK:
				if (isDebugeMode) {
					Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Writes to Logcat and queues a toast, both only in debug mode.
	 */
	void showLog(String msg) {
		if(isDebugeMode){
			Log.d(TAG, msg);
			makeToast(msg);
		}
	}
	
	private void makeToast(String result) {
		Message msg = new Message();
		msg.what = OK;
		msg.obj = result;
		mHandler.sendMessage(msg);
	}

	private LogoutListener mLogoutListener = new LogoutListener() {
		@Override
		public void onLogoutSuccess() {
			showLog("注销成功回调->注销成功");
			// The empty string is the required message argument; Unity gets no payload for a
			// logout.
			UnityPlayer.UnitySendMessage(ChannelSDKListening, "Signout", "");
		}
		@Override
		public void onLogoutError(String msg) {
			showLog("注销失败回调");	
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		  initDownjoy(false);
		    if (downjoy != null) {
				downjoy.onCreate(this);
			}
		    
	}	

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void initDownjoy(boolean isDebuge) {		
		// The flag is set first so that the following showLog call already honours it.
		this.isDebugeMode = isDebuge;
		
		showLog("initSdk");		
		downjoy = Downjoy.getInstance();
		downjoy.showDownjoyIconAfterLogined(true);
		downjoy.setInitLocation(1);
		downjoy.setLogoutListener(mLogoutListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (downjoy != null) {
		downjoy.resume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (downjoy != null) {
		downjoy.pause();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (downjoy != null) {
		downjoy.onStart(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (downjoy != null) {
		downjoy.onStop(this);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if (downjoy != null) {
		downjoy.onRestart(this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (downjoy != null) {
		downjoy.onNewIntent(this, intent);
		}
	}

	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);			
		if (downjoy != null){
		downjoy.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    if (downjoy != null) {
			downjoy.destroy();
			// Clearing the reference makes the null guards skip any later lifecycle or Unity calls
			// into a destroyed SDK.
			downjoy = null;	
		}
	}
	
	/**
	 * Keeps the zone and role for later payments and opens the login dialog.
	 */
	public void Login(String SzoneId,String SzoneName,String SroleId,String SroleName)
	{
		// The zone and role are kept before the dialog opens, so a later payment uses the values
		// from the last Login call.
		zoneId = SzoneId;
		zoneName = SzoneName;
		roleId = SroleId;
		roleName = SroleName;
		downjoyLogin();
	}
	
	private void downjoyLogin() {
		if (downjoy != null) {
			downjoy.openLoginDialog(BelleMainActivity.this,	new CallbackListener<LoginInfo>() {
					@Override
					public void callback(int status, LoginInfo data) {
						if (2000 == status && data != null) {
							// Storing the login info is what allows downjoyPayment to open its
							// dialog.
							mLoginInfo = data;
							String umid = data.getUmid();
							String token = data.getToken();
							showLog("登录成功回调->" + data.toString());
							
							// 登录成功,可以获取玩家id
						
							String params = umid + "|" + token;			
							UnityPlayer.UnitySendMessage(ChannelSDKListening, "LoginCheck", params);
							

						} else if (2001 == status && data != null) {
							// 登录失败,可获取描述
							showLog("登录失败回调->" + data.getMsg());
						} else if (2002 == status && data != null) {
							// 登录取消,可获取描述
							showLog("登录取消回调->" + data.getMsg());
						}
					}
				});
		}
	}
	
	
	public void PayMent(float money,String SproductId,String SproductName,String ScpSign,String Sext,String STransNo)
	{
		downjoyPayment(money,SproductId,SproductName,ScpSign,Sext,STransNo);
	}
	
	private void downjoyPayment(float money,String SproductId,String SproductName,String ScpSign,String Sext,String STransNo) {
		if (downjoy != null) {
			// Each order gets a fresh random UUID as its description.
			String body = getRandString();
			
			// With Locale.US the separator is always a dot, so 6.5f becomes "6.50" and
			// Float.valueOf can parse it back; a comma locale would give "6,50", which
			// Float.valueOf rejects.
			DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			String moneyStr = decimalFormat.format(money);
			
			
			// Without a prior login, nothing opens and Unity gets no reply.
			if (mLoginInfo != null) {
				// 需要登陆才能下单
				downjoy.openPaymentDialog(BelleMainActivity.this, 			//Activity
										Float.valueOf(moneyStr),			//订单金额
											SproductId,						//商品ID
											SproductName,					//商品名称
											body,							//订单描述
											STransNo,						//游戏订单号
											Sext,		//扩展信息
											zoneId,zoneName,roleId,roleName,ScpSign,
											new CallbackListener<String>() {
					@Override
					public void callback(int status, String data) {
						// Only status 2000 reaches Unity, and any other status is dropped without
						// a message.
						if (2000 == status) {
							// 充值成功
							showLog("购买成功" + data);
							UnityPlayer
							.UnitySendMessage(SDKListening, "PaySuccess", data);
						}
					}
				});

			} 
		} 
	}

	private String getRandString() {
		return UUID.randomUUID().toString();
	}
}
