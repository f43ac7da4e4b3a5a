package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push service, which is not to be had here. initialize registers the app
 * by making a client id of its own and handing it to the app's package in a broadcast (action
 * "com.igexin.sdk.action.CLIENT_ID", extra "clientid") under the app's Getui permission.
 */
public class PushManager {
	private static PushManager instance = null;
	private String mClientId = null;

	public static PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		if (mClientId == null) {
			mClientId = UUID.randomUUID().toString().replace("-", "");
		}
		Log.i("PushManager", "initialize: client id " + mClientId);
		Intent intent = new Intent("com.igexin.sdk.action.CLIENT_ID");
		intent.setPackage(context.getPackageName());
		intent.putExtra("clientid", mClientId);
		context.sendBroadcast(intent, "getui.permission.GetuiService." + context.getPackageName());
	}
}
