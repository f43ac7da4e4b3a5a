/*
 * Main game activity. On creation it rejects a duplicate instance, points the video and camera
 * helpers at itself, starts the push and platform SDKs, and hands an SDKDelegate to the native SDK
 * helper. Its lifecycle callbacks forward pause, resume, destroy and new intents to the platform,
 * and start or stop the audio device.
 */
package com.tencent.tmgp.sjecz;

import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxPlayCamera;
import org.cocos2dx.lib.Cocos2dxPlayVideo;
import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.fmod.FMODAudioDevice;

public class clientapp extends Cocos2dxActivity
{
	public static clientapp clientappObj;
	private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();
	/**
	 * Returned to native code by SDKDelegate.callMethodString for "GeTuiCID"; it starts out empty.
	 */
	public static String getuiCID="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 检测到重复的游戏Activity时，直接结束当前这个
		if (WGPlatform.IsDifferentActivity(this))
		{
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			finish();
			return;
		}
		
		// Set only after the duplicate check, so the static reference never points at an activity
		// that was finished at once.
		clientappObj = this;

		Cocos2dxPlayVideo.shareInstance();
		Cocos2dxPlayVideo.SetActivity(this);
		Cocos2dxPlayCamera.SetActivity(this);

		PushManager.getInstance().initialize(this.getApplicationContext());

		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = "YOUR_QQ_APP_ID";
		baseInfo.qqAppKey = "YOUR_QQ_APP_KEY";
		baseInfo.wxAppId = "YOUR_WX_APP_ID";
		baseInfo.msdkKey = "YOUR_MSDK_KEY";
		baseInfo.offerId = "YOUR_OFFER_ID";

		WGPlatform.Initialized(this, baseInfo);

		// Sets all of the low 24 bits of the permission mask.
		WGPlatform.WGSetPermission(0xFFFFFF);
		
		//设置SDKDelegate
		SDKDelegate sdkDelegate = new SDKDelegate();
		// The delegate is initialised before it is handed to the native helper, and the launch
		// intent is handled last, once the platform is set up.
		sdkDelegate.Init(this);
		Cocos2dxSDKHelper.Init(sdkDelegate);
		WGPlatform.handleCallback(getIntent());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		WGPlatform.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		WGPlatform.onResume();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		WGPlatform.onDestory(this);
	}
	
	@Override

	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// Intents that arrive while the activity is alive get the same platform handling as the
		// launch intent.
		WGPlatform.handleCallback(intent);

	}

	@Override
	public void onStart()
	{
		super.onStart();
		mFMODAudioDevice.start();
	}

	@Override
	public void onStop()
	{
		// Audio stops before super.onStop, mirroring onStart, where it starts after super.onStart.
		mFMODAudioDevice.stop();
		super.onStop();
	}

	static
	{
		// Loaded when the class initialises, so the libraries are present before onCreate can
		// reach any native method.
		System.loadLibrary("BDVoiceRecognitionClient_V1");

		System.loadLibrary("fmodex");
		System.loadLibrary("game");
	}
}
