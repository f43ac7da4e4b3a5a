/*
 * Receives MSDK platform callbacks and turns login and wakeup outcomes into JSON strings handed to
 * Cocos2dxSDKHelper under the name LoginRequest. Successful outcomes from either path go through
 * HandleLoginSuccess. It rereads the saved login record for the open id, pf values and tokens.
 * Failures carry a LoginErrorCode from 1 to 4, chosen by flag. Share and relation callbacks only
 * log, and the crash hook returns a timestamped text.
 */
package com.tencent.tmgp.sjecz;

import android.util.Log;

import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.json.JSONException;
import org.json.JSONObject;

class MsdkCallback implements WGPlatformObserver {

	/**
	 * Builds the success reply from the record filled by WGGetLoginRecord rather than from a
	 * callback argument, so login and wakeup can share it. The reply is sent even if a JSON put
	 * throws, carrying whatever keys were added before the failure.
	 */
	private void HandleLoginSuccess(){
        Log.e("OnLoginNotify","HandleLoginSuccess");
		final LoginRet ret = new LoginRet();
        WGPlatform.WGGetLoginRecord(ret);

        JSONObject jsonObj = new JSONObject();
        try{

            String openId = ret.open_id;
            String AccessToken = "";
            String QQPayToken = "";

            // AccessToken and QQPayToken start empty and stay empty for a platform that matches
            // neither branch. Within a branch, a later token of the same type overwrites an
            // earlier one.
            if(ret.platform == EPlatform.ePlatform_QQ.val()){
                // 手Q登录成功
                for(TokenRet tr: ret.token){
                    // Type 1 fills AccessToken and type 2 fills QQPayToken; other types are
                    // ignored.
                    switch(tr.type){
                        case 1:
                            AccessToken = tr.value;
                            break;
                        case 2:
                            QQPayToken = tr.value;
                            break;
                    }
                }

            }else if(ret.platform == EPlatform.ePlatform_Weixin.val()){
                // 微信登录成功
                for(TokenRet tr: ret.token){
                    // Only type 3 is read on this platform, so QQPayToken is always sent empty
                    // here.
                    switch(tr.type){
                        case 3:
                            AccessToken = tr.value;
                            break;
                    }
                }
            }


            // Every value is put as a string, LoginSuccess included, so the receiver gets "true"
            // rather than a JSON boolean.
            jsonObj.put("LoginSuccess", "true");
            jsonObj.put("openId", openId);
            jsonObj.put("pf", ret.pf);
            jsonObj.put("pf_key", ret.pf_key);
            jsonObj.put("QQPayToken", QQPayToken);
            jsonObj.put("AccessToken", AccessToken);

            //使用DecimalFormat格式化输出
            DecimalFormat df   = new DecimalFormat("#0");
            // The "#0" pattern prints the platform number as bare digits with no grouping or
            // decimals; for example, 12345 becomes "12345".
            jsonObj.put("PlatID",df.format(ret.platform));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
	}

	@Override
	public void OnLoginNotify(LoginRet ret) {
		Logger.d("called");
		Logger.d("ret.flag" + ret.flag);
        Log.e("OnLoginNotify","------OnLoginNotify--------" + ret.flag);
        // Flag 0 is the only success case. The other flags map to LoginErrorCode 1 for 2000, 2001,
        // 1004 and 1005; to 2 for 2002, 2003 and 1001; to 3 for -2; and to 4 for anything else.
        // Each failure reply has LoginSuccess "false" and the callback's own platform.
        if (ret.flag == 0) {
            HandleLoginSuccess();
        }else if (ret.flag == 2000 || ret.flag == 2001 || ret.flag == 1004 || ret.flag == 1005) {
            JSONObject jsonObj = new JSONObject();
            try{
                jsonObj.put("LoginSuccess", "false");
                jsonObj.put("LoginErrorCode", "1");

                //使用DecimalFormat格式化输出
                DecimalFormat df   = new DecimalFormat("#0");
                jsonObj.put("PlatID",df.format(ret.platform));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
        }else if (ret.flag == 2002 || ret.flag == 2003 || ret.flag == 1001) {
            JSONObject jsonObj = new JSONObject();
            try{
                jsonObj.put("LoginSuccess", "false");
                jsonObj.put("LoginErrorCode", "2");

                //使用DecimalFormat格式化输出
                DecimalFormat df   = new DecimalFormat("#0");
                jsonObj.put("PlatID",df.format(ret.platform));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
        }else if (ret.flag == -2) {
            JSONObject jsonObj = new JSONObject();
            try{
                jsonObj.put("LoginSuccess", "false");
                jsonObj.put("LoginErrorCode", "3");

                //使用DecimalFormat格式化输出
                DecimalFormat df   = new DecimalFormat("#0");
                jsonObj.put("PlatID",df.format(ret.platform));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
        }else {//其他原因失败
            JSONObject jsonObj = new JSONObject();
            try{
                jsonObj.put("LoginSuccess", "false");
                jsonObj.put("LoginErrorCode", "4");

                //使用DecimalFormat格式化输出
                DecimalFormat df   = new DecimalFormat("#0");
                jsonObj.put("PlatID",df.format(ret.platform));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("OnLoginNotify","------herer222--------");
            Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
        }

	}

	public void OnShareNotify(ShareRet ret) {
		Logger.d("called");

		// Flags 1001, 1003, 2000, 2001 and 2002 only log the description, every other flag is
		// dropped, and nothing is passed to the native side.
		switch (ret.flag) {
		case 1001:
		case 1003:
			Logger.d(ret.desc);
			break;
		case 2000:
		case 2001:
		case 2002:
			Logger.d(ret.desc);
			break;
		default:
			break;
		}

	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Logger.d("OnWakeupNotify called");
		logCallbackRet(ret);
        Log.e("OnWakeupNotify","------ret.flag--------" + ret.flag);
		// Wakeup flags 0, 3002 and 3004 reuse the stored login record as a success. Any other flag
		// is reported as LoginErrorCode 4, the same code the login path uses for unlisted
		// failures.
		if (0 == ret.flag || 3002 == ret.flag || 3004 == ret.flag) {
            HandleLoginSuccess();
		} else {
            JSONObject jsonObj = new JSONObject();
            try{
                jsonObj.put("LoginSuccess", "false");
                jsonObj.put("LoginErrorCode", "4");

                //使用DecimalFormat格式化输出
                DecimalFormat df   = new DecimalFormat("#0");
                jsonObj.put("PlatID",df.format(ret.platform));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
        }
	}

	/**
	 * Logs flag, desc and platform as three separate lines, each prefixed with the object's
	 * toString text.
	 */
	private void logCallbackRet(CallbackRet cr) {
		Logger.d(cr.toString() + ":flag:" + cr.flag);
		Logger.d(cr.toString() + "desc:" + cr.desc);
		Logger.d(cr.toString() + "platform:" + cr.platform);
	}

	@Override
	public void OnRelationNotify(RelationRet relationRet) {
		Logger.d("OnRelationNotify" + relationRet);
	}

	/**
	 * Returns extra text for MSDK to attach to a crash report, stamped with the device clock at
	 * the moment of the call.
	 */
	@Override
	public String OnCrashExtMessageNotify() {
		Logger.d(String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));

		Date nowTime = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		return "new Upload extra crashing message for rqd1.7.8 on "
				+ time.format(nowTime);
	}
}
