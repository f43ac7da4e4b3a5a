package org.cocos2dx.lib;

/**
 * Single instance that keeps the game activity for video playback.
 */
public class Cocos2dxPlayVideo {
	private static Cocos2dxPlayVideo instance = null;
	private static Cocos2dxActivity sCurActivity = null;

	/**
	 * Made on first call, with no locking between threads.
	 */
	public static Cocos2dxPlayVideo shareInstance()
	{
		if (null == instance) {
			instance = new Cocos2dxPlayVideo();
		}

		return instance;
	}

	public static void SetActivity(Cocos2dxActivity ptActivity)
	{
		sCurActivity = ptActivity;
	}
}
