package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.msdk.consts.EPlatform;

import java.net.URISyntaxException;

/**
 * Stand-in for the MSDK sign-in service, which is not rebuilt here. A login waits for the
 * platform app's answer, an intent handed to handleCallback; everything of an answer comes from
 * the intent's extras: "msdk_answer" ("login" or "share"), "flag", "desc", "platform", "open_id",
 * "pf", "pf_key" and, for each token N from 0, "tokenN_type" and "tokenN_value". A login answer
 * with an open id is stored in the app's preferences as the login record.
 */
public final class WGPlatform {
	private static final String TAG = "WGPlatform";
	private static final int FAILED = -1;

	private static Activity sActivity = null;
	private static Context sContext = null;
	private static WGPlatformObserver sObserver = null;
	private static EPlatform sLoginAsked = null;

	public static void Initialized(Activity activity, MsdkBaseInfo info) {
		sActivity = activity;
		sContext = activity.getApplicationContext();
		Log.i(TAG, "Initialized with QQ app " + info.qqAppId + ", Weixin app " + info.wxAppId);
	}

	public static boolean IsDifferentActivity(Activity activity) {
		return sActivity != null && sActivity != activity && !sActivity.isDestroyed();
	}

	public static void onDestory(Activity activity) {
		Log.i(TAG, "onDestory");
		if (sActivity == activity) {
			sActivity = null;
		}
	}

	public static void WGSetPermission(int permission) {
		Log.i(TAG, "WGSetPermission: " + permission);
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void WGSetObserver(WGPlatformObserver observer) {
		sObserver = observer;
	}

	public static void WGLogin(EPlatform platform) {
		Log.i(TAG, "WGLogin " + platform + ": waiting for the platform app's answer");
		sLoginAsked = platform;
	}

	public static void handleCallback(Intent intent) {
		String answer = intent == null ? null : intent.getStringExtra("msdk_answer");
		if ("login".equals(answer)) {
			LoginRet ret = new LoginRet();
			read(intent, ret);
			if (ret.open_id.length() > 0) {
				records().edit().putString("record", intent.toUri(0)).apply();
			}
			if (sLoginAsked != null) {
				sLoginAsked = null;
				sObserver.OnLoginNotify(ret);
			} else {
				WakeupRet wakeup = new WakeupRet();
				read(intent, wakeup);
				sObserver.OnWakeupNotify(wakeup);
			}
		} else if ("share".equals(answer)) {
			ShareRet ret = new ShareRet();
			read(intent, ret);
			sObserver.OnShareNotify(ret);
		}
	}

	public static void WGGetLoginRecord(LoginRet ret) {
		String record = records().getString("record", null);
		ret.flag = FAILED;
		if (record == null) {
			return;
		}
		try {
			read(Intent.parseUri(record, 0), ret);
			ret.flag = 0;
		} catch (URISyntaxException e) {
			Log.e(TAG, "unreadable login record", e);
		}
	}

	public static void WGLoginWithLocalInfo() {
		LoginRet ret = new LoginRet();
		WGGetLoginRecord(ret);
		sObserver.OnLoginNotify(ret);
	}

	private static SharedPreferences records() {
		return sContext.getSharedPreferences("msdk_login", Context.MODE_PRIVATE);
	}

	private static void read(Intent intent, CallbackRet ret) {
		ret.flag = intent.getIntExtra("flag", FAILED);
		ret.platform = intent.getIntExtra("platform", 0);
		if (intent.hasExtra("desc")) {
			ret.desc = intent.getStringExtra("desc");
		}
		if (!(ret instanceof LoginRet)) {
			return;
		}
		LoginRet login = (LoginRet) ret;
		login.open_id = extra(intent, "open_id");
		login.pf = extra(intent, "pf");
		login.pf_key = extra(intent, "pf_key");
		login.token.clear();
		for (int i = 0; intent.hasExtra("token" + i + "_type"); i++) {
			TokenRet token = new TokenRet();
			token.type = intent.getIntExtra("token" + i + "_type", 0);
			token.value = extra(intent, "token" + i + "_value");
			login.token.add(token);
		}
	}

	private static String extra(Intent intent, String name) {
		String value = intent.getStringExtra(name);
		return value == null ? "" : value;
	}
}
