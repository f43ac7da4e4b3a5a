package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

/**
 * Stand-in for the Unipay billing service's callback: where its answers to the game arrive.
 */
public interface IUnipayServiceCallBackPro {
	void UnipayNeedLogin() throws RemoteException;

	void UnipayCallBack(UnipayResponse resp) throws RemoteException;

	abstract class Stub implements IUnipayServiceCallBackPro {
	}
}
