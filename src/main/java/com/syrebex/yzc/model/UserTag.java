package com.syrebex.yzc.model;

/**
 * Reply of the user tag request. The app reads no field of it: its arrival makes the home page
 * rebind its product rows.
 */
public class UserTag {
}
