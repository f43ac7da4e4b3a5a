/*
 * Robolectric tests that drive the game activity clientapp through the SDK bridge. The native
 * game's calls are made through Cocos2dxSDKHelper, and platform answers arrive as intents through
 * newIntent or WXEntryActivity. Every answer the Java side sends the game is read back from the
 * list that ShadowCocos2dxSDKHelper records. Each test starts from a fresh activity with an empty
 * push id.
 */
package com.tencent.tmgp.sjecz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera.CameraInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.sjecz.wxapi.WXEntryActivity;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxCameraView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxPlayCamera;
import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.ShadowCocos2dxSDKHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientappTest {
	/**
	 * These are the stub EPlatform numbers, 1 and 2, used both as the answer's platform extra and
	 * as the expected PlatID.
	 */
	private static final int QQ = EPlatform.ePlatform_QQ.val();
	private static final int WX = EPlatform.ePlatform_Weixin.val();

	private ActivityController<clientapp> game;

	@Before
	public void startGame() {
		// Cleared so that a push id seen later must have been delivered during this test's own
		// startup.
		clientapp.getuiCID = "";
		game = Robolectric.buildActivity(clientapp.class).setup();
	}

	@After
	public void stopGame() {
		// Some tests destroy the activity themselves, and this check keeps it from being taken
		// through the lifecycle a second time.
		if (!game.get().isDestroyed()) {
			game.pause().stop().destroy();
		}
	}

	/** A login answer from the platform app, with tokens given as type, value pairs. */
	private static Intent loginAnswer(int flag, int platform, String openId, Object... tokens) {
		// pf and pf_key are built from openId, so "qq-user" gives "pf-qq-user" and "key-qq-user".
		// A null openId gives "pf-null" and no open_id extra, which the stub WGPlatform reads as
		// an empty open id, so no login record is stored.
		Intent intent = new Intent().putExtra("msdk_answer", "login").putExtra("flag", flag)
				.putExtra("platform", platform).putExtra("pf", "pf-" + openId).putExtra("pf_key", "key-" + openId);
		if (openId != null) {
			intent.putExtra("open_id", openId);
		}
		// Tokens go in as type, value pairs, so (1, "access", 2, "pay") gives token0 as type 1
		// "access" and token1 as type 2 "pay". An odd last element is ignored, and a swapped pair
		// fails its cast.
		for (int i = 0; i < tokens.length / 2; i++) {
			intent.putExtra("token" + i + "_type", (Integer) tokens[2 * i])
					.putExtra("token" + i + "_value", (String) tokens[2 * i + 1]);
		}
		return intent;
	}

	private static JSONObject lastAnswer(String method) throws Exception {
		// The recorded list is static and never cleared, so it also holds answers from earlier
		// tests. Only the last entry is checked, and an empty list makes get(-1) throw.
		List<String[]> calls = ShadowCocos2dxSDKHelper.getCalls();
		String[] last = calls.get(calls.size() - 1);
		assertEquals(method, last[0]);
		return new JSONObject(last[1]);
	}

	@Test
	public void startsOnceAndPassesLifecycleOn() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof OnlineApplication);
		UnipayPlugAPI before = SDKDelegate.unipayAPI;
		Cocos2dxSDKHelper.callMethodCallback("SDKInit", "");
		// SDKInit has to create a new UnipayPlugAPI rather than keep the old one.
		assertNotSame(before, SDKDelegate.unipayAPI);

		// A second activity created while the first is alive finishes at once, and the first stays
		// open.
		ActivityController<clientapp> second = Robolectric.buildActivity(clientapp.class).create();
		assertTrue(second.get().isFinishing());
		second.destroy();
		assertFalse(game.get().isFinishing());

		// Clearing drops the startup logs, and the filter keeps only the WGPlatform and FMOD tags.
		// The expected order shows that pause reaches WGPlatform before FMOD stops, and that
		// restart starts FMOD before WGPlatform resumes.
		ShadowLog.clear();
		game.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(List.of("WGPlatform: onPause", "FMOD: FMODAudioDevice stop", "FMOD: FMODAudioDevice start",
				"WGPlatform: onResume", "WGPlatform: onPause", "FMOD: FMODAudioDevice stop", "WGPlatform: onDestory"),
				ShadowLog.getLogs().stream().filter(l -> l.tag.equals("WGPlatform") || l.tag.equals("FMOD"))
						.map(l -> l.tag + ": " + l.msg).toList());
	}

	@Test
	public void qqLoginReachesTheGame() throws Exception {
		Cocos2dxSDKHelper.callMethodCallback("LoginRequest", "QQ");
		// Token types 1 and 2 come out as AccessToken and QQPayToken.
		game.newIntent(loginAnswer(0, QQ, "qq-user", 1, "access", 2, "pay"));

		JSONObject json = lastAnswer("LoginRequest");
		assertEquals("true", json.getString("LoginSuccess"));
		assertEquals("qq-user", json.getString("openId"));
		assertEquals("access", json.getString("AccessToken"));
		assertEquals("pay", json.getString("QQPayToken"));
		assertEquals("pf-qq-user", json.getString("pf"));
		assertEquals("key-qq-user", json.getString("pf_key"));
		assertEquals(String.valueOf(QQ), json.getString("PlatID"));
	}

	@Test
	public void weixinAndStoredLogins() throws Exception {
		// Before any login there is no stored record, so the stub's record flag stays -1 and the
		// stored login fails.
		Cocos2dxSDKHelper.callMethodCallback("LoginRequest", "stored");
		assertEquals("false", lastAnswer("LoginRequest").getString("LoginSuccess"));

		Cocos2dxSDKHelper.callMethodCallback("LoginRequest", "WX");
		// The Weixin answer comes as WXEntryActivity's launch intent, which hands it on and
		// finishes. With only a type 3 token, AccessToken is filled and QQPayToken is empty.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				loginAnswer(0, WX, "wx-user", 3, "wx-access")).setup();
		assertTrue(entry.get().isFinishing());
		JSONObject json = lastAnswer("LoginRequest");
		assertEquals("wx-access", json.getString("AccessToken"));
		assertEquals("", json.getString("QQPayToken"));
		assertEquals(String.valueOf(WX), json.getString("PlatID"));

		// The Weixin answer carried open id "wx-user", so the stub stored it as the login record
		// and the stored login now succeeds.
		Cocos2dxSDKHelper.callMethodCallback("LoginRequest", "stored");
		json = lastAnswer("LoginRequest");
		assertEquals("true", json.getString("LoginSuccess"));
		assertEquals("wx-user", json.getString("openId"));
	}

	@Test
	public void loginFailuresMapToCodes() throws Exception {
		// Each pair maps an answer flag to the LoginErrorCode the game gets. For example, 2000
		// gives 1, and 1234, a flag not among the others, gives 4.
		int[][] flagToCode = {{2000, 1}, {1001, 2}, {-2, 3}, {1234, 4}};
		for (int[] pair : flagToCode) {
			Cocos2dxSDKHelper.callMethodCallback("LoginRequest", "QQ");
			game.newIntent(loginAnswer(pair[0], QQ, null));
			JSONObject json = lastAnswer("LoginRequest");
			assertEquals("false", json.getString("LoginSuccess"));
			assertEquals(String.valueOf(pair[1]), json.getString("LoginErrorCode"));
		}
	}

	@Test
	public void wakeupsReachTheGame() throws Exception {
		// No LoginRequest was made first, so the stub hands these answers on as wakeups. Flag 3002
		// still reaches the game as a successful login with its open id, and 3003 as a failure
		// with code 4.
		game.newIntent(loginAnswer(3002, QQ, "woken", 1, "access"));
		JSONObject json = lastAnswer("LoginRequest");
		assertEquals("true", json.getString("LoginSuccess"));
		assertEquals("woken", json.getString("openId"));

		game.newIntent(loginAnswer(3003, QQ, null));
		json = lastAnswer("LoginRequest");
		assertEquals("false", json.getString("LoginSuccess"));
		assertEquals("4", json.getString("LoginErrorCode"));
	}

	@Test
	public void payAnswerReachesTheGame() throws Exception {
		// The stub UnipayPlugAPI never reports a payment, so resultCode is nonzero and saveNum is
		// 0. Leaving the second colon field empty, as in the next call, gives resultCode -1.
		Cocos2dxSDKHelper.callMethodCallback("PayRequest", "user:key:session:type:1:pf:pfKey:60:test:0");
		// Lets work posted to the main thread, such as the toast, run before the answer is read.
		shadowOf(Looper.getMainLooper()).idle();

		JSONObject json = lastAnswer("PayRequest");
		assertNotEquals(0, json.getInt("resultCode"));
		assertEquals(0, json.getInt("saveNum"));
		assertFalse(json.getString("resultMsg").isEmpty());
		assertEquals("充值请求已发送，请稍后！", ShadowToast.getTextOfLatestToast());

		Cocos2dxSDKHelper.callMethodCallback("PayRequest", "user::session:type:1:pf:pfKey:60:test:0");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("-1", lastAnswer("PayRequest").getString("resultCode"));
	}

	@Test
	public void pushIdReachesTheGame() {
		// Idling delivers the push client id broadcast sent at startup. GeTuiCID returns that id,
		// and any other method name returns "".
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Cocos2dxSDKHelper.callMethodString("GeTuiCID", "").isEmpty());
		assertEquals("", Cocos2dxSDKHelper.callMethodString("other", ""));
	}

	@Test
	public void cameraTakesAPictureForTheGame() {
		CameraInfo back = new CameraInfo();
		back.facing = CameraInfo.CAMERA_FACING_BACK;
		// With the back camera at 0 and the front one at 1, opening the front camera must give id
		// 1 and not the fallback 0.
		ShadowCamera.addCameraInfo(0, back);
		CameraInfo front = new CameraInfo();
		front.facing = CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);

		Cocos2dxPlayCamera.openCamera(640, 480, true, true);
		// The preview and its button are added on the main thread, so the looper is idled before
		// the decor view is searched.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
		assertNotNull(findPreview(decor));
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// View id 3 is the take-picture button. The picture callback has run by the time
		// performClick returns, so the picture data, preview and button can be checked at once.
		Button button = decor.findViewById(3);
		assertEquals("拍照", button.getText().toString());

		button.performClick();
		assertNotNull(Cocos2dxHelper.getLastPicData());
		assertNull(findPreview(decor));
		assertNull(decor.findViewById(3));
	}

	/**
	 * Only the decor view's direct children are searched.
	 */
	private static View findPreview(ViewGroup decor) {
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof Cocos2dxCameraView) {
				return decor.getChildAt(i);
			}
		}
		return null;
	}
}
