package com.syrebex.yzc.eventbus;

/**
 * 银行卡添加完成事件
 */
public class BankCardAddFinishedEvent {
}
