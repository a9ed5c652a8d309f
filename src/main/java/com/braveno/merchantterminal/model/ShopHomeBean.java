/*
 * The order counts per state are kept as strings and need parsing before arithmetic. The two
 * profit figures are doubles, so they can show binary rounding: 0.1 + 0.2 gives
 * 0.30000000000000004. Format them before display.
 */
package com.braveno.merchantterminal.model;

/**
 * 首页统计：各状态订单数与昨日、今日收益
 */
public class ShopHomeBean {

    private String payment;
    private String deliver;
    private String receive;
    private String zt_payment;
    private String zt_receive;
    private String refund;
    private double yesterdayProfit;
    private double todayProfit;

    public String getPayment() {
        return payment;
    }

    public String getDeliver() {
        return deliver;
    }

    public String getReceive() {
        return receive;
    }

    public String getZt_payment() {
        return zt_payment;
    }

    public String getZt_receive() {
        return zt_receive;
    }

    public String getRefund() {
        return refund;
    }

    public double getYesterdayProfit() {
        return yesterdayProfit;
    }

    public double getTodayProfit() {
        return todayProfit;
    }
}
