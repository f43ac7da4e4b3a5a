package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Unipay billing service's tools; there is no billing server here to point at.
 */
public class UnipayPlugTools {
	public UnipayPlugTools(Context context) {
	}

	public void setUrlForTest() {
		Log.i("UnipayPlugTools", "setUrlForTest");
	}
}
