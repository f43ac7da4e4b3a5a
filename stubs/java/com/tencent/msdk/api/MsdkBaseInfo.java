package com.tencent.msdk.api;

/**
 * Stand-in for the MSDK sign-in service's app settings that the game hands it at start.
 */
public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String wxAppId;
	public String msdkKey;
	public String offerId;
}
