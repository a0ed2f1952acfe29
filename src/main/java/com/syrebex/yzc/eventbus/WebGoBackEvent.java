/*
 * Marker event with no fields; its type is the whole message.
 */
package com.syrebex.yzc.eventbus;

public class WebGoBackEvent {
}
