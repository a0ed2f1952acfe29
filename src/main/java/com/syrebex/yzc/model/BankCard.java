/*
 * Holds a card's bank name and full number, both read-only, plus a tail field that starts null and
 * is filled in by the app.
 */
package com.syrebex.yzc.model;

public class BankCard {

    private String bankName;
    private String bankCardNumber;
    private String bankCardNumberTail; // last four digits, set by the list adapter

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardNumberTail() {
        return bankCardNumberTail;
    }

    public void setBankCardNumberTail(String bankCardNumberTail) {
        this.bankCardNumberTail = bankCardNumberTail;
    }
}
