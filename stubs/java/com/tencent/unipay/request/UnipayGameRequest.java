package com.tencent.unipay.request;

/**
 * Stand-in for the Unipay billing service's game-currency pay request.
 */
public class UnipayGameRequest {
	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String acctType;
	public byte[] resData;
	public int resId;
	public boolean isCanChange;
	public String saveValue;
}
