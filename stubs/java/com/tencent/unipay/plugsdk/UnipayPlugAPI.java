package com.tencent.unipay.plugsdk;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.unipay.request.UnipayGameRequest;

/**
 * Stand-in for the Unipay billing service, which is not rebuilt here. It always answers unpaid:
 * a request without a login key gets UnipayNeedLogin, any other an answer that no payment was
 * made. Nothing makes it answer paid.
 */
public class UnipayPlugAPI {
	private static final String TAG = "UnipayPlugAPI";
	private static final int NOT_PAID = 2;

	private String mEnv = "";

	public UnipayPlugAPI(Activity activity) {
	}

	public void setEnv(String env) {
		mEnv = env;
	}

	public void setLogEnable(boolean enable) {
		Log.i(TAG, "setLogEnable: " + enable);
	}

	public void LaunchPay(UnipayGameRequest request, IUnipayServiceCallBackPro callback) {
		Log.i(TAG, "LaunchPay " + request.saveValue + " for " + request.openId + " in " + mEnv);
		try {
			if (TextUtils.isEmpty(request.openKey)) {
				callback.UnipayNeedLogin();
				return;
			}
			UnipayResponse resp = new UnipayResponse();
			resp.resultCode = NOT_PAID;
			resp.payChannel = -1;
			resp.payState = -1;
			resp.provideState = -1;
			resp.realSaveNum = 0;
			resp.resultMsg = "No payment was made: billing is not available here";
			callback.UnipayCallBack(resp);
		} catch (RemoteException e) {
			Log.e(TAG, "callback failed", e);
		}
	}
}
