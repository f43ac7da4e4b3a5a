package com.tencent.msdk.api;

/**
 * Stand-in for one token of the MSDK sign-in service's login answer.
 */
public class TokenRet {
	public int type;
	public String value = "";
}
