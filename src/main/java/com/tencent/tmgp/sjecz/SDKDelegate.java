/*
 * Bridges calls from the native game side to the login and payment SDKs, and reports payment
 * results back. The game calls callMethodCallback with a method name and a string parameter.
 * "LoginRequest" starts a login, "SDKInit" creates the shared payment API, and "PayRequest" builds
 * and launches a purchase. Payment outcomes arrive on unipayStubCallBack and go back to native
 * code as JSON under the name "PayRequest". "SDKInit" must run before any "PayRequest", because
 * the payment call uses the static unipayAPI that it creates.
 */
package com.tencent.tmgp.sjecz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayPlugTools;
import com.tencent.unipay.plugsdk.UnipayResponse;
import com.tencent.unipay.request.UnipayGameRequest;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.SDKProtocal;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKDelegate implements SDKProtocal{
	
	private static final String TAG = "SDKDelegate";
	/**
	 * Assigned in Init and used by the branches of callMethodCallback that reach the activity, so
	 * Init has to run first.
	 */
	private Cocos2dxActivity mActivity;
	/**
	 * Holds the PNG bytes of the payment icon and is refilled on each "PayRequest".
	 */
	private byte[] appResData = null;
	/**
	 * Static, so it is shared across instances; it stays null until the "SDKInit" branch runs.
	 */
	public static UnipayPlugAPI unipayAPI = null;
	
	public void Init(Cocos2dxActivity activity)
	{
		mActivity = activity;
		WGPlatform.WGSetObserver(new MsdkCallback());
		// Runs after mActivity is assigned, because the "SDKInit" branch builds the payment API
		// from the activity.
		callMethodCallback("SDKInit", "");
	}
	
	public void onPause() {
		WGPlatform.onPause(); // 通知平台
	}

	public void onResume() {
		WGPlatform.onResume(); // 通知平台
	}

	@Override
	public void callMethodCallback(String method_name, String methon_param)
	{
		Log.i(TAG, "callMethodCallback:" + method_name + "  param:" + methon_param);
		mActivity.getApplicationContext();
		if (method_name.equals("LoginRequest"))
		{
			Log.i(TAG, "LoginRequest Start!");
			if (methon_param.equals("QQ"))
			{
				Log.i(TAG, "LoginRequest StartQQ!");
				// The "QQ" login is posted to the UI thread, while the "WX" and local branches
				// call the platform directly on the caller's thread.
				mActivity.runOnUiThread(new Runnable() 
				{	
					@Override
					public void run() 
					{
						WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
						
					}
				});
			}
			else if (methon_param.equals("WX"))
			{
				Log.i(TAG, "LoginRequest StartWX!");
				WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
			}
			else
			{
				// Reached for any parameter other than "QQ" or "WX", including an empty string.
				Log.i(TAG, "LoginRequest StartLocal!");
				WGPlatform.WGLoginWithLocalInfo();
			}
		}
		else if (method_name.equals("SDKInit"))
		{
			Log.i(TAG, "SDKInit Start!");
			unipayAPI = new UnipayPlugAPI(mActivity);
		}
		else if (method_name.equals("PayRequest"))
		{
			Log.i(TAG, "PayRequest Start!");
			// The parameter must hold at least ten colon-separated fields in this order; for
			// example "u1:k1:s1:st:1:pf:pk:60:test:0" gives zoneId "1", money "60" and env "test".
			// Fewer fields throw ArrayIndexOutOfBoundsException, and because split drops trailing
			// empty strings, an empty last field counts as missing.
			String[] temp = methon_param.split(":");
			String userId = temp[0];
			String userKey = temp[1];
			String sessionId = temp[2];
			String sessionType = temp[3];
			String zoneId = temp[4];
			String pf = temp[5];
			String pfKey = temp[6];
			String money = temp[7];
			String env = temp[8];
			String canModifyMoney = temp[9];
			Log.i("tyest***userId",userId);
			Log.i("tyest***userKey","***");
			Log.i("tyest***sessionId",sessionId);
			Log.i("tyest***sessionType",sessionType);
			Log.i("tyest***zoneId",zoneId);
			Log.i("tyest***pf",pf);
			Log.i("tyest***pfKey","***");
			Log.i("tyest***money",money);
			Log.i("tyest***env",env);
			Log.i("tyest***canModifyMoney",canModifyMoney);
			Log.i("tyest***offer_id","YOUR_OFFER_ID");
			UnipayPlugTools cmpTool = new UnipayPlugTools(mActivity.getApplicationContext());
			cmpTool.setUrlForTest();

			// The drawable is decoded and re-encoded as PNG so its bytes can travel in
			// request.resData next to its resource id.
			Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.zhuanshi);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			appResData = baos.toByteArray();		
			
			final UnipayGameRequest request = new UnipayGameRequest();
			request.offerId = "YOUR_OFFER_ID";
			request.openId = userId;
			request.openKey = userKey;
			request.sessionId = sessionId;
			request.sessionType = sessionType;
			request.zoneId = zoneId;
			request.pf = pf;
			request.pfKey = pfKey;
			request.acctType = "common";
			request.resData = appResData ;
			request.resId = R.drawable.zhuanshi;

			// The amount is fixed to the money field, which is passed as saveValue.
			request.isCanChange = false;
			request.saveValue = money;

			Log.i("TencentPay", "userId, userKey, sessionId, sessionType, zoneId, pf, pfKey, acctType====" + userId + "," + "***" + "," + sessionId + "," + sessionType + "," + zoneId + "," + pf + "," + "***" + "," + "common");
			Log.i("tyest***appResData",Integer.toString(appResData.length));
			// env comes from the ninth field, so the caller picks the payment environment for each
			// request.
			unipayAPI.setEnv(env);
			unipayAPI.setLogEnable(true);
			// LaunchPay and the toast run on the UI thread; request is final so the Runnable can
			// capture it.
			mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Log.i("tyest***modifyMoney",canModifyMoney);
					unipayAPI.LaunchPay(request, unipayStubCallBack);
					Toast.makeText(mActivity, "充值请求已发送，请稍后！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public boolean callMethodBool(String method_name, String methon_param)
	{
		return false;
	}

	@Override
	public float callMethodFloat(String method_name, String methon_param)
	{
		
		return 0;
	}

	@Override
	public int callMethodInt(String method_name, String methon_param)
	{
		return 0;
	}

	@Override
	public String callMethodString(String method_name, String methon_param)
	{
		// Only "GeTuiCID" is recognised and returns the static getuiCID of clientapp; every other
		// name returns an empty string.
		if (method_name.equals("GeTuiCID"))
		{
			return clientapp.getuiCID;
		}
		return "";
	}
	
	/**
	 * Receives payment results. Both callbacks send a JSON string to the native side under
	 * "PayRequest", so native code tells them apart by resultCode.
	 */
	IUnipayServiceCallBackPro.Stub unipayStubCallBack = new IUnipayServiceCallBackPro.Stub() 
	{
		
		@Override
		public void UnipayNeedLogin() throws RemoteException 
		{
			Log.i("UnipayPlugAPI", "UnipayNeedLogin");
			JSONObject jsonObj = new JSONObject();
			try {
				// "-1" marks an expired or invalid login key rather than a payment outcome.
				jsonObj.put("resultCode","-1");
				jsonObj.put("resultMsg", "登录态失效回调:应用传递的登录态userKey过期或无效");
			} catch (JSONException e) {
				// If a put fails, the exception is only printed and the partly filled object is
				// still sent.
				e.printStackTrace();
			}	
			Cocos2dxSDKHelper.nativeSDKCallMethodResp("PayRequest", jsonObj.toString());
			
		}
		
		@Override
		public void UnipayCallBack(UnipayResponse resp) throws RemoteException 
		{			
			Log.i("UnipayPlugAPI", "UnipayCallBack \n\n" + 
					"resultCode = " + resp.resultCode + "\n" +
					"payChannel = " + resp.payChannel + "\n" +
					"payState = " + resp.payState + "\n" +
					"providerState = " + resp.provideState + "\n" +
					"saveType = " + resp.extendInfo);
						
			// Copies the response fields into JSON, with provideState sent under the key
			// "providerState" and realSaveNum under "saveNum".
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("resultCode",resp.resultCode);
				jsonObj.put("payChannel",resp.payChannel);
				jsonObj.put("providerState",resp.provideState);
				jsonObj.put("saveNum",resp.realSaveNum);
				jsonObj.put("resultMsg",resp.resultMsg);
				jsonObj.put("extendInfo",resp.extendInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			Cocos2dxSDKHelper.nativeSDKCallMethodResp("PayRequest", jsonObj.toString());
		}
	};

}
