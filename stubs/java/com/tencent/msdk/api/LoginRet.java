package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MSDK sign-in service's login answer and login record.
 */
public class LoginRet extends CallbackRet {
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public List<TokenRet> token = new ArrayList<TokenRet>();
}
