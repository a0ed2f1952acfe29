/*
 * Starts ApiServer afresh on a free port for every Application, stopping any earlier one. It
 * stores its base URL under debug_env before the real startup runs.
 */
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

    public static ApiServer server() {
        return server;
    }

    /** Each test gets a new Application and, with it, a freshly seeded stub server. */
    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        getSharedPreferences("yizichan", Context.MODE_PRIVATE).edit()
                .putString("debug_env", server().baseUrl()).commit();
        // commit() writes synchronously, so the parent's startup already reads the test server's
        // URL.
        super.onCreate();
    }
}
