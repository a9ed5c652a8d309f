/*
 * Gson fills profit from the JSON field of the same name; it stays 0 when that field is absent.
 */
package com.braveno.merchantterminal.model;

/**
 * 账户：profit 为商户收益
 */
public class AccountBean {

    private double profit;

    public double getProfit() {
        return profit;
    }
}
