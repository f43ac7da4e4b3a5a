package com.tencent.msdk.tools;

import android.util.Log;

/**
 * Stand-in for the MSDK sign-in service's logger: writes to android's Log.
 */
public class Logger {
	public static void d(String msg) {
		Log.d("MSDK", msg);
	}
}
