package com.tencent.tmgp.sjecz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the client id that the push service hands the app, for the game's GeTuiCID call.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without a "clientid" extra sets getuiCID to null, since getStringExtra
		// returns null.
		clientapp.getuiCID = intent.getStringExtra("clientid");
	}
}
