/*
 * Marker event with no fields; its type alone is the message.
 */
package com.syrebex.yzc.eventbus;

public class LoginEvent {
}
