/*
 * Read-only reply holder; the bank list or the card page is null when the reply leaves it out.
 */
package com.syrebex.yzc.model;

import java.util.ArrayList;

/**
 * Reply of the bank card list: the banks to choose from and one page of the user's cards.
 */
public class BankListModel {

    private ArrayList<Bank> bankList;
    private CommonPager<BankCard> bankCardPage;

    public ArrayList<Bank> getBankList() {
        return bankList;
    }

    public CommonPager<BankCard> getBankCardPage() {
        return bankCardPage;
    }
}
