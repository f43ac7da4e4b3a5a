package com.tencent.msdk.api;

/**
 * Stand-in for the MSDK sign-in service's share answer.
 */
public class ShareRet extends CallbackRet {
}
