package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/**
 * Stand-in for the MSDK sign-in service's observer: the game's side of its answers.
 */
public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);

	void OnShareNotify(ShareRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(RelationRet relationRet);

	String OnCrashExtMessageNotify();
}
