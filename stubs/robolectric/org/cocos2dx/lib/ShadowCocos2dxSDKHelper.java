package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the game's native library (libgame.so): it logs each answer
 * that the Java side sends the game and keeps them in order, each as {method, json}.
 */
@Implements(Cocos2dxSDKHelper.class)
public class ShadowCocos2dxSDKHelper {
	private static final List<String[]> sCalls = new ArrayList<String[]>();

	@Implementation
	protected static void nativeSDKCallMethodResp(String method_name, String json) {
		Log.i("libgame", "nativeSDKCallMethodResp " + method_name + " " + json);
		sCalls.add(new String[] {method_name, json});
	}

	public static List<String[]> getCalls() {
		return sCalls;
	}
}
