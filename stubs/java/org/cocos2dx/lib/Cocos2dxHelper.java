package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper and the game's native picture handler: it
 * logs what the game would get and keeps the last picture.
 */
public class Cocos2dxHelper {
	private static final String TAG = "Cocos2dxHelper";
	private static byte[] sLastPicData = null;

	public static void nativeGetPicData(int length, byte[] data) {
		Log.i(TAG, "nativeGetPicData: " + length + " bytes");
		sLastPicData = data;
	}

	public static byte[] getLastPicData() {
		return sLastPicData;
	}
}
