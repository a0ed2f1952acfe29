package com.syrebex.yzc.eventbus;

/**
 * 弹出跟服务器通信的转圈对话框
 */
public class ShowProgressDialogEvent {
}
