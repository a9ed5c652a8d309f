/*
 * Does Double arithmetic through BigDecimals built from each value's toString, so every operand
 * keeps its shortest decimal form: 0.1 + 0.2 gives 0.3, not 0.30000000000000004. Each result is
 * converted back to double. A null Double throws NullPointerException at toString. The monthMoney
 * methods format to exactly two decimals.
 */
package com.braveno.merchantterminal.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Double类型计算
 */
public class DecimalUtils {

    /**
     * 计算两个浮点数相加
     */
    public static Double DecimalAdd(Double d1, Double d2) {
        BigDecimal bd1 = new BigDecimal(d1.toString());
        BigDecimal bd2 = new BigDecimal(d2.toString());
        return bd1.add(bd2).doubleValue();

    }

    /**
     * 计算两个浮点数相减
     */
    public static Double DecimalReduce(Double d1, Double d2) {
        BigDecimal bd1 = new BigDecimal(d1.toString());
        BigDecimal bd2 = new BigDecimal(d2.toString());
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 计算两个浮点数相减
     *
     * @param d1   浮点数
     * @param int2 整形
     */
    public static Double DecimalReduce(Double d1, int int2) {
        BigDecimal bd1 = new BigDecimal(d1.toString());
        // An int converts to BigDecimal exactly, so only the Double operand goes through toString.
        BigDecimal bd2 = new BigDecimal(String.valueOf(int2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 计算两个浮点数相乘
     */
    public static Double DecimalMultiplication(Double d1, Double d2) {
        BigDecimal bd1 = new BigDecimal(d1.toString());
        BigDecimal bd2 = new BigDecimal(d2.toString());
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 计算浮点数与整数相乘
     */
    public static Double DecimalMultiplication(Double d1, int int2) {
        BigDecimal bd1 = new BigDecimal(d1.toString());
        BigDecimal bd2 = new BigDecimal(String.valueOf(int2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 保留两位小数
     */
    public static String monthMoney(double value) {
        // The "0.00" pattern pads as well as rounds, so 3 becomes "3.00".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 保留两位小数
     */
    public static String monthMoney(String value) {
        // Parsing the text as a BigDecimal rounds the exact decimal value with DecimalFormat's
        // half-even mode: "1.005" gives "1.00". Non-numeric text throws NumberFormatException.
        return new DecimalFormat("0.00").format(new BigDecimal(value));
    }
}
