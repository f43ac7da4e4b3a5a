package org.cocos2dx.lib;

/**
 * Where the native game's SDK calls arrive through JNI; each is handed to the delegate given to
 * Init, and answers go back to the game through nativeSDKCallMethodResp.
 */
public class Cocos2dxSDKHelper {
	private static SDKProtocal sDelegate = null;

	/**
	 * This must run before any call below, or each one throws NullPointerException on sDelegate.
	 */
	public static void Init(SDKProtocal delegate) {
		sDelegate = delegate;
	}

	public static void callMethodCallback(String method_name, String methon_param) {
		sDelegate.callMethodCallback(method_name, methon_param);
	}

	public static boolean callMethodBool(String method_name, String methon_param) {
		// The delegate's return value goes straight back to the native caller.
		return sDelegate.callMethodBool(method_name, methon_param);
	}

	public static float callMethodFloat(String method_name, String methon_param) {
		return sDelegate.callMethodFloat(method_name, methon_param);
	}

	public static int callMethodInt(String method_name, String methon_param) {
		return sDelegate.callMethodInt(method_name, methon_param);
	}

	public static String callMethodString(String method_name, String methon_param) {
		return sDelegate.callMethodString(method_name, methon_param);
	}

	/**
	 * Under Robolectric a shadow records each {method, json} answer instead of calling native
	 * code.
	 */
	public static native void nativeSDKCallMethodResp(String method_name, String json);
}
