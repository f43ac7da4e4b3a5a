package com.tencent.unipay.plugsdk;

/**
 * Stand-in for the Unipay billing service's answer to a pay request.
 */
public class UnipayResponse {
	public int resultCode;
	public int payChannel;
	public int payState;
	public int provideState;
	public int realSaveNum;
	public String resultMsg = "";
	public String extendInfo = "";
}
