package com.syrebex.yzc;

import android.content.Context;

import com.syrebex.yzc.ui.base.DYApplication;

import stubserver.ApiServer;

/**
 * The app's Application with its API host setting pointed at the stub server on loopback, as
 * the debug switch would store it.
 */
public class TestDYApplication extends DYApplication {
    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        return server;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("yizichan", Context.MODE_PRIVATE).edit()
                .putString("debug_env", server().baseUrl()).commit();
        super.onCreate();
    }
}
