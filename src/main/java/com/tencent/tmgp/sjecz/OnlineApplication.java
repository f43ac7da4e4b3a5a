/*
 * Application subclass whose startup only logs one message after the framework's onCreate.
 */
package com.tencent.tmgp.sjecz;

import android.app.Application;
import android.util.Log;

public class OnlineApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("OnlineApplication", "OnlineApplication onCreate");
    }
}
