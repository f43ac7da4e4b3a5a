package org.cocos2dx.lib;

/**
 * What the game asks of the platform side, by method name and string parameter.
 */
public interface SDKProtocal {
	/**
	 * Returns nothing; any answer reaches the game later through
	 * Cocos2dxSDKHelper.nativeSDKCallMethodResp.
	 */
	public void callMethodCallback(String method_name, String methon_param);

	public boolean callMethodBool(String method_name, String methon_param);

	public float callMethodFloat(String method_name, String methon_param);

	public int callMethodInt(String method_name, String methon_param);

	public String callMethodString(String method_name, String methon_param);
}
