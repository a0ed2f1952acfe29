/*
 * Marker event with no fields; posting an instance is the whole signal.
 */
package com.syrebex.yzc.eventbus;

public class TimeOutEvent {
}
