package com.tencent.msdk.consts;

/**
 * Stand-in for the MSDK sign-in service's platform list, with numbers of its own.
 */
public enum EPlatform {
	ePlatform_QQ(1),
	ePlatform_Weixin(2);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
