/*
 * Entry activity with no members of its own; all of its behaviour is inherited from
 * BaseWXEntryActivity.
 */
package com.tencent.tmgp.sjecz.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity{

}
