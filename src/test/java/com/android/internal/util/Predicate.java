/*
 * Declares a generic one-method test, apply, that answers true or false for a value.
 */
package com.android.internal.util;

/**
 * A hidden platform interface that ACRA 4.9.1 uses to read the process name. Robolectric's
 * android-all for SDK 35 no longer holds it, so the host gets it here.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
