/*
 * Holds one eagerly created shared instance whose blocked flag callers read through isBlocked.
 */
package com.syrebex.yzc.action;

/**
 * Process-wide UI state. While blocked, HomeActivity does not switch tabs.
 */
public class AppStateManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AppStateManager instance = new AppStateManager();

    private boolean blocked;

    public static AppStateManager getInstance() {
        return instance;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
