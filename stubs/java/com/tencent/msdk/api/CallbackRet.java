package com.tencent.msdk.api;

/**
 * Stand-in for the MSDK sign-in service's answer: its flag (0 is success), text and platform.
 */
public class CallbackRet {
	public int flag;
	public String desc = "";
	public int platform;
}
